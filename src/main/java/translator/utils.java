/*
 * Static logging and command-line helpers. warn, error and fatal each print one line with an "W ",
 * "E " or "F " prefix to a single PrintStream, initially System.out, and only when silent is false
 * and a stream is set. debug and info discard everything. Argument lookups match flags exactly.
 */
package translator;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collection;

/**
 *  This class is used to support output functionality and basic content processing.
 *  The methods include log outputs and command line parameter handling. 
 */
public class utils {
    /**
     * Because silent starts as true, nothing is logged until setSilent(false) is called.
     */
    private static boolean silent = true;
    private static PrintStream log = System.out;

    public static void setLog(OutputStream log) {
        // The stream is cast, so passing an OutputStream that is not a PrintStream throws
        // ClassCastException.
        utils.log = (PrintStream)log;
    }

    public static void setSilent(boolean silent) {
        utils.silent = silent;
    }
    public static void warn(Object o, String s) {
        if (!silent && log != null) {
            log.println("W " + o + ": " + s);
        }
    }
    public static void debug(Object o, String s) {
    }
    public static void info(Object o, String s) {
    }
    public static void error(Object o, String s) {
        if (!silent && log != null) {
            log.println("E " + o + ": " + s);
        }
    }
    public static void fatal(Object o, String s) {
        if (!silent && log != null) {
            log.println("F " + o + ": " + s);
        }
    }

    public static void warn(Object o, String s, Throwable e) {
        if (!silent && log != null) {
            log.println("W " + o + ": " + s);
        }
    }

    public static void debug(Object o, String s, Throwable e) {
    }

    public static void info(Object o, String s, Throwable e) {
    }

    public static void error(Object o, String s, Throwable e) {
        if (!silent && log != null) {
            if (e != null) {
                // When a throwable is given, its message is added on a second, tab-indented line.
                log.println("E " + o + ": " + s + "\n\tmessage: " + e.getMessage());
            } else {
                log.println("E " + o + ": " + s);
            }
        }
    }

    public static void fatal(Object o, String s, Throwable e) {
        if (!silent && log != null) {
            log.println("F " + o + ": " + s);
            // The stack trace goes to System.err, not to the log.
            if (e != null)
            	e.printStackTrace();
        }
    }
    
    public static void ConfigureAppender(String[] args)   {
    }        

    /**
     * Help is printed only when helpName is present in args: names with defaults first, then
     * optional names with descriptions, after which the JVM exits with status 0. Each names array
     * is read in step with its values array.
     */
    public static void checkHelp(String[] names, String[] values, String[] onames, String[] ovalues, String[] args, String helpName) {
        if(indexOf(helpName, args) < 0)
            return;
            
        System.out.println("Possible parameters enumeration:\n");
        for(int i = 0; i < names.length; i++)
            System.out.println("\tname: -" + names[i] + ", \tdefault value: " + values[i]);
        for(int i = 0; i < onames.length; i++)
            System.out.println("\tname: -" + onames[i] + ", \tdescription: " + ovalues[i]);
        System.exit(0);
    }

    public static int indexOf(Object obj, Object[] arr) {
        for(int i = 0; i < arr.length; i++)
            if(arr[i].equals(obj))
                return i;
        return -1;
    }

    public static String getParam(String[] paramNames, String[] paramDefault, int index, String[] args) {
        int resInd = indexOf("-" + paramNames[index], args);
        // The value is the argument after the flag; for example names {"out"} with args
        // {"-out","dir"} gives "dir", and an absent flag gives the default.
        return resInd < 0 ? paramDefault[index] : args[resInd + 1]; 
    }

    /*
     * access to log, if there is a need of output
     */    
    public static PrintStream getLog(){
    	return log;
    }

    public static String arrToString(Object[] arr, String delim){
    	return arrToStringFrom(arr, delim, 0);
    }
    
    public static String arrToStringFrom(Object[] arr, String delim, int indFrom){
        String result = "";
        for (int i = indFrom; i < arr.length; i++){
        	// The delimiter is left out after the last element, so ({"a","b","c"}, ",", 1) gives
        	// "b,c"; a start index at or past the end gives "".
        	result += arr[i] + (i != arr.length - 1 ? delim : "");
        }
        return result;
    }
    
    public static String colToString(Collection col, String delim){
    	// Elements appear in the order the collection's toArray returns them.
    	return arrToString(col.toArray(), delim);
    }
    
}

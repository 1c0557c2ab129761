package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * 	Example of extension action.<br>
 *	Prints specified parameters to the console.
 */
public class Action_printText implements IAction {

	public void execute(Context context, Map params) throws Exception {
	    System.out.println("Printing line of script named: " + params.get("of_script") + ", '" + params.get("the_line") + '\'');
	}
	
}

package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * 	Example of extension action.
 *	Prints specified parameters to the console.
 */
public class Action_abc implements IAction {

	public void execute(Context context, Map params) throws Exception {
	    System.out.println("params = " + params);
	}
	
}

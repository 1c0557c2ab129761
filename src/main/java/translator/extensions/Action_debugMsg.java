package translator.extensions;

import java.util.Map;

import translator.Context;
import translator.utils;

/**
 * 	Example of extension action.<br>
 *	Prints specified parameters to the log.
 */
public class Action_debugMsg extends BasicExtension implements IAction {

	public void execute(Context context, Map params) throws Exception {
	    utils.getLog().println(params);
	}
	
}

package translator.extensions;

import java.util.Map;

import translator.Context;
import translator.format.Function;

/**
 * Any action (function) that can be called from script.
 * In XML it is represented as a `line` in script.
 */
public interface IAction {
	/**
	 * The same key as Function.TRANS, so a Translation stored under either name can be looked up
	 * with the other.
	 */
	public static final Object TRANS = Function.TRANS;
	
	/**
	 * Function to be executed during translation process.
	 * @param context			instance of the current context
	 * @param params			parameters for this action (calculated in scripts with variables substituted)
	 */
	public void execute(Context context, Map params) throws Exception;
	
}

package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * Any condition (boolean function) that can be used in script.
 * In XML it is represented as a condition in a `call`, `condition`, `case`, `when` or 'choose' element.
 */
public interface ICondition {
	
	/**
	 * Condition whether to perform this action or not.
	 * @param context		instance of the current context
	 * @param params		parameters for this action (calculated in scripts with variables substituted)
	 * @return				`true` if the action have to be performed and `false` otherwise
	 */
	public boolean exists(Context context, Map params);
	
}

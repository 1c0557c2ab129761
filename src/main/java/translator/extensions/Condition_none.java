package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * 	Condition that allways succeeds.<br>
 *	Returns `true`.
 */
public class Condition_none implements ICondition {

	public boolean exists(Context context, Map params) {
		return true;  
	}
	
}

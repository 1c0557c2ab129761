/*
 * Returns true when the variable named by "element" equals "value". The string "null" stands for
 * null, so it matches a variable whose value is null.
 */
package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * 	Example of extension condition. Compares two variables.
 */
public class Condition_equals implements ICondition {

	public boolean exists(Context context, Map params) {
		Object value1 = context.getSP().getVarValue((String)params.get("element"));
		Object value2 = params.get("value");
		if(value2 != null && value2 instanceof String && value2.equals("null"))
			value2 = null;
		return (value1 == null ? value2 == null : value1.equals(value2)); 
	}
	
}

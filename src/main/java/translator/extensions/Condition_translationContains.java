/*
 * Returns true when the output document named by "path" and "file" contains a node matching the
 * tag and attribute parameters.
 */
package translator.extensions;

import java.util.Map;

import translator.Context;

/**
 * Checks whether translation contains specified path
 */
public class Condition_translationContains extends BasicExtension implements ICondition{

	public boolean exists(Context context, Map params) {
		return getOutputNodeWithValuedAttribute(context, params) != null;
	}

}

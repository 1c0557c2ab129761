/*
 * Returns true when any child of the current node has the template name given in "template".
 * Children are checked first, and only if none match is an attribute of that name on the current
 * node checked.
 */
package translator.extensions;

import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import translator.Context;

/**
 * Checks whether template contains a key-template.
 */
public class Condition_templateContains implements ICondition{

	public boolean exists(Context context, Map params) {
		NodeList list = context.getCurrentNode().getChildNodes();
		String target = (String)params.get("template");
		for (int i = 0; i < list.getLength(); i++){
			if (context.getName(list.item(i)).equals(target))
				return true;
		}
		NamedNodeMap map = context.getCurrentNode().getAttributes();
		return map.getNamedItem(target) != null;
	}

}

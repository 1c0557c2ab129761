/*
 * Helpers shared by output-editing actions and conditions: they build the qualified file name from
 * "path" and "file", find a node by tag and optional attribute, and prepare the substituted
 * translation.
 */
package translator.extensions;

import java.util.Map;

import org.w3c.dom.Node;

import translator.Context;
import translator.Output;
import translator.TranslationException;
import translator.format.Function;
import translator.format.Translation;

public class BasicExtension {
	
	public static Node getOutputNodeWithValuedAttribute(Context context, Map params) {
		String aname = (String)params.get("attributeName");
		String avalue = (String)params.get("attributeValue");
		// The predicate is added only when both name and value are non-blank; for example
		// "method", "name", "run" gives //method[@name="run"], otherwise //method.
		boolean hasAttrVal = aname != null && avalue != null && aname.trim().length() != 0 && avalue.trim().length() != 0;
		Output output = context.getOutput();
		return output.getNode(Output.makeQFileName((String)params.get("path"), (String)params.get("file")), 
					"//" + params.get("tagName") + (hasAttrVal ? 
							"[@" + aname + "=\"" + avalue + "\"]" : ""));
	}	
	
	public static final String makeQFileName(Context context, Map params){
		return Output.makeQFileName((String)params.get("path"), (String)params.get("file"));
	}
	
	public static final Node prepareTranslation(Context context, Map params) throws TranslationException{
    	Node newChild = ((Translation)params.get(Function.TRANS)).getFragment().cloneNode(true);
    	newChild = context.replaceVariables(newChild);
    	// Only the first child of the substituted copy is returned, so the wrapper and any later
    	// siblings are dropped.
    	newChild = newChild.getFirstChild();
    	return newChild;
	}
	
}

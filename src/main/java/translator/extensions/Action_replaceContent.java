/*
 * Replaces every child of the first output node matching the tag and optional attribute parameters
 * with the translated content, imported into that node's document. When no node matches, an error
 * is logged and nothing changes.
 */
package translator.extensions;

import java.util.Map;

import org.w3c.dom.Node;

import translator.Context;
import translator.TranslationException;
import translator.format.Translation;
import translator.utils;

/**
 * Handles output processing
 */
public class Action_replaceContent extends BasicExtension implements IAction{

    public void execute(Context context, Map params) throws Exception {
    	Node address = getOutputNodeWithValuedAttribute(context, params);
    	if (address == null){
    		utils.error(this, "can't find valued tag using " + params, 
    				new TranslationException("can't find valued tag using " + params, null));
    		return;
    	}
    	Node newChild = prepareTranslation(context, params);
    	newChild = address.getOwnerDocument().importNode(newChild, true);
    	// Children are removed one at a time from the front until none remain, so text, comments
    	// and elements all go.
    	while (address.hasChildNodes())
    		address.removeChild(address.getFirstChild());
    	address.appendChild(newChild);
    	Translation.repare(newChild);
    }
}

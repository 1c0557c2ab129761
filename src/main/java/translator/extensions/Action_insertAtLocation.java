/*
 * Inserts translated content into an existing output document, relative to the first node matching
 * the tag and optional attribute parameters. The new node is imported into that node's document
 * first, and "location" picks one of four positions.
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
public class Action_insertAtLocation extends BasicExtension implements IAction{

    public void execute(Context context, Map params) throws Exception {
    	Node address = getOutputNodeWithValuedAttribute(context, params);
    	// A missing target is logged as an error and the action returns without throwing.
    	if (address == null){
    		utils.error(this, "can't find valued tag using " + params, 
    				new TranslationException("can't find valued tag using " + params, null));
    		return;
    	}  	
    	Node newChild = prepareTranslation(context, params);
    	newChild = address.getOwnerDocument().importNode(newChild, true);
    	String location = (String)params.get("location");
    	if (location.equals("BEFORE_STARTING_TAG")){
    		address.getParentNode().insertBefore(newChild, address);
    	}else if (location.equals("BEFORE_ENDING_TAG")){
    		address.appendChild(newChild);
    	}else if (location.equals("AFTER_STARTING_TAG")){
    		// AFTER_STARTING_TAG puts the node before the first existing child, or appends it when
    		// the target has no children.
    		if (address.hasChildNodes())
    			address.insertBefore(newChild, address.getFirstChild());
    		else
    			address.appendChild(newChild);
    	}else if (location.equals("AFTER_ENDING_TAG")){
    		// AFTER_ENDING_TAG inserts before the next sibling, or appends to the parent when the
    		// target is its last child.
    		Node nextSibling = address.getNextSibling();
    		if (nextSibling == null)
    			address.getParentNode().appendChild(newChild);
    		else
    			address.getParentNode().insertBefore(newChild, nextSibling);
    	}else {
    		// An unknown location leaves the document unchanged and skips the repare step.
    		utils.warn(this, "unknown location: " + location + ", new node NOT added: " + newChild);
    		return;
    	}
    	Translation.repare(newChild);
    }
}

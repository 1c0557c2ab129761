package translator.extensions;

import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import translator.Context;
import translator.TranslationException;
import translator.utils;

/**
 * The action translates all of the template-type. Params contains template.<br>
 * For example : given a node 	&lt;foo&gt;&lt;bar id=''&gt;&lt;/bar&gt;&lt;bar id=''&gt;&lt;/bar&gt;&lt;/foo&gt; and <br> 
 * script element - &lt;translate4all template='bar'/&gt; within the definition of 'foo'. Then will be translated all of the bars. 
 */

public class Action_translate4all implements IAction{

    /**
     * Translates every child of the current node whose name equals the template, in document
     * order.
     */
    public void execute(Context context, Map params) throws Exception, ClassNotFoundException, IllegalAccessException, InstantiationException {
    	String target = (String)params.get("template");
    	NodeList list = context.getCurrentNode().getChildNodes();
    	boolean told = false;
    	for (int i = 0; i < list.getLength(); i++){
    		Node node = list.item(i);
    		// A missing template throws NullPointerException here, once there is a child.
    		if (target.equals(context.getName(node))){
    			if (!told){
    				utils.debug(this, "translating children of " + context.getCurrentNode().getNodeName() + " having template-type " + params.get("template") + " with params " + params);
    				told = true;
    			}
    			// By default a failed child is logged and the loop goes on; with -haltOnExceptions
    			// the first failure stops the whole action.
    			if (!context.argvContains("-haltOnExceptions")){
		    		try{
		    			// Fresh parameters are made for each child so one translation cannot
		    			// change those used by the next.
		    			context.translateChild(node, context.makeParams(params));
		    		}catch (TranslationException e){
		    			utils.error(this, "failed to translate " + params.get("template") + " with params " + params, e);
		    		}
    			}else{
    				context.translateChild(node, context.makeParams(params));
    			}
    		}
    	}
    }
}

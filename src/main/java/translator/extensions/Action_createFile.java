/*
 * Starts a new output document from a deep copy of the translation fragment with variables
 * substituted. The document is stored under path plus separator plus file, and both names are kept
 * as globals for later actions.
 */
package translator.extensions;

import java.util.Map;

import org.w3c.dom.Node;

import translator.Context;
import translator.Output;
import translator.format.Translation;

/**
 * Handles output processing
 */
public class Action_createFile implements IAction{

    public void execute(Context context, Map params) throws Exception {
    	Node node = ((Translation)params.get(IAction.TRANS)).getFragment().cloneNode(true);
    	node = context.replaceVariables(node);
    	Output output = context.getOutput();
        output.initFile(Output.makeQFileName((String)params.get("path"), (String)params.get("file")), node);
        context.putGlobal("path", params.get("path"));
        context.putGlobal("file", params.get("file"));
    }
}

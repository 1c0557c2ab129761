/*
 * Records the "path" parameter as a directory for Output to create when it writes, and also stores
 * that path as the global "path".
 */
package translator.extensions;

import java.util.Map;

import translator.Context;
import translator.Output;

/**
 * Handles output processing
 */
public class Action_createDirectory implements IAction{

    public void execute(Context context, Map params) throws Exception {
        Output output = context.getOutput();
        output.addDir((String)params.get("path"));
        context.putGlobal("path", params.get("path"));
    }
}

/*
 * Runs the translation of an XML node tree against a loaded language's templates, keeping a stack
 * of frames with one frame per node being translated. translateChild picks a node's template by
 * name and transID, pushes a frame, runs each operation of its script whose condition holds, and
 * pops the frame. Conditions and actions are classes loaded by name, and an action can recurse
 * into translateChild or callForChild. In parameter strings, empty values are first filled from
 * the globals map, and then each $$name$$ reference is replaced by a value found by searching the
 * frames from the top down. Generated output is gathered in one Output object, which getOutput
 * exposes and doWriteOut writes to a directory.
 */
package translator;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

import translator.extensions.IAction;
import translator.extensions.ICondition;
import translator.format.ComplexCondition;
import translator.format.ConditionAtom;
import translator.format.Function;
import translator.format.Language;
import translator.format.Operation;
import translator.format.Script;
import translator.format.Template;

/**
 * Translation Context 
 */
public class Context {
	private String targetLanguageName = "java", mainArgs[];	
	/**
	 * Every constructor sets this, so getInstance returns the most recently constructed context,
	 * or null before any has been constructed.
	 */
	private static Context instance = null;
	
	/**
	 * Holds the frames from the root down; push and pop keep currentNode equal to the last
	 * element.
	 */
	private List stack = new LinkedList();
	private StackItem currentNode = null;
	private Map templates; //maps [node_type_names ==> templates]
	
	/**
	 * Ids of the script and operation being run, kept only so that warnings about unresolved
	 * variables can say where they arose.
	 */
	private String trans_id = "", op_id = "";
	private Output output = new Output();
	private Language targetLanguage;
	
	/**
	 * Falls back to the language name "java" when none is given.
	 */
	public Context(String[] mainArgs, Map templates, String targetLanguage) {
		this.mainArgs = mainArgs;
		this.templates = templates;
		targetLanguageName = targetLanguage != null ? targetLanguage:"java";
		instance = this;
	}

	public Context(final String[] mainArgs, final Language targetLanguage) {
		this(mainArgs, targetLanguage.getTranslations(), targetLanguage.getName());
		this.targetLanguage = targetLanguage;
	}
	
	public Node getCurrentNode() {
		return currentNode.node;
	}
	
	/**
	 * Runs one named action for a child node inside its own frame; localParams serve both as the
	 * frame's params and as the action's arguments, without the substitution that makeParams
	 * applies.
	 */
	public void callForChild(Node child, String actionName, Map localParams) throws Exception, InstantiationException, ClassNotFoundException {
		push(child, localParams, forNode(child));
		actionForName(actionName).execute(this, localParams);
		pop();
	}
	
	public Template getCurrentTemplate() {
		return currentNode.template;
	}
	
	/**
	 * One stack frame: the node, the params it was translated with, its template, and the locals
	 * gathered from its simple child elements.
	 */
	public class StackItem {
		private Node node;
		private Map params, locals;
		private Template template;
		
		private StackItem(Node node, Map params, Template template) {
			this.node = node;
			this.params = params;
			this.template = template;
			initLocal();
		}
		
		/**
		 * Child elements whose names have no template and whose first child is text become locals,
		 * keyed by element name, with their first child's text trimmed; a later child with the
		 * same name overwrites an earlier one.
		 */
		private void initLocal() {
			locals = new HashMap();
			if (node.hasChildNodes()) {
				NodeList nl = node.getChildNodes();
				for (int i=0; i<nl.getLength(); i++) {
					Node item = nl.item(i);
					if (!templates.containsKey(item.getNodeName()) && (item.getFirstChild() instanceof Text))
						locals.put(item.getNodeName(), item.getFirstChild().getNodeValue().trim());
				}
				utils.debug(this, "found " + locals + " as the simple-local-Elements of " + getName(node));
			}
		}
		
		/**
		 * An attribute of the node wins over a local of the same name, and either value passes
		 * through the language's convert before it is returned.
		 */
		public Object getVarValue(String varName) {
			if (node.hasAttributes() && (node.getAttributes().getNamedItem(varName) != null))
				return checkSpaces(node.getAttributes().getNamedItem(varName).getNodeValue(), varName);
			else 
				if (locals.containsKey(varName)){
					return checkSpaces(locals.get(varName), varName);
				}
				else 
					return null;	
		}
		
		public Object getParam(String paramName) {
			return checkSpaces(params.get(paramName), paramName);
		}
	} 
	
	public static Context getInstance() {
		return instance;
	}
	
	/**
	 * Templates are stored per node name as an array, and the first one whose transID equals the
	 * node's transID attribute is chosen; 0 is used when that attribute is missing or is not a
	 * number. For a node <Class transID="2">, the first Class template with transID 2 is returned;
	 * if none matches, the failure is logged and thrown.
	 */
	private Template forNode(Node node) throws TranslationException {
		String name = getName(node);
		utils.debug(this, "looking for template named " + name);
		Object[] temps = (Object[])templates.get(name);
		int transID = 0;
		try {
			transID = Integer.parseInt(node.getAttributes().getNamedItem("transID").getNodeValue());
		} catch(Exception e) {
			utils.debug(this, "node " + name + " has no transID, using '0'");
		}
		if (temps != null) {
			for (int i=0; i<temps.length; i++) {
				Template temp = (Template)temps[i];
				if(temp.getTransID() == transID) {
					return temp;
				}
			}
		}
		utils.fatal(this, "Attention !!! no matching template found for " + name + '(' + transID +')');
		throw new TranslationException(new Exception("Attention !!! no matching template found for " + name + '(' + transID +')'));
	}
	
	public String getName(Node node) {
		return node.getNodeName();
	}
	
	/*
		* (note.) <code>localOnly</code> takes precedence over <code>searchLocal</code>
	*/
	private Object getVarValue(String name, boolean localOnly, boolean searchLocal) { 
		if (localOnly) {
			return currentNode.getVarValue(name);
		} else {
			// backwards
			ListIterator it = stack.listIterator(searchLocal ? stack.size():stack.size()-1);
			while (it.hasPrevious()) {
				Object result = ((StackItem)it.previous()).getVarValue(name);
				if (result != null)
					return result;
			}
		}
		return null;
	}
	
	/**
	 * Values are taken to be strings, and the target language may rewrite each one according to
	 * its variable name.
	 */
	private Object checkSpaces(Object value, String name) {
		return (value==null)? null:targetLanguage.convert(name, (String)value);
	}
	
	private Map globals = new HashMap();
	
	/**
	 * Returns the value the key had before, or null if it had none.
	 */
	public Object putGlobal(Object key, Object value) {
		Object result = globals.get(key);
		globals.put(key, value);
		return result;
	}
	
	public Object getGlobal(Object key) {
		return globals.get(key);
	}
	
	/**
	 * Each entry equal to emptyValue is replaced in place by the global with the same key, if one
	 * exists. Only existing keys are overwritten, so the key iteration is not disturbed. The
	 * caller's map is changed, so a filled default stays in it for later calls.
	 */
	private Map fillDefaultParams(Map source, Object emptyValue) {
		Iterator it = source.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			if (source.get(key).equals(emptyValue)) {
				Object value = getGlobal(key);
				if (value != null)
					source.put(key, value);
			}
		}
		return source;
	}
	
	private String getTargetLanguage(Node node) {
		return targetLanguageName;
	}
	
	/**
	 * A condition named Foo is loaded as the class translator.extensions.Condition_Foo, and a
	 * fresh instance is made on every call; actions below follow the same scheme with the prefix
	 * Action_.
	 */
	private static ICondition conditionForName(String name) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		return (ICondition)Class.forName("translator.extensions.Condition_" + name).newInstance();
	}
	
	private static IAction actionForName(String name) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		return (IAction)Class.forName("translator.extensions.Action_" + name).newInstance();
	}
	
	/**
	 * True for strings that start with the $$ marker; null gives false.
	 */
	public static boolean isVar(String value) {
		return (value==null)? false:value.startsWith("$$");
	}
	
	/**
	 * Makes the new frame current and returns the frame that was current before.
	 */
	private StackItem push(Node child, Map params, Template template) {
		StackItem item = new StackItem(child, params, template);
		stack.add(item);
		StackItem oldCurrentNode = currentNode;
		currentNode = item;
		return oldCurrentNode; 
	}
	
	/**
	 * Removes the current frame and makes the new last frame current, or null when the stack
	 * becomes empty.
	 */
	private StackItem pop() {
		stack.remove(currentNode);
		StackItem result = currentNode;
		currentNode = (stack.size() > 0)? (StackItem)stack.get(stack.size()-1):null;
		return result;
	}
	
	/**
	 * The frame is pushed before any operation runs, so that variable lookups see this node, and
	 * it is popped at the end, also when the template has no script.
	 */
	public void translateChild(Node child, Map params) throws Exception, InstantiationException, ClassNotFoundException {
		Template template = forNode(child);
		push(child, params, template); //from here on, child, params are the args of translateChild()
		Script script = template.getTranslation();
		if (script == null) {
			utils.error(this, "no translation to " + getTargetLanguage(child) + " is defined for " + child.getNodeName() + " !!!", null);
			pop();
			return;
		}
		trans_id = script.getId();
		Iterator it = script.getOperations().iterator();
		while (it.hasNext()) {
			Operation operation = (Operation)it.next();
			op_id = operation.getId();
			Function condition = operation.getCondition();
			// An operation without a condition always runs; an operation whose condition fails is
			// skipped, and the remaining operations still run in order.
			if (condition != null) {
				// Complex conditions are marked by this reserved function name instead of by a
				// condition class.
				if (condition.getFuncName().equals("**complex condition**")) {
					if (!complexConditionHolds((ComplexCondition)condition))
						continue;
				} else {
					ICondition conditionImpl = conditionForName(condition.getFuncName());
					if (!conditionImpl.exists(this, makeParams(condition.getParams())))
						continue;
				}
			}
			Function action = operation.getAction();
			IAction actionImpl = actionForName(action.getFuncName());
			actionImpl.execute(this, makeParams(action.getParams()));
		}
		pop();
	}
	
	/**
	 * Every atom is evaluated, with no short cut, and its result is stored under the atom's id;
	 * the complex condition then combines these booleans.
	 */
	private boolean complexConditionHolds(ComplexCondition condition) throws ClassNotFoundException, InstantiationException, IllegalAccessException, TranslationException {
		Map atomValues = new HashMap();
		Iterator it = condition.getAtomsList().iterator();
		while (it.hasNext()) {
			ConditionAtom atom = (ConditionAtom)it.next();
			ICondition atomCondition = conditionForName(atom.getFuncName());
			atomValues.put(atom.getId(), new Boolean(atomCondition.exists(this, makeParams(atom.getParams()))));
		}
		return condition.evaluate(atomValues);
	}
	
	/**
	 * Returns a new map in which string values have their $$name$$ references replaced and other
	 * values are copied as they are.
	 */
	public Map makeParams(Map params) throws TranslationException {
		utils.debug(this, "making params, before: " + params);
		params = fillDefaultParams(params, "");
		HashMap result = new HashMap();
		Iterator it = params.keySet().iterator();
		while(it.hasNext()) {
			Object key = it.next();
			if (params.get(key) instanceof String) {
				String stringValue = (String)params.get(key);
				result.put(key, replaceWithValues(stringValue));
			} else {
				result.put(key, params.get(key));
			}
		}
		utils.debug(this, "making params, after: " + result);
		return result;
	}
	
	/**
	 * Each $$name$$ is replaced by the trimmed value that the top-down frame search finds; an
	 * unknown name becomes a visible marker plus a warning instead of a failure. For example, "int
	 * $$v$$ = 0;" with v bound to "x" gives an opening bracket at 4, a closing bracket at 7, the
	 * name "v", and the result "int x = 0;". A missing closing bracket throws.
	 */
	private String replaceWithValues(String source) throws TranslationException {
		if ((source==null) || (source=="")) {
			return source;
		}
		String result = "";
		int index = source.indexOf(openingBracket);
		int last_index=0; 
		if (index < 0) return source;
		while (index >= 0) {
			result += source.substring(last_index, index);
			last_index = source.indexOf(closingBracket, index + openingBracketLength);
			if (last_index < 0)
				throw new TranslationException("parsing error: missing closing bracket in variable name starting with '" + source + "'", null);
			String varName = source.substring(index + openingBracketLength, last_index);
			String varValue = (String)getVarValue(varName, false, true); // null values get a visible marker below
			if (varValue != null)
				result += varValue.trim();
			else {
				utils.warn(this, "variable named " + varName + " could not be evaluated \n\t\tat " + "translation " + trans_id +", operation " + op_id);
				result += "!!! $$ " + varName + " $$ !!!";
			}
			// Searching resumes after the closing bracket, because both brackets are the same
			// string and the closing one would otherwise be read as a new opening.
			last_index += closingBracketLength;
			index = source.indexOf(openingBracket, last_index);
		}
		result += source.substring(last_index);
		return result;
	}
	
	/**
	 * Both brackets are $$; the length fields are computed from them in declaration order, so
	 * these fields must stay declared first.
	 */
	private String openingBracket = "$$", closingBracket = "$$";
	private int openingBracketLength = openingBracket.length(), closingBracketLength = closingBracket.length();
	
	public Output getOutput() {
		return output;
	}
	
	public void doWriteOut(File targetDir) throws IOException, TransformerException {
		output.out(targetDir);
	}
	
	/**
	 * Rewrites the node's own value, then recursively every descendant's value, then the values of
	 * the node's attributes, changing the tree in place; a null value, as on element nodes, passes
	 * through unchanged.
	 */
	public Node replaceVariables(Node node) throws TranslationException {
		node.setNodeValue(replaceWithValues(node.getNodeValue()));
		if (node.hasChildNodes()) {
			NodeList nl = node.getChildNodes();
			for (int i=0; i<nl.getLength(); i++)
				replaceVariables(nl.item(i));				
		}
		if (node.hasAttributes()) {
			NamedNodeMap attributes = node.getAttributes();
			for (int i=0; i<attributes.getLength(); i++) {
				Node item = attributes.item(i);
				item.setNodeValue(replaceWithValues(item.getNodeValue()));
			}
			return node;
		} else {
			return node;
		}
	}
	
	/**
	 * The current frame, or null when no node is being translated.
	 */
	public StackItem getSP() {
		return currentNode;
	}
	
	public String getTargetLanguage(String fileName) {
		return targetLanguageName;
	}
	
	/**
	 * Looks for the flag in the argument array given at construction.
	 */
	public boolean argvContains(String flag) {
		return utils.indexOf(flag, mainArgs) >= 0;
	}
}

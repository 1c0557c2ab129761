package translator.format;

import java.util.List;

/**
 * saver of the one condition/ function objects (form the xml).
 *
 */
public class ConditionAtom extends Function {
	/**
	 * id of the atom
	 */
	private String id;

	/**
	 * constructor that sets id of the ConditionAtom object.
	 * @param id given id of the condition
	 * @param function atom's function name
	 * @param params list of the params
	 */
	public ConditionAtom(String id, String function, List params) {
		// The params list goes through Function, so each entry must be a map with "name" and
		// "value" keys.
		super(function, params);
		
		this.id = id;
	}

	/**
	 * getter for the id of this ConditionAtom object.
	 *
	 * @return id of the object
	 */
	public String getId() {
		return id;
	}
}

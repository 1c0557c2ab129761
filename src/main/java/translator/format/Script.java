package translator.format;

import java.util.List;

/**
 * saves translation/ processing script.
 *
 */
public class Script {

	/**
	 * list of the operations to perform.
	 */
	private List operations;

	/**
	 * id of the Script.
	 */
	private String id;

	/**
	 * constructor for the Script.
	 * @param id id of the translation
	 * @param operations list of the operations
	 */
	public Script(String id, List operations) {
		this.operations = operations;
		this.id = id;
	}

	/**
	 * returns a string representation of the Script.
	 * @return id and length
	 */
	public String toString() {
		// Throws a NullPointerException if the script was built with a null operations list.
		return "id: " + id + ", length: " + operations.size();
	}

	/**
	 * returns operations list.
	 * @return operations list
	 */
	public List getOperations() {
		// The caller's list is handed back directly, not copied.
		return operations;
	}

	/**
	 * returns id of the script.
	 * @return id
	 */
	public String getId() {
		return id;
	}
}

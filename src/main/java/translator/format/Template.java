package translator.format;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * saves template.
 *
 */
public class Template {

	/**
	 * schema of this template.
	 */
	private String name;

	/**
	 * level of this template.
	 */
	private int number;

	/**
	 * ID of the Template.
	 */
	private int transID = -1;

	/**
	 * script/ translation to perform.
	 */
	private Script translation;

	/**
	 * constructor for the Template.
	 * @param name name of the template
	 * @param number level
	 * @param transID id of the Template
	 * @param script parsed script of the Template
	 */
	public Template(String name, int number, int transID, Script script) {
		this.name = name;
		this.number = number;

		this.transID = transID;

		this.translation = script;
	}
	
	/**
	 * returns string representation of the Template.
	 * @return representation l(number:id)
	 */
	public String toString() {
		return name + " (" + number + ':' + transID + ')';
	}
	
	/**
	 * returns name of the schema of this Template.
	 *
	 * @return schema's name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * getter method to access script of the Template. 
	 * @return script of the Template
	 */
	public Script getTranslation() {
		return translation;
	}
	
	/**
	 * replaces every list value of the given map with an array of its items.
	 * @param toPrep map whose list values are converted to arrays
	 */
	public static void prepare(Map toPrep) {
		// Replacing values under existing keys is not a structural change, so iterating keySet
		// while calling put here does not fail.
		Iterator it = toPrep.keySet().iterator();
		
		while (it.hasNext()) {
			String key = (String) it.next();

			// Every value must be a List. An entry already turned into an array throws a
			// ClassCastException, so calling this twice on one map fails.
			toPrep.put(key, ((List) toPrep.get(key)).toArray());
		}
	}
	
	/**
	 * returns the id of the Template.
	 * @return id
	 */
	public int getTransID() {
		return transID;
	}
}

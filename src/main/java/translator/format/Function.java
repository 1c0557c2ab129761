package translator.format;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * saves function parsed from the translation file. 
 */
public class Function {
	/**
	 * function for that given parameters.
	 */
	private String function;

	/**
	 * hashmap of parameters of this function.
	 */
	private Map params;

	/**
	 * constructor of the Function class. uses data parsed from the xml file as
	 * parameters.
	 * @param function function name of the object
	 * @param params list of the params to this function
	 */
	public Function(String function, List params) {
		this.function = function;

		// A fresh map is built, so later changes to the caller's list are not seen here.
		this.params = new HashMap();

		// A null list leaves the function with zero params.
		if (params == null) return;

		Iterator it = params.iterator();
		while (it.hasNext()) {
			// Each entry is cast to HashMap, so any other element type throws a
			// ClassCastException. A duplicate name keeps the last value.
			Map m = (HashMap) it.next();
			this.params.put(m.get("name"), m.get("value"));
		}		
	}
	
	public static class StupidSUN {
		int hashCode = 12345;
		
		public int hashCode() {
			return hashCode;
		}
		
		public String toString() {
			return "TRANS";
		}
		
		public boolean equals(Object o) {
			// Object.equals is identity, so two instances are equal only when they are the same
			// object.
			return super.equals(o) && o.hashCode() == hashCode;
		}
	}
	
	/**
	 * returns objects string representation.
	 */
	public String toString() {
		return "function \"" + function + "\" with " + params.size() + " param(s)";
	}
	
	/**
	 * returns function's name.
	 * @return name of the Function function
	 */
	public String getFuncName() {
		return function;
	}

	/**
	 * returns all the params.
	 * @return map with the params
	 */
	public Map getParams() {
		// A copy is returned, so callers cannot change the stored params through it.
		return new HashMap(params);
	}
	
	/**
	 * adds translation params to this Function.
	 * @param value into fragment representation of the translation
	 */
	public void addTrans(Translation value) {
		// The key is the single TRANS instance, so it cannot collide with any string param name,
		// even one named "TRANS".
		params.put(TRANS, value);
	}
	
	/**
	 * key type under which the translation is stored in the params.
	 */
	public static class StupidSUNorME {
		int hashCode = 12345;
		
		public int hashCode() {
			return hashCode;
		}
		
		public String toString() {
			return "TRANS";
		}
		
		public boolean equals(Object o) {
			// Equality is identity, so only the TRANS instance itself finds the translation in a
			// map.
			return super.equals(o) && o.hashCode() == hashCode;
		}
	}
	
	/**
	 * key of the translation param.
	 */
	public final static StupidSUNorME TRANS = new StupidSUNorME();
}

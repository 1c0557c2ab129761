package translator.format;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import translator.utils;

/**
 * saves boolan expressions (such as even_num AND NOT weel_set)
 * there are 4 types :
 *   * type is empty and atomic should be parsed (contains id of the ConditionAtom)
 *   * type is NOT and negative should be parsed (is now negation of the part)
 *   * type is OR and subItems is list of LogicalExpressions to or
 *   * type is AND and subItems is list of LogicalExpressions to and
 *
 */
public class LogicalExpression {
	public final static short ATOM = 0;
	public final static short NOT = 1;
	public final static short OR = 2;
	public final static short AND = 3;
	
	/**
	 * id of the ConditionAtom.
	 */
	private String atom;
	
	/**
	 * what part is negated
	 */
	private LogicalExpression negative;
	
	/**
	 * collection of LogicalExpressions to apply OR/ AND operation
	 */
	private List subItems;
	
	/**
	 * type of this object.
	 */
	private short type = -1;
	
	/**
	 * constructor for simple atom id. 
	 * @param type type of this object (normally ATOM)
	 * @param atomChar global id to key/ index
	 */
	public LogicalExpression(short type, char atomChar) {
		this.type = type;
		// Atom ids are single characters, so an id such as "ab" could never be looked up.
		this.atom = atomChar + "";
		
		utils.debug(this, "created atom '" + atomChar + "'");
	}
	
	/**
	 * constructor for negation of th object.
	 * @param type type of this object (normally NOT)
	 * @param neg atom to not
	 */
	public LogicalExpression(short type, LogicalExpression neg) {
		this.type = type;
		this.negative = neg;
		
		utils.debug(this, "created negated expression of " + neg);
	}
	
	/**
	 * constructor for AND/ OR operation.
	 * @param type type of this object (AND/ OR)
	 * @param atomsList collection containing list of items to and / or   
	 */
	public LogicalExpression(short type, List atomsList) {
		this.type = type;
		this.subItems = atomsList;
		
		utils.debug(this, "created " + atomsList.size() + "-nari " 
				+ ((type == AND) ? "AND" : "OR") + " operation of " + atomsList);
	}
	
	/**
	 * return this objects representation.
	 */
	public String toString() {
		switch (type) {
			case ATOM:
				return "atom '" + atom + "'";
				
			case NOT:
				return "NOT " + negative.toString();
				
			case OR:
				return subItems.size() + "-nari OR containing " + subItems;
				
			case AND:
				return subItems.size() + "-nari AND containing " + subItems;
		}
		
		return "uknown expression type !!!";
	}
	
	/**
	 * evaluates logical exression under given values of atoms.
	 * @param atomValues map where keys are ConditionAtom ids and values are their values (returns of the functions)
	 * @return true if the logical expression evaluates to true, otherwise returns false
	 */
	public boolean evaluate(Map atomValues) {
		switch (type) {
			case ATOM:
				// A missing id yields null and throws a NullPointerException, and a non-Boolean
				// value throws a ClassCastException.
				return ((Boolean) atomValues.get(atom)).booleanValue();
				
			case NOT:
				return !negative.evaluate(atomValues);
				
			case AND:
			case OR:
				// AND starts at true and OR at false, so an empty AND list is true and an empty OR
				// list is false.
				boolean result = (type == AND);
				
				Iterator it = subItems.iterator();
				
				while (it.hasNext()) {
					LogicalExpression le = (LogicalExpression) it.next();
					
					// Every sub-item is evaluated, with no short-circuit, so a missing atom
					// anywhere fails even when the result is already known.
					if (type == OR)
						result |= le.evaluate(atomValues);
					else
						result &= le.evaluate(atomValues);
				}
				
				return result;
		}
		
		// A type outside ATOM, NOT, OR and AND ends up here and evaluates to false.
		System.err.println("uknown expression type !!!");
		return false;
	}
}

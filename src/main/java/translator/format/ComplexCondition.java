package translator.format;

import java.util.List;
import java.util.Map;

import translator.parsers.LogicalExpressionParser;
import translator.parsers.ParseException;
import translator.utils;

/**
 * saves complex logical condition expressions for scirpt operations.
 *
 */
public class ComplexCondition extends Function {

	/**
	 * ConditionAtom objects list
	 */
	private List conditionAtoms;

	/**
	 * parsed logical expression.
	 */
	private LogicalExpression expression;

	/**
	 * creates a complex logical condition expression.
	 * 
	 * @param logicExpression
	 *            expression to parse
	 * @param conditionAtoms
	 *            list of ConditionAtom objects
	 * @throws ParseException the expression can't be parsed
	 */
	public ComplexCondition(String logicExpression, List conditionAtoms) throws ParseException {
		// The parent is given a fixed placeholder name and no params, so getParams is always empty
		// here.
		super("**complex condition**", null);
		this.conditionAtoms = conditionAtoms;

		try {
			// If parsing fails the error is reported and thrown on, so the file is refused.
			expression = LogicalExpressionParser.parseString(logicExpression);
		} catch (ParseException e) {
			utils.error(this, "can't parse expression: " + logicExpression, e);
			throw e;
		}
	}

	/**
	 * evaluates complex condition under given values of it's atoms.
	 * 
	 * @param atomValues
	 *            map where keys are atom id's and the values are atom values
	 *            (returns of this function)
	 * @return boolean value to this complex condition
	 */
	public boolean evaluate(Map atomValues) {
		// Every atom id used in the expression must have a Boolean in atomValues, otherwise the
		// ATOM branch fails.
		boolean result = expression.evaluate(atomValues);

		utils.debug(this, expression + " evaluates to " + result + " under "
				+ atomValues);

		return result;
	}

	/**
	 * returns list of ConditionAtoms.
	 * 
	 * @return list of ConditionAtom objects
	 */
	public List getAtomsList() {
		// The caller's list is handed back as is, not copied.
		return conditionAtoms;
	}
}

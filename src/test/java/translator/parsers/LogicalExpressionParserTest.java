/*
 * Parses expressions with LogicalExpressionParser and evaluates them against truth values given
 * for single-letter atoms. It checks that NOT binds tighter than AND and AND tighter than OR, that
 * parentheses override this, that AND chains work, and that malformed input raises ParseException.
 */
package translator.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LogicalExpressionParserTest {
	/**
	 * @return the expression's value with the atoms a, b, c, d set from the bits of values
	 */
	private static boolean evaluate(String expression, String values) throws ParseException {
		// Character i sets atom i of "abcd", so "101" means a true, b false, c true, and d is left
		// out of the map.
		Map atoms = new HashMap();
		for (int i = 0; i < values.length(); i++)
			atoms.put("abcd".substring(i, i + 1), Boolean.valueOf(values.charAt(i) == '1'));
		return LogicalExpressionParser.parseString(expression).evaluate(atoms);
	}

	@Test
	public void notBindsTighterThanAndThanOr() throws ParseException {
		assertEquals(true, evaluate("a OR b AND NOT c", "100"));
		// With "011", a is false and b AND NOT c is true AND false, so the whole expression is
		// false.
		assertEquals(false, evaluate("a OR b AND NOT c", "011"));
		assertEquals(true, evaluate("a OR b AND NOT c", "010"));
		assertEquals(true, evaluate("NOT a AND b", "010"));
	}

	@Test
	public void parenthesesOverridePrecedence() throws ParseException {
		// With "101", a OR b is true but NOT c is false. Without the parentheses, a alone would
		// make the result true.
		assertEquals(false, evaluate("(a OR b) AND NOT c", "101"));
		assertEquals(true, evaluate("NOT (a AND b)", "10"));
	}

	@Test
	public void andTakesAnyNumberOfOperands() throws ParseException {
		assertEquals(true, evaluate("a AND b AND c AND d", "1111"));
		assertEquals(false, evaluate("a AND b AND c AND d", "1101"));
	}

	@Test
	public void brokenExpressionsAreParseExceptions() {
		// The cases are a dangling operator, an adjacent pair of letters, an unclosed parenthesis,
		// an unknown symbol, empty input and lowercase "and".
		String[] broken = {"a AND", "ab", "(a OR b", "a & b", "", "a and b"};
		for (int i = 0; i < broken.length; i++) {
			try {
				LogicalExpressionParser.parseString(broken[i]);
				fail(broken[i]);
			} catch (ParseException e) {
			}
		}
	}
}

/*
 * Checks Template_schema, which matches a string of one-letter element names against a sequence of
 * particles bounded by minOccurs and maxOccurs. It also checks that min/max pairs the schema has
 * no pattern for are refused.
 */
package translator.format;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import translator.TranslationException;

public class TemplateSchemaTest {
	/**
	 * The key is "name" or "ref". A null bound is stored as null, and per the asserts below it
	 * acts as one.
	 */
	private static Particle particle(String key, String name, String min, String max) {
		Map attributes = new HashMap();
		attributes.put(key, name);
		attributes.put("minOccurs", min);
		attributes.put("maxOccurs", max);
		return new Particle(Particle.ELEMENT, attributes);
	}

	@Test
	public void matchesElementNamesInTheParticlesOrder() throws TranslationException {
		// The particles read as a+, b?, c, d*, e+, f. So "aabcddeef" matches, "abbcef" fails
		// because b may occur at most once, and "acf" fails because e needs at least one
		// occurrence.
		Template_schema schema = new Template_schema(new HashMap(), Arrays.asList(new Particle[] {
				particle("name", "a", null, "unbounded"), particle("name", "b", "0", null),
				particle("ref", "c", null, null), particle("name", "d", "0", "unbounded"),
				particle("name", "e", "1", "unbounded"), particle("name", "f", "1", "1")}));
		assertTrue(schema.match("acef"));
		assertTrue(schema.match("aabcddeef"));
		assertFalse(schema.match("cef"));
		assertFalse(schema.match("abbcef"));
		assertFalse(schema.match("acbef"));
		assertFalse(schema.match("acf"));
		assertFalse(schema.match("aceff"));
	}

	@Test
	public void refusesMinMaxPairsWithNoPattern() {
		// Both 2..unbounded and a null min with max 3 must throw, because only the bounds 0, 1 and
		// unbounded are used in the matching test.
		String[][] pairs = {{"2", "unbounded"}, {null, "3"}};
		for (int i = 0; i < pairs.length; i++) {
			try {
				new Template_schema(new HashMap(), Arrays.asList(new Particle[] {particle("name", "a", pairs[i][0], pairs[i][1])}));
				fail(pairs[i][0] + ".." + pairs[i][1]);
			} catch (TranslationException e) {
			}
		}
	}
}

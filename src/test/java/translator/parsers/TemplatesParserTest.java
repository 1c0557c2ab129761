/*
 * Parses a language file from a string with TemplatesParser and checks the resulting Language: its
 * name, the name conversion declared in LanguageDefinitions, the templates grouped by name, and
 * each operation's condition, action and translation. Malformed files must raise ParseException.
 * Engine.loadLanguage must turn the same failure into a TranslationException.
 */
package translator.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import translator.Engine;
import translator.TranslationException;
import translator.format.ComplexCondition;
import translator.format.ConditionAtom;
import translator.format.Function;
import translator.format.Language;
import translator.format.Operation;
import translator.format.Template;

public class TemplatesParserTest {
	/**
	 * The file declares a StringSubstitute conversion from "-" to "+" and two templates named A,
	 * only the second carrying a Translation_schema. That schema holds two operations: one with a
	 * simple equals condition, a createFile action and a Translation, the other with a Logical
	 * expression over two ConditionParts and no Translation.
	 */
	private static final String FILE = "<!DOCTYPE Language><!-- java --><Language name='java'>"
			+ "<LanguageDefinitions><SpecialNameTreatment name='StringSubstitute'>"
			+ "<Parameter name='from' value='-'/><Parameter name='to' value='+'/></SpecialNameTreatment></LanguageDefinitions>"
			+ "<TemplateName name='A' number='2'/>"
			+ "<TemplateName name='A' transID='1'><Translation_schema id='s'>"
			+ "<Operation id='one'><Condition name='equals'><Parameter name='element' value='x'/><Parameter name='value' value='y'/></Condition>"
			+ "<Action name='createFile'><Parameter name='file' value='f'/></Action><Translation>text<m/></Translation></Operation>"
			+ "<Operation id='two'><Logical expression='p OR q'><ConditionPart id='p' name='none'/>"
			+ "<ConditionPart id='q' name='equals'><Parameter name='element' value='z'/></ConditionPart></Logical>"
			+ "<Action name='debugMsg'/></Operation>"
			+ "</Translation_schema></TemplateName></Language>";

	@Test
	public void readsTemplatesScriptsConditionsAndConversions() throws Exception {
		Language language = TemplatesParser.parseReader(new StringReader(FILE));
		assertEquals("java", language.getName());
		// The substitution turns "a-b" into "a+b".
		assertEquals("a+b", language.convert("name", "a-b"));
		Object[] templates = (Object[])language.getTranslations().get("A");
		// Both A templates sit in one array in file order. Per the expected string, a missing
		// number or transID shows as 0.
		assertEquals("[A (2:0), A (0:1)]", Arrays.asList(templates).toString());
		// A template without a Translation_schema has a null translation.
		assertNull(((Template)templates[0]).getTranslation());
		List operations = ((Template)templates[1]).getTranslation().getOperations();
		assertEquals(2, operations.size());

		Operation one = (Operation)operations.get(0);
		assertEquals("one", one.getId());
		assertEquals("equals", one.getCondition().getFuncName());
		// Copying into a TreeMap sorts the parameters, so the expected string does not depend on
		// the map's own order.
		assertEquals("{element=x, value=y}", new TreeMap(one.getCondition().getParams()).toString());
		assertEquals("createFile", one.getAction().getFuncName());
		// The action receives the operation's own Translation object under Function.TRANS, not an
		// equal copy.
		assertSame(one.getTranslation(), one.getAction().getParams().get(Function.TRANS));
		// The fragment's first child is the Translation element, and its first child is the text
		// node before the m element.
		assertEquals("text", one.getTranslation().getFragment().getFirstChild().getFirstChild().getNodeValue());

		Operation two = (Operation)operations.get(1);
		assertNull(two.getTranslation());
		// A Logical element yields a ComplexCondition whose atoms keep ConditionPart order, so q
		// comes second.
		ComplexCondition condition = (ComplexCondition)two.getCondition();
		List atoms = condition.getAtomsList();
		assertEquals("q", ((ConditionAtom)atoms.get(1)).getId());
		assertEquals("{element=z}", ((ConditionAtom)atoms.get(1)).getParams().toString());
		Map values = new HashMap();
		values.put("p", Boolean.FALSE);
		values.put("q", Boolean.TRUE);
		// With p false and q true, "p OR q" is true.
		assertTrue(condition.evaluate(values));
	}

	@Test
	public void refusesFilesOutOfOrder() throws Exception {
		// The first file puts LanguageDefinitions after a TemplateName. The second puts an
		// Operation directly inside TemplateName, with no Translation_schema around it.
		String[] broken = {"<Language><TemplateName name='A'/><LanguageDefinitions/></Language>",
				"<Language><TemplateName name='A'><Operation id='o'><Action name='abc'/></Operation></TemplateName></Language>"};
		for (int i = 0; i < broken.length; i++) {
			try {
				TemplatesParser.parseReader(new StringReader(broken[i]));
				fail(broken[i]);
			} catch (ParseException e) {
			}
		}
		try {
			// loadLanguage reports the parse failure as a TranslationException with a fixed
			// message.
			new Engine(null).loadLanguage(new ByteArrayInputStream(broken[0].getBytes()));
			fail();
		} catch (TranslationException e) {
			assertEquals("Can't load translation database", e.getMessage());
		}
	}
}

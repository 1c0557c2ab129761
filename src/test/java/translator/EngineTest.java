/*
 * Uses Engine as a library through ITranslator. It loads a language, translates a page into an
 * in-memory map, and checks that a malformed stylesheet is refused with a TranslationException.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static translator.Captured.resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Library use, through ITranslator.
 */
public class EngineTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void translatesIntoAMapWithoutWriting() throws Exception {
		ITranslator engine = new Engine(null);
		assertEquals("html", engine.loadLanguage(new FileInputStream(resource("html.xml"))));
		// With false here, the asserts below expect the translated file only as a map key and the
		// target folder left empty. The log goes to a stream that is thrown away.
		Map files = engine.translateOPDS(new FileInputStream(resource("page.xml")), folder.getRoot(), false,
				new PrintStream(new ByteArrayOutputStream()));
		assertEquals("[site/index.html]", files.keySet().toString());
		assertEquals(0, folder.getRoot().list().length);
	}

	@Test
	public void aBrokenXsltIsRefused() {
		try {
			// The stylesheet text is cut off, so it cannot be parsed.
			new Engine(null).setOutputPREProcessor(new ByteArrayInputStream("<xsl:stylesheet".getBytes()));
			fail();
		} catch (TranslationException e) {
			assertEquals("error setting output preprocessor for language null", e.getMessage());
		}
	}
}

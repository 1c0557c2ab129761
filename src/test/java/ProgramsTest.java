/*
 * Runs three command-line programs through their main methods and checks what they write to files
 * and to standard output, which Captured.stdout collects. Sample translates page.xml with the
 * html.xml language and the text.xsl stylesheet. SimpleTransform applies a stylesheet to an input
 * file. StringSubstitute prints a match and its replacement.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static translator.Captured.read;
import static translator.Captured.resource;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import translator.Captured;
import translator.format.nameConvertors.StringSubstitute;

/**
 * The three small programs, run through their main.
 */
public class ProgramsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sampleTranslatesIntoCodeThroughTheXslt() throws Exception {
		// Sample writes under a "code" directory relative to the working directory, not into the
		// temporary folder, so the finally block has to remove that tree itself.
		File code = new File("code");
		try {
			String out = Captured.stdout(() -> Sample.main(new String[] {resource("html.xml"), resource("text.xsl"), resource("page.xml")}));
			assertEquals("text:Hello", read(new File(code, "site/index.html")));
			assertTrue(out, out.contains("text:Hello"));
		} finally {
			// Reverse order puts each child path before its parent, so every directory is already
			// empty when File.delete reaches it.
			Files.walk(code.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
	}

	@Test
	public void simpleTransformWritesTheOutFileOrTheStandardOutput() throws Exception {
		// SimpleTransform is given only the base path, and per the asserts it reads base.xsl and
		// base.java and writes base.out.
		String base = new File(folder.getRoot(), "base").getPath();
		FileWriter xsl = new FileWriter(base + ".xsl");
		// The text output method makes the result the bare string "class Basket", with no XML
		// declaration.
		xsl.write("<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
				+ "<xsl:output method='text'/><xsl:template match='/'>class <xsl:value-of select='class/@name'/></xsl:template></xsl:stylesheet>");
		xsl.close();
		FileWriter java = new FileWriter(base + ".java");
		java.write("<class name='Basket'/>");
		java.close();
		SimpleTransform.main(new String[] {base});
		assertEquals("class Basket", read(new File(base + ".out")));
		assertEquals("class Basket", Captured.stdout(() -> SimpleTransform.main(new String[] {base, "-stdout"})));
	}

	@Test
	public void stringSubstituteDemoPrintsTheMatchAndTheReplacement() throws Exception {
		String out = Captured.stdout(() -> StringSubstitute.main(new String[] {"ObjectDescription"}));
		// Carriage returns are stripped so the comparison also holds where the line separator is
		// \r\n.
		assertEquals("true\nhello? => hello\n", out.replace("\r", ""));
	}
}

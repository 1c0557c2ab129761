/*
 * Runs Engine.main once for the whole class over jobs.xml and jobs-model.xml with -w, keeping the
 * files and the captured log. Most tests then only inspect that single run's output. Others call
 * main again into fresh folders with different flags: -xslt with -stdout, -haltOnExceptions, and
 * positional arguments.
 */
package translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static translator.Captured.read;
import static translator.Captured.resource;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The translation jobs, run through Engine.main on src/test/resources/jobs.xml and jobs-model.xml.
 */
public class TranslationJobsTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set once in translate and then shared read-only by the tests.
	 */
	private static File target;
	private static String log;

	@BeforeClass
	public static void translate() throws Exception {
		target = folder.newFolder("code");
		log = run(target, "-w");
	}

	/**
	 * Only the target directory and the final flag vary between runs; the job and model files stay
	 * fixed.
	 */
	private static String run(File dir, String flag) throws Exception {
		return Captured.stdout(() -> Engine.main(new String[] {"-xsd", resource("jobs.xml"),
				"-opl", resource("jobs-model.xml"), "-targetDirectory", dir.getPath(), flag}));
	}

	@Test
	public void commandLineWritesTheFilesThroughTheXsltAndToTheLog() throws Exception {
		File dir = folder.newFolder("xslt");
		String out = Captured.stdout(() -> Engine.main(new String[] {"-xsd", resource("html.xml"),
				"-opl", resource("page.xml"), "-xslt", resource("text.xsl"), "-targetDirectory", dir.getPath(), "-stdout"}));
		assertEquals("text:Hello", read(new File(dir, "site/index.html")));
		assertTrue(out, out.contains("text:Hello"));
	}

	@Test
	public void createDirectoryMakesTheDirectory() {
		assertTrue(new File(target, "empty").isDirectory());
	}

	@Test
	public void insertAtLocationAndReplaceContentEditTheMarkedElements() throws Exception {
		// The marked elements in Root.txt receive the inserted and replaced content. An unknown
		// location name is only logged.
		assertEquals("root 1// slot  \"a\"2[a]34 // slot  \"b\"B", read(new File(target, "pkg/Root.txt")));
		assertTrue(log.contains("unknown location: NOWHERE"));
	}

	@Test
	public void translate4allGoesOnAfterAFailingChildUnlessHaltOnExceptions() throws Exception {
		assertTrue(log.contains("no matching template found for Item(2)"));
		assertTrue(new File(target, "pkg/second.txt").exists());
		// With -haltOnExceptions the same jobs are expected to leave the folder completely empty,
		// unlike the default run, which still writes second.txt after Item(2) fails.
		File halted = folder.newFolder("halted");
		run(halted, "-haltOnExceptions");
		assertEquals(0, halted.list().length);
	}

	@Test
	public void conditionsChooseTheOperationsThatRun() {
		assertTrue(log.contains("Printing line of script named: root, 'top'"));
		// Each name is an operation id whose condition should hold, so its quoted id must appear
		// in the log. The ids in failed must not appear.
		String[] held = {"equals", "null", "child", "attribute", "contains", "logical"};
		for (int i = 0; i < held.length; i++)
			assertTrue(held[i], log.contains("'" + held[i] + "'"));
		String[] failed = {"unequal", "neither", "skipped"};
		for (int i = 0; i < failed.length; i++)
			assertFalse(failed[i], log.contains("'" + failed[i] + "'"));
	}

	@Test
	public void variablesComeFromTheElementItsChildrenAndAncestorsThroughTheNameConversion() throws Exception {
		// "first item" is converted; Description, excluded by its pattern, keeps its spaces
		assertEquals("first_item|the first item|pkg|!!! $$ unknown $$ !!!", read(new File(target, "pkg/first_item.txt")));
		// A variable that cannot be resolved leaves the "!!! $$ unknown $$ !!!" marker in the text
		// and adds this log line.
		assertTrue(log.contains("variable named unknown could not be evaluated"));
		assertEquals("one", read(new File(target, "pkg/second.txt")));
	}

	@Test
	public void htmlIsWrittenAsXml() throws Exception {
		File dir = folder.newFolder("html");
		// With no -xsd or -opl flags, the language file and the page are passed as the first two
		// positional arguments.
		Captured.stdout(() -> Engine.main(new String[] {resource("html.xml"), resource("page.xml"), "-targetDirectory", dir.getPath()}));
		assertTrue(read(new File(dir, "site/index.html")).contains("<Translation><p class=\"big\">Hello</p></Translation>"));
	}
}

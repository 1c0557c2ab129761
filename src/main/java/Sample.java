import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import translator.Engine;
import translator.ITranslator;
import translator.TranslationException;

/**
* This is a very simple demonstrator of how the Translation Engine
* can be used by Java applications.
*/
public class Sample {
	/**
	* @param mainArgs array of three file names: the first is the file
	* containing the translation instructions, the second is the XSL file
	* used to preprocess the output, and the third is the OPDS file
	* that is translated.
	*/
	public static void main(String[] mainArgs) {
		// "-w" turns on translation messages in Engine; "-stdout" is read later through
		// Context.argvContains.
		String[] args = { "-w", "-stdout" }; // check documentation for more options
		ITranslator engine = new Engine(args);
		try {
			// Order matters: the language must be loaded before translateOPDS, which builds its
			// Context from it.
			engine.loadLanguage(new FileInputStream(mainArgs[0])); //xsd, parses and loads the translations files
			engine.setOutputPREProcessor(new FileInputStream(mainArgs[1])); //xslt used to preprocess the output
			// With writeOut true, files go under "./code" relative to the working directory;
			// messages go to System.out.
			engine.translateOPDS(new FileInputStream(mainArgs[2]), new File("./code"), true, System.out); //parses the OPDS and translates it towards the target language, using the translations files
			//the generated files are written to the DIR "./code"
		} catch(TranslationException e) {
			System.err.println("translation problem: " + e.getMessage());
		} catch(FileNotFoundException e) {
			// Any of the three file names that cannot be opened ends up here before translation
			// starts or finishes.
			System.err.println("io problem: " + e.getMessage());
		}
	}
}

package translator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

import translator.format.Language;
import translator.parsers.TemplatesParser;

/**
* The translation engine
*/
public class Engine implements ITranslator {
	private Language targetLanguage = null;
	private Transformer preprocessor = null;
	private Context context = null;
	private String[] args;

	private String currentLanguage = null;
	
	/**
	* @param args Command-Line-Like Arguments. For a full list, please consult the
	* documentation. This array may be passed null
	*/
	public Engine(String[] args) {
		this.args = (args==null) ? new String[0]:args;
		utils.setSilent(utils.indexOf("-w", this.args) < 0);
	}
	
	/**
	* Loads all the rules and translations for a language, so that they can then be applied.
	* @param source the source of the translations, a file named 'translations.xml', for example.
	* @return the name of the loaded language
	* @throws TranslationException
	*/
	public String loadLanguage(InputStream source) throws TranslationException {
		try {
			targetLanguage = TemplatesParser.parseReader(new InputStreamReader(source));
		} catch (Exception e) {
			throw new TranslationException("Can't load translation database", e);
		}
		return (currentLanguage = targetLanguage.getName());	
	}
	
	/**
	* Translates a given set of OPDs into the output
	* @param oplSource The source of the translation (OPL code writed in XML format)
	* @param targetDir a java.io.File representing a DIRECTORY to which the files should
	* be sent <b>if</b> <pre> writeOut == true </pre>
	* @param writeOut if this argument is true, then the files will be simply written to the disk,
	* inside the directory described above, using the names and directories we used inside the "code"-opls.
	* @param log The info messages will be sent to this intance of java.io.OutputStream. This can be useful to
	* then control IO within external modules.
	* @return the files created by the translation, or null if the OPD set is empty
	* @throws TranslationException
	*/
	public Map translateOPDS(InputStream oplSource, File targetDir, boolean writeOut, OutputStream log) throws TranslationException {
		try {
			utils.setLog(log);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = factory.newDocumentBuilder().parse(oplSource);
			// Only the document's root element is translated.
			if (doc.hasChildNodes()) {
				context = new Context(args, targetLanguage);
				context.translateChild(doc.getDocumentElement(), new HashMap());
				// The preprocessor is set after translation, so it only affects writing out and
				// later output.
				context.getOutput().setPreprocessor(preprocessor);
				if (writeOut) context.doWriteOut(targetDir);
				return context.getOutput().getFiles();
			} else { 
				utils.warn(this, "empty OPD set");
				// Returns null here, not an empty map.
				System.err.println("empty OPD set");
				return null;
			}
		} catch (Exception e) {
			throw new TranslationException("Error during translation", e);
		}
	}
	
	/**
	* @param xslSource the source of the XSLT that's used to transform the output (see
	* <code>Output</code> )
	* @throws TranslationException
	*/
	public void setOutputPREProcessor(InputStream xslSource) throws TranslationException {
		try {
			preprocessor = TransformerFactory.newInstance().newTransformer(new StreamSource(xslSource));
			// Generated files get no XML declaration from the preprocessor.
			preprocessor.setOutputProperty("omit-xml-declaration", "yes");
		} catch (Exception e) {
			throw new TranslationException("error setting output preprocessor for language " + currentLanguage, e);
		}
	}

	public static void main(String[] args) {
		utils.ConfigureAppender(args);
		
		long atStart = System.currentTimeMillis();
		ITranslator engine = new Engine(args);
		try {
			String[] names = {"xsd", "opl", "xslt", "targetDirectory"};
			String[] values = {null, null, null, "./code/"};
			String[] optNames = {"haltOnExceptions", "stdout", "w"};
			String[] optDescs = {"will halt on tranlslation exceptions (otherwise they're ignored)",
							 "will duplicate created files to stdout",
							 "will show translation messages"};
			// No arguments at all is treated as a request for help.
			if (args.length==0) args = new String[] {"-h"};
			utils.checkHelp(names, values, optNames, optDescs, args, "-h");
			String xsd = utils.getParam(names, values, 0, args);
			String opl = utils.getParam(names, values, 1, args);
			String xsl = utils.getParam(names, values, 2, args);
			String targetDirectory = utils.getParam(names, values, 3, args);
			// each source is tried as a URL first, then as a file
			InputStream templates = null;
			try {
				// Positional args[0] is used when the named "xsd" parameter is absent; a malformed
				// URL or failed open falls back to a file.
				templates = (new URL((xsd!=null)?xsd:args[0])).openStream();
			} catch(IOException e) {
				templates = new FileInputStream((xsd!=null)?xsd:args[0]);
			}
			engine.loadLanguage(templates);
			// Unlike the other sources, the XSLT is tried as a file first, then as a URL.
			try {
				if (xsl != null) engine.setOutputPREProcessor(new FileInputStream(xsl));				
			} catch(IOException e) {
				if (xsl != null) engine.setOutputPREProcessor((new URL(xsl)).openStream());								
			}
			InputStream opds = null;
			try {
				opds = (new URL((opl!=null)?opl:args[1])).openStream();
			} catch(IOException e) {
				opds = new FileInputStream((opl!=null)?opl:args[1]);								
			}
			// Target directory defaults to "./code/" when not given.
			engine.translateOPDS(opds, new File(targetDirectory), true, System.out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		utils.info("Engine.Main", "time elapsed: " + (System.currentTimeMillis()-atStart)/1000.0 + " seconds");
	
	}
}

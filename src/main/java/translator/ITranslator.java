package translator;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Interface to TranslationEngine 
 */
public interface ITranslator {
	/**
	* Loads a translations file and returns its language mnemonic
	*/
	String loadLanguage(InputStream source) throws TranslationException;	
	/**
	 * Translates an OPD document; writes files to targetDir only when writeOut is true and returns
	 * the created files.
	 */
	Map translateOPDS(InputStream source, File targetDir, boolean writeOut, OutputStream log) throws TranslationException;
	/**
	 * Sets the XSLT applied to the output; must be called before translateOPDS to take effect.
	 */
	void setOutputPREProcessor(InputStream xslSource) throws TranslationException;
}

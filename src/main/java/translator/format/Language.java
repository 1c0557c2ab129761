package translator.format;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import translator.format.nameConvertors.INameConvertion;
import translator.utils;

/**
 * saves language (type) description for templates. 
 *
 */
public class Language {

	/**
	 * name of the language.
	 */
	private String name;

	/**
	 * translations of the language. translations can be accessed by it's
	 * attributes names (language dependant)
	 */
	private Map translations;
	
	/**
	 * collectio of translator.format.nameConvertors used for this language.
	 */
	private List nameConvertions;

	/**
	 * constructor for the Language.
	 * @param name name of the language
	 * @param translations translations to use
	 * @param nameConv list of the nameConvertion
	 */
	public Language(String name, Map translations, List nameConv) {
		this.name = name;
		this.translations = translations;
		this.nameConvertions = nameConv;
	}
	
	/**
	 * returns name of this Language.
	 * @return name of the Language
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * returns map of the translations of this Language.
	 * @return hashmap with translations
	 */
	public Map getTranslations() {
		return translations;
	}
	
	/**
	 * converts (using it's name conversion methods) parameters (name and value).
	 * @param varName variable name (output)
	 * @param varValue value for that given variable name to conver (output)
	 * @return new value for given varName variable
	 */
	public String convert(String varName, String varValue) {
		// A null list, name or value returns varValue unchanged.
		if (nameConvertions == null || varValue == null || varName == null)
			return varValue;
		
		String newValue = varValue;
		
		Iterator it = nameConvertions.iterator();
		while (it.hasNext()) {
			// Each entry is a Function whose name is the simple class name of a convertor in
			// translator.format.nameConvertors.
			Function f = (Function) it.next();
			try {
				// there will be several different kind of translator.format.nameConvertors
				// so let's create them dinamically... (without any clue what kind of code we have type
				INameConvertion convertor = (INameConvertion) cache.get(f.getFuncName());
				
				if (convertor == null) {
					// The class needs a public no-argument constructor. One instance per name is
					// created and reused from the cache.
					convertor = (INameConvertion) Class.forName("translator.format.nameConvertors." + f.getFuncName()).newInstance();
					cache.put(f.getFuncName(), convertor);
				}
				
				// setup runs before every use, because a cached instance is shared by all entries
				// with the same name and their params may differ.
				convertor.setup(f);
				
				if (convertor.shouldConvert(varName)) {
					// Convertors are chained, each getting the previous result, so list order
					// matters.
					newValue = convertor.convert(varName, newValue);
				}
					
			} catch (Exception e) {
				// A failing convertor is reported and skipped, and newValue keeps the result of
				// the earlier ones.
				utils.error(this, "can't convert a '" 
					+ varName + "' with value '" + varValue + "'", e);
			}
		}
		
		return newValue;
	}
	
	/**
	 * holds already used translator.format.nameConvertors.
	 */
	private Map cache = new HashMap();
}

package translator.format;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import translator.TranslationException;

/**
 * saves schema (contains attributes and elements) for the template (ID).
 *
 */
public class Template_schema {
	/**
	 * attributes of this schema.
	 */
	private Map attributes = new HashMap();
	
	/**
	 * sub-elements of this schema.
	 */
	private List elements = new LinkedList();

	/**
	 * regular expression to check if list of the element si correct.
	 */
	private Pattern re = null;

	/**
	 * constructor for template's schema.
	 * @param attributes schema's attributes
	 * @param parts schema's parts (List of Particles)
	 * @throws TranslationException 
	 */
	public Template_schema(Map attributes, List parts) throws TranslationException {
		this.attributes = attributes;
		elements = parts;
		
		re = makeRE(parts);
	}

	/**
	 * returns compiled pattern.
	 * @param parts sub-parts of this schema
	 * @return compiled pattern
	 * @throws TranslationException
	 */
	private Pattern makeRE(List parts) throws TranslationException {
		Pattern p = null;
		
		String tmp = "";

		Iterator it = parts.iterator();
		while (it.hasNext()) {
			Particle part = (Particle) it.next();

			// Particle patterns are concatenated in list order, so the element sequence must
			// follow that order.
			tmp += part.makeRE();
		}

		try {
			// The anchors force the whole string to match. Example: parts a (maxOccurs unbounded)
			// and b give "^(a)+b$".
			p = Pattern.compile('^' + tmp + '$');
		} catch (PatternSyntaxException e) {
			// Also thrown through makeRE for min/max pairs with no pattern form.
			throw new TranslationException("CAN'T MAKE RE out of "+tmp, e);
		}
		
		return p;
	}
	
	/**
	 * returns string representation of the template_schema.
	 * @return attributes / elements representation
	 */
	public String toString() {
		return "\n\tattributes: "+attributes+"\n\telements: "+elements;
	}

	/**
	 * returns true or false for the given list of attributes
	 * @param parts given list of parts
	 * @return is this list OK ?
	 */
	public boolean match(String parts) {
		// The string must be the element names concatenated with no separators, in the same form
		// the particles produce.
		return re.matcher(parts).matches();
	}
}

package translator.format;

import java.util.Map;

import translator.TranslationException;

/**
 * saves particle object.
 *
 */
public class Particle {
	/**
	 * type of this particle.
	 */
	private int type;

	/**
	 * name of the particle.
	 */
	private String name;

	/**
	 * attributes of the partickel.
	 */
	private Map attributes;
	
	/**
	 * ATTRIBUTE particle type.
	 */
	public final static int ATTRIBUTE = 0;
	
	/**
	 * ELEMENT particle type.
	 */
	public final static int ELEMENT = 1;
	
	/**
	 * reference of the attribute 
	 */
	private final static int REFERENCE = 2;

	/**
	 * constructor for the Particle.
	 * @param type type of the Particle
	 * @param attributes list of the attributes 
	 */
	public Particle(int type, Map attributes) {
		this.type = type;
		this.attributes = attributes;
		
		// A "ref" attribute wins over "name", and the type becomes REFERENCE whatever type was
		// passed in.
		if (attributes.get("ref") != null) {
			this.type = REFERENCE;
			name = (String) attributes.get("ref");
		} else {
			name = (String) attributes.get("name");
		}
	}

	/**
	 * returns name of the particle.
	 * @return name of the part
	 */
	public String getName() {
		return name;
	}

	/**
	 * returns string representation of the part.
	 * @return part string representation
	 */
	public String toString() {
		return name + ", attrs: " + attributes;
	}

	/**
	 * returns regular expression for this particle.
	 * @return particle's regular expression
	 * @throws TranslationException CAN'T MAKE RE
	 */
	public String makeRE() throws TranslationException {
		String regExp = name;

		String min = (String) attributes.get("minOccurs");
		String max = (String) attributes.get("maxOccurs");
		// "1" is the default of both, the same as no value
		if ("1".equals(min)) min = null;
		if ("1".equals(max)) max = null;

		// first case: 1..n ... aka +
		if (max != null && max.equals("unbounded")) {
			// Any other min with unbounded, for example "2", throws.
			if (min == null)
				regExp = "(" + name + ")+";
			else
				if (min.equals("0"))
					regExp = '(' + name + ")*";
				else
					throw new TranslationException(new Exception("unhandled case !!! min: "
							+ min + ", max: " + max));
			// second case: 0..1 ... aka ?
		} else
			if (max == null &&  min != null && min.equals("0")) {
				// min "0" with no max gives "(a)?", optional once.
				regExp = '(' + name + ")?";
				// last case: Exception.
			} else
				if (max != null || min != null)
					throw new TranslationException(new Exception("unhandled case !!! min: "
							+ min + ", max: " + max));
				else
					regExp = name;

		if (type == ATTRIBUTE)
			System.err.println("shouldn't ask for attribute's RE !!!");

		return regExp;
	}
}

/*
 * Implementations are set up from a Function, then filter template names and rewrite values.
 */
package translator.format.nameConvertors;

import translator.format.Function;

public interface INameConvertion {
	public void setup(Function f);
	public boolean shouldConvert(String templateName);
	public String convert(String attrib, String value);
}

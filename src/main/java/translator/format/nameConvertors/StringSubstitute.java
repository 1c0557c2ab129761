/*
 * Regex substitution over values: setup reads excludeNamesPattern, from and to from the Function's
 * params, shouldConvert skips template names that the exclude pattern fully matches, and convert
 * applies replaceAll; setup must run before convert.
 */
package translator.format.nameConvertors;

import java.util.Map;
import java.util.regex.Pattern;

import translator.format.Function;
import translator.utils;

public class StringSubstitute implements INameConvertion  {

	private Pattern excludeNamesPattern;
	
	private String from;
	private String to;

	@Override
	public void setup(Function f){
		Map params = f.getParams();
		
		String excludePattern = (String) params.get("excludeNamesPattern");
		// No exclude pattern means every template name is converted.
		this.excludeNamesPattern = (excludePattern==null)? null : Pattern.compile( excludePattern );
		this.from = (String) params.get("from");
		this.to = (String) params.get("to");
	}
	
	@Override
	public boolean shouldConvert(String templateName) {
		return ( this.excludeNamesPattern == null || ! this.excludeNamesPattern.matcher(templateName).matches() );
	}

	@Override
	public String convert(String attrib, String value) {
		utils.debug(this, "converting a "+ attrib + " of value '"+ value +"' using from="+ from + ", to="+ to +" with result being " + value.replaceAll(from, to));
		
		// from is a regex and to a replacement string, so $ and backslash in to are special.
		return value.replaceAll(from, to);
	}

	/**
	 * Manual check: needs args[0]; prints whether it ends with Description, then shows hello? =>
	 * hello.
	 */
	public static void main(String[] args){
		Pattern pattern = Pattern.compile(".*Description");
		System.out.println(pattern.matcher(args[0]).matches());
		
		String stam = "hello?";
		System.out.println(stam + " => " + stam.replaceAll("\\?", ""));
	}

}

package translator.format;

/**
 * INameConvertion is an interface for
 * name convertion classes (such as setUp<->SetUp, Xyz<->Xy.z ...)
 *
 */
public interface INameConvertion {
	/**
	 * decides if given name should be converted
	 * @param name name to check for conversion
	 * @return given name should be converted or not ?
	 */
	boolean shouldConvert(String name);
	
	/**
	 * do the conversion on given varName/variable pair
	 * @param varName name of the variable whose value is converting
	 * @param varValue value to convert
	 * @return new value (for the varName variable name ...)
	 */
	String convert(String varName, String varValue);
}

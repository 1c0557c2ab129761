import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import translator.utils;

/*
* Applies <name>.xsl to <name>.java, writing the result to <name>.out
* or, with -stdout, to the standard output
*/
public class SimpleTransform {
	/**
	 * args[0] is a base name with no extension; a missing argument throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws TransformerException, TransformerConfigurationException, FileNotFoundException, IOException {
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer(new StreamSource(args[0] + ".xsl"));
		// "-stdout" may appear anywhere in args, including at index 0, where it would also be
		// taken as the base name.
		if (utils.indexOf("-stdout", args) < 0) {
			// The output stream to <name>.out is closed, also when the transform fails.
			try (FileOutputStream out = new FileOutputStream(args[0] + ".out")) {
				transformer.transform(
					new StreamSource(args[0] + ".java"),
					new StreamResult(out));
			}
		} else {
			transformer.transform(
				new StreamSource(args[0] + ".java"),
				new StreamResult(System.out));
		}
	
	}
}

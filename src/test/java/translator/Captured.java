package translator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * Test helper: runs code with the standard output captured, and reads files.
 */
public class Captured {
	public interface Body {
		void run() throws Exception;
	}

	/**
	 * @return what the body printed to System.out
	 */
	public static String stdout(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			body.run();
		} finally {
			// Restoring in finally keeps a throwing body from leaving System.out redirected for
			// later tests.
			System.setOut(old);
		}
		return bytes.toString();
	}

	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * @return the file system path of a test resource
	 */
	public static String resource(String name) {
		// A missing resource gives null here and so a NullPointerException. The URL path names a
		// real file only when the resource sits in a class-path directory.
		return Captured.class.getResource("/" + name).getPath();
	}
}

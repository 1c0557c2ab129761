/*
 * Holds generated output documents in memory, keyed by qualified file name, and writes each one
 * out at the end. Actions call initFile to start a document, getNode to find nodes in it by XPath,
 * and addDir to record directories. out(File) is meant to run after those calls: it writes every
 * stored document and then creates the recorded directories. Each document goes through the
 * preprocessor Transformer when one is set, otherwise as XML when the target language is "html",
 * otherwise as plain text.
 */
package translator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Output{
	/** maps names of target files to their corresponding DOM3 document fragments-rooted documents */
	private Map files = new HashMap();
	/** names of directories that have to be */
	private Map directories = new HashMap();
	/**
	 * When non-null, this transformer is used for every file and the html and plain-text writers
	 * are skipped; null means the writer is chosen by target language.
	 */
	private Transformer preprocessor;
	
	public void setPreprocessor(Transformer t){
		this.preprocessor = t;		
	}
	
//--------------------------------------------------------------------------------------------	
	public void out(File rootDir) throws TransformerException, IOException {
		// Output goes under rootDir, or relative to the working directory when rootDir is null; a
		// null log only suppresses the banners.
		PrintStream out = utils.getLog();		
		// With "-stdout", each document is also copied to the log before its file is written.
		boolean tee = Context.getInstance().argvContains("-stdout");		
		Iterator it = files.keySet().iterator();
		while(it.hasNext() ){
			String fileName = (String)it.next();
			// The unprefixed key is kept because fileName is rewritten below; for example key
			// "src/A.java" with rootDir "/out" writes "/out/src/A.java" but looks up "src/A.java".
			String ofileName = fileName;
			if (rootDir != null)
				fileName = rootDir.getAbsolutePath() + '/' + fileName; 
			File file = new File(fileName);
			// This line goes to System.err on every file, whatever the log or silent settings are.
			System.err.println("new file name:" + fileName);
			if (out != null)
				out.println("\n\n************* writing file " + file.getAbsoluteFile() + " ************\n" );
			// writeOutFile leaves the log open here because the stream equals utils.getLog().
			if (tee)
				writeOutFile((Document) files.get(ofileName), preprocessor, utils.getLog());
			// Parent directories must exist before FileOutputStream opens the file, or opening
			// fails.
			file.getParentFile().mkdirs();
			writeOutFile((Document) files.get(ofileName), preprocessor, new FileOutputStream(file));
		}
		// Directories are created after the files, so ones already made by mkdirs above are simply
		// left as they are.
		it = directories.keySet().iterator();
		while(it.hasNext())
			new File(rootDir, (String)it.next()).mkdirs();
		if (out != null){
			out.println("\nfiles:\t" + files.keySet());
			out.println("dirs:\t" + directories.keySet());
		}
	}
	
	/**
	 * Chooses the preprocessor, then html markup, then plain text; the stream is closed, also on
	 * failure, unless it is System.out, System.err or the log.
	 */
	private static void writeOutFile(Document document, 
			Transformer transformer, OutputStream cout) 
	throws TransformerException, IOException {
		// The writer uses the platform default charset.
		OutputStreamWriter out = new OutputStreamWriter(cout);
		try {
			if (transformer != null)
				transformer.transform(new DOMSource(document), new StreamResult(out));
			else if (Context.getInstance().getTargetLanguage("").equals("html"))
				spitOutXML((Element)document.getFirstChild(), out);
			else
				textOnly((Element)document.getFirstChild(), out);
			// Flushing is needed because the standard streams and the log are not closed below, so
			// buffered characters would otherwise stay in the writer.
			out.flush();
		} finally {
			// the standard streams and the log stay open
			if (!(System.out.equals(cout) || System.err.equals(cout) || cout.equals(utils.getLog())))
				out.close(); 
		}
	}	
//--------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------
	public Node getNode(String qfileName, String xpath) {
		utils.debug(this, "looking for xpath '" + xpath + "' in file '" + qfileName + "'");
		// An unknown file name only warns and yields null, not an exception.
		if (!files.containsKey(qfileName))
			utils.warn(this, "searching for xpath in non-existing file\n\t" + qfileName);
		try{
			// The root element is the context node, so a "//tag" path searches the whole document;
			// only the first match in document order is returned.
			Node result = (files.containsKey(qfileName) ? 
					XPathAPI.selectSingleNode(((Document)files.get(qfileName)).getFirstChild(), xpath) : 
					null); 
			if (result != null)
				utils.debug(this, "FOUND !!!");
			return result;
		}catch (TransformerException e){utils.error(this, "can't find a node by xpath", e);}
		return null;
	}

//--------------------------------------------------------------------------------------------

	public void addDir(String dirName){
		// The map serves as a set, so adding the same name twice records it once.
		directories.put(dirName, null);
	}
//--------------------------------------------------------------------------------------------
	static final String fileSeparator = System.getProperty("file.separator");
	public static final String makeQFileName(String dirName, String fileName){
		// For example, ("out/src", "A.java") gives "out/src/A.java" on Unix; passing through File
		// drops a trailing separator, so "out/src/" gives the same result.
		return (new File(dirName)).getPath() + fileSeparator + (new File(fileName)).getPath(); 
	}
//--------------------------------------------------------------------------------------------
	public void initFile(String qfileName, Node contents) throws ParserConfigurationException {
		// Only the first child of contents is copied into the new document and becomes its root;
		// reusing a name replaces the earlier document.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Node added = doc.importNode(contents.getFirstChild(), true);
		doc.appendChild(added);
		files.put(qfileName, doc);
		// The document is serialized only to build the debug message, and a transform failure is
		// logged rather than thrown.
		StringWriter out = new StringWriter();
		try{
			spitOutXML((Element)doc.getFirstChild(), out);
		}catch(TransformerException e){
			utils.error(this, "can't spit out xml", e);
		}
		utils.debug(this, "initialized file with qname '" + qfileName + "' with contents:\n" + out.toString());
		out.flush();
	}
	/**
	 * The live map is returned, so changes made by callers affect what out writes.
	 */
	public Map getFiles(){return files;}
//--------------------------------------------------------------------------------------------

	public static void spitOutXML(DocumentFragment fragment, Writer out) 
		throws TransformerException{
			// A fresh default transformer is made on each call and writes the fragment as XML.
			Transformer tr = TransformerFactory.newInstance().newTransformer();
			tr.transform(new DOMSource(fragment), new StreamResult(out));
	}
//--------------------------------------------------------------------------------------------

	private static void spitOutXML(Element doc, Writer out) 
		throws TransformerException{
			// A fresh default transformer is made on each call and writes the element as XML.
			Transformer tr = TransformerFactory.newInstance().newTransformer();
			tr.transform(new DOMSource(doc), new StreamResult(out));
	}
//--------------------------------------------------------------------------------------------
	private static void textOnly(Element doc, Writer out) throws IOException {
		// Text and CDATA go out unchanged, and comments and processing instructions are dropped.
		// Each child element writes a marker with no newline and then recurses, so <class
		// name="A">x</class> produces: // class  "A"x
		if (!doc.hasChildNodes())
			return;
		NodeList nl = doc.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++){
			try {
				switch(nl.item(i).getNodeType()){
					case Node.CDATA_SECTION_NODE :
						out.write(nl.item(i).getNodeValue()); break;
					case Node.TEXT_NODE :
						out.write(nl.item(i).getNodeValue()); break;
					case Node.COMMENT_NODE :
					case Node.PROCESSING_INSTRUCTION_NODE :
						break;
					default: 
						// every other child is an element
						Node namedItem = nl.item(i).getAttributes().getNamedItem("name");
						out.write("// " + nl.item(i).getNodeName() + " " + 
								(namedItem != null ? " \"" + namedItem.getNodeValue() + '"' : ""));
						textOnly((Element)nl.item(i), out);
				}
			} catch (DOMException e) {
				// A DOMException skips only the current child, and the loop goes on with the next
				// one.
				e.printStackTrace();
			}
		}
	}
}

/*
 * Feeds the templates parser a token stream built from a parsed XML document, visiting elements in
 * document order with each parent before its children. Each element yields one token whose image
 * is its name in angle brackets, and an EOF token ends the stream. Translation elements produce no
 * token and their subtrees are not entered; the last one passed is held until getTranslation
 * collects it.
 */
package translator;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import translator.format.Translation;
import translator.parsers.TemplatesParserConstants;
import translator.parsers.Token;
import translator.parsers.TokenManager;

public class DOMTagsFeeder implements TokenManager, TemplatesParserConstants {
	private Node nextNode = null;
	private boolean hasTranslation = false;
	private Node currentTranslation = null;
	
	/**
	 * The token is built before advancing, so the root element is always returned first without
	 * being tested by nodeFits. The walk then passes over text, comments and Translation elements.
	 */
	public Token getNextToken() {
		if (nextNode == null)
			return new MyToken(EOF);
		MyToken result = new MyToken(nextNode);
		do {
			nextNode=getNextNode(nextNode);
		} while (!nodeFits(nextNode));
		return result;
	}
	
	private boolean nodeFits(Node node) {
		return ((node==null)||(node.getNodeType()==Node.ELEMENT_NODE)&&
			!node.getNodeName().equals("Translation"));
	}
	
	/**
	 * A Translation element is recorded and stepped over as a leaf, while other nodes descend into
	 * their first child. Failing that, the walk moves to the next sibling, or climbs to the
	 * nearest ancestor that has one, and gives null at the end.
	 */
	private Node getNextNode(Node node) {
		Node result;
		if (node.getNodeName().equals("Translation")) {
			hasTranslation = true;
			currentTranslation = node;
		} else {
			if (node.hasChildNodes())
				return node.getFirstChild();
		}
		if ((result = node.getNextSibling()) != null)
			return result;
		else {
			do {
				node = node.getParentNode();
				if (node == null) return null;
				result = node.getNextSibling();
			} while(result==null);
			return result;
		}
	}
	
	public DOMTagsFeeder(String fileName) throws IOException, SAXException, ParserConfigurationException  {
		init(new FileReader(fileName));
	}
	
	public DOMTagsFeeder(Reader source) throws IOException, SAXException, ParserConfigurationException  {
		init(source);
	}
	
	private void init(Reader source) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = factory.newDocumentBuilder().parse(new InputSource(source));
		nextNode = doc.getDocumentElement();
	}
	
	public static Map getAttributes(Token token) {
		return ((MyToken)token).getAttributes();
	}
	
	/**
	 * Returns the recorded Translation once and clears the flag, so a later call returns null
	 * unless another Translation has been passed since.
	 */
	public Translation getTranslation() {
		boolean hadTranslation = hasTranslation;
		hasTranslation = false;
		return hadTranslation ? new Translation(currentTranslation):null;
	}
	
	class MyToken extends Token {
		private Map attributes;
		
		private MyToken(int tag) {
			kind = tag;
			image = tokenImage[tag];
		}
		
		/**
		 * A node named "xs:element" gets the image "<element>", and its kind is that image's
		 * position in tokenImage.
		 */
		private MyToken(Node currentNode) {
			String name = currentNode.getNodeName();
			image = '<' + (name.startsWith("xs:") ? name.substring(3):name) + '>';
			kind = utils.indexOf(image, tokenImage);
			attributes = new HashMap();
			if (!currentNode.hasAttributes()) return;
			NamedNodeMap atts = currentNode.getAttributes();
			for (int i=0; i<atts.getLength(); i++) {
				Node node = atts.item(i);
				attributes.put(node.getNodeName(), node.getNodeValue());
			}
		}
		
		private Map getAttributes() {
			return attributes;
		}
	}
}

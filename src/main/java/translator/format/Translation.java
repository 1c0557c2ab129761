package translator.format;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

/**
 * saves translation xml part.
 * 
 * the translation is saved as a DocumentFragment
 * compared to the original Node.
 * 
 *
 */
public class Translation {
	/**
	 * this switch should always be false !!! *
	 */
	private static final boolean DO_MAKE_SENSE = false;

	/**
	 * fragment of this translation.
	 */
	private DocumentFragment fragment;
	
	/**
	 * returns translation's fragment of this Translation.
	 * 
	 * @return fragment of the translation
	 */
	public DocumentFragment getFragment() {
		return fragment;
	}
	
	/**
	 * put the new <newNode/> node into to a fragment <fragment></fragment>.
	 * 
	 * @param node containing newNode
	 */
	public Translation(Node node) {
		// insert a new element containing the translation into a document fragment ....
		this.fragment = node.getOwnerDocument().createDocumentFragment();
		// appendChild moves the node out of its current parent into the fragment.
		this.fragment.appendChild(node);
	}

	/**
	 * repares specified node by appending all it's childs <it's> level up and
	 * removes the node and all it's subtree from the DOM tree.
	 * 
	 * @param newNode
	 *            node to repare and remove
	 */
	public static void repare(Node newNode) {
		Node father = newNode.getParentNode();

		// append it children to father and then itself
		while (newNode.hasChildNodes()) {
			// The first child is taken each pass because removing it shifts the rest forward.
			// Insertion before newNode keeps their order.
			Node n = newNode.getFirstChild();
			newNode.removeChild(n);
			
			// insert one by one child to it's father (right before the processed node)
			father.insertBefore(n, newNode);
		}
		
		// remove it from the schema
		father.removeChild(newNode);
	}
}

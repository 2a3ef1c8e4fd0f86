package alma.entity.xmlbinding.obsattachment;

/**
 * Castor XML binding for a link to a document attached to a project.
 */
public class DocumentLinkT implements java.io.Serializable {
	/**
	 * No fields; the class gives the link element its own XML type.
	 */
	public DocumentLinkT() {
		super();
	}
}

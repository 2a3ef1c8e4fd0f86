package alma.entities.commonentity;

/**
 * Castor XML binding shared by all references to an entity or to a part of one: the entity id,
 * the part id for a part reference, and the document version the reference points at.
 */
public class EntityRefT implements java.io.Serializable {
	private java.lang.String _entityId;

	/**
	 * Set only when the reference points at a part of the entity; otherwise null.
	 */
	private java.lang.String _partId;

	/**
	 * Version of the referenced document. Null until set or unmarshalled.
	 */
	private java.lang.String _documentVersion;

	public EntityRefT() {
		super();
	}

	public java.lang.String getEntityId() {
		return this._entityId;
	}

	public java.lang.String getPartId() {
		return this._partId;
	}

	public java.lang.String getDocumentVersion() {
		return this._documentVersion;
	}

	public void setEntityId(java.lang.String entityId) {
		this._entityId = entityId;
	}

	public void setPartId(java.lang.String partId) {
		this._partId = partId;
	}

	public void setDocumentVersion(java.lang.String documentVersion) {
		this._documentVersion = documentVersion;
	}
}

package alma.entities.commonentity;

/**
 * Castor XML binding for the entity header every stored document carries; the entity id is
 * the document's archive UID.
 */
public class EntityT implements java.io.Serializable {
	/**
	 * Null until set or unmarshalled; no format check is made here.
	 */
	private java.lang.String _entityId;

	public EntityT() {
		super();
	}

	public java.lang.String getEntityId() {
		return this._entityId;
	}

	public void setEntityId(java.lang.String entityId) {
		this._entityId = entityId;
	}
}

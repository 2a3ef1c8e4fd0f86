package alma.hla.runtime.obsprep.bo;

import java.util.HashMap;
import java.util.Map;

/**
 * The business objects that references can point to, while a model is being wrapped: entities by
 * entity ID, entity parts by part ID.
 */
public class ReferenceablesMap {

	private final Map<String, BusinessObject> entities = new HashMap<String, BusinessObject>();
	private final Map<String, BusinessObject> parts = new HashMap<String, BusinessObject>();
	/**
	 * Keyed by entity ID and part ID joined with '#', e.g. "e1#p2", so the same part ID in two
	 * entities stays apart.
	 */
	private final Map<String, BusinessObject> entityParts = new HashMap<String, BusinessObject>();

	/**
	 * Registers an entity (partId null) or an entity part. A later object with the same IDs
	 * replaces the earlier one.
	 */
	public void put(String entityId, String partId, BusinessObject bo) {
		if (partId == null) {
			entities.put(entityId, bo);
		} else {
			parts.put(partId, bo);
			// Both part maps get the object; for a part ID that repeats across entities, parts
			// keeps the last one.
			entityParts.put(entityId + "#" + partId, bo);
		}
	}

	/**
	 * With partId null the entity of that ID; with entityId null the part of that ID in any
	 * entity; otherwise that part of that entity. Null if not registered.
	 */
	public BusinessObject get(String entityId, String partId) {
		if (partId == null) {
			return entities.get(entityId);
		}
		if (entityId == null) {
			return parts.get(partId);
		}
		return entityParts.get(entityId + "#" + partId);
	}
}

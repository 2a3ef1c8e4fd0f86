package alma.hla.runtime.obsprep.bo;

import alma.entities.commonentity.EntityRefT;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes a deep copy of a business object in two passes. The first pass copies the object with
 * its attributes and, recursively, its parts (each copy made uninitialised by
 * invokeCreateUnitialized, then filled by initAttribsAndPartsFrom). The second pass sets the
 * references of every copy (initEntityReferencesFrom): a reference to an object copied in the
 * same run points to that copy, any other reference to the original target.
 */
public class Copier {

	/** Original to copy, by identity (value types have value equality). */
	private final Map<BusinessObject, BusinessObject> copies = new IdentityHashMap<BusinessObject, BusinessObject>();

	/** The originals in the order they were copied. */
	private final List<BusinessObject> originals = new ArrayList<BusinessObject>();

	/**
	 * The deep copy of original, references included.
	 */
	public BusinessObject copy(BusinessObject original) {
		// The first pass must be complete before references are set, so every reference target
		// that was copied already has its copy.
		BusinessObject ret = cpPart(original);
		// size() is read on every iteration, so originals added during this pass are handled too;
		// reuse a Copier only for a single copy, because this loop reruns earlier originals.
		for (int i = 0; i < originals.size(); i++) {
			BusinessObject orig = originals.get(i);
			copies.get(orig).initEntityReferencesFrom(orig, this);
		}
		return ret;
	}

	/**
	 * Copies a part with its attributes and parts; its references are set in the second pass.
	 * Null gives null.
	 */
	public BusinessObject cpPart(BusinessObject original) {
		if (original == null) {
			return null;
		}
		BusinessObject ret = original.invokeCreateUnitialized();
		// The copy is registered before its parts, so originals lists each parent before its
		// parts.
		copies.put(original, ret);
		originals.add(original);
		ret.initAttribsAndPartsFrom(original, this);
		return ret;
	}

	/**
	 * Copies a value-type attribute (angle, frequency, ...).
	 */
	public BusinessObject cpAttr(BusinessObject original) {
		// Value types take the same path and are registered like parts.
		return cpPart(original);
	}

	/**
	 * The target for a copied one-way reference: the copy of target if it was copied in this
	 * run, else target itself.
	 */
	public BusinessObject cpUnidir(BusinessObject target) {
		// Identity lookup: objects not copied in this run stay shared between original and copy.
		BusinessObject copy = copies.get(target);
		return copy != null ? copy : target;
	}

	/**
	 * Copies a stored reference as it is (entity ID, part ID, document version) into newRef, and
	 * returns newRef.
	 */
	public EntityRefT cpUnidir(EntityRefT castorRef, EntityRefT newRef) {
		newRef.setEntityId(castorRef.getEntityId());
		newRef.setPartId(castorRef.getPartId());
		newRef.setDocumentVersion(castorRef.getDocumentVersion());
		return newRef;
	}

	/**
	 * Gives the copy of an entity an ID of its own.
	 */
	public void mkId(Entity original, Entity copy) {
		// Original is not used; any ID already in the copy is overwritten.
		EntityIDFactory.getFactory().assignUniqueEntityId(copy);
	}
}

package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;
import alma.entity.xmlbinding.obsproject.ObsUnitSetT;
import alma.entity.xmlbinding.ousstatus.OUSStatus;
import alma.entity.xmlbinding.projectstatus.ObsUnitStatusT;
import alma.entity.xmlbinding.schedblock.SchedBlockRefT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.Entity;
import alma.hla.runtime.obsprep.bo.EntityProxy;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * An observing unit set, a part of the project document known by its entity part id: it groups
 * nested unit sets and the scheduling blocks (documents of their own) generated for a science
 * goal.
 */
@SuppressWarnings("serial")
public class ObsUnitSet extends ObsUnit {

	// Kept parallel to the Castor obsUnitSet list: same members, same order.
	private final ArrayList<ObsUnitSet> boObsUnitSet = new ArrayList<ObsUnitSet>();

	// One proxy per Castor schedBlockRef, in the same order.
	private final ArrayList<EntityProxy<SchedBlock>> schedBlockProxies = new ArrayList<EntityProxy<SchedBlock>>();

	public ObsUnitSet(ObsUnitSetT castorObject) {
		super(castorObject);
	}

	public static ObsUnitSet createObsUnitSet() {
		ObsUnitSet ret = new ObsUnitSet(new ObsUnitSetT());
		ret.initAsNew();
		return ret;
	}

	protected void initAsNew() {
		super.initAsNew();
		// Every new unit set gets a fresh part id, after the base initialisation.
		getCastorObject().setEntityPartId(newEntityPartId());
	}

	private static String newEntityPartId() {
		// For example, "X" followed by the 32 hex digits of a UUID with its four hyphens removed
		// gives 33 characters.
		return "X" + UUID.randomUUID().toString().replace("-", "");
	}

	public ObsUnitSetT getCastorObject() {
		return (ObsUnitSetT) storageObject;
	}

	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}

	/** A reference to this part of the project document (entity id of the enclosing entity). */
	public ObsProjectRefT getEntityPartReference() {
		ObsProjectRefT ret = new ObsProjectRefT();
		Entity entity = findEntity();
		// The entity id is null while this set is not inside an entity.
		ret.setEntityId(entity == null ? null : entity.getEntityID());
		ret.setPartId(getEntityPartId());
		return ret;
	}

	protected ObsUnitStatusT newUnitStatus() {
		OUSStatus ret = new OUSStatus();
		// The reference is taken when the document is made, so it holds the entity id known at
		// that moment.
		ret.setObsUnitSetRef(getEntityPartReference());
		return ret;
	}

	/**
	 * Whether the unit set may be deleted: only while it is new (never submitted).
	 */
	public boolean isDeletable() {
		String status = getStatus();
		// A null status is neither value, so a set without a status is not deletable.
		return status == STATUS_NEWPHASE1 || status == STATUS_NEWPHASE2;
	}

	/**
	 * Whether its scheduling blocks may be generated anew: only before they are observed.
	 */
	public boolean isSBRegenerationPossible() {
		String status = getStatus();
		// A null status counts as not yet observed, so regeneration is allowed.
		return status != STATUS_RUNNING && status != STATUS_FULLYOBSERVED;
	}

	public ObsUnitSet[] getObsUnitSet() {
		return boObsUnitSet.toArray(new ObsUnitSet[0]);
	}

	public int getObsUnitSetCount() {
		return getCastorObject().getObsUnitSetCount();
	}

	public void addObsUnitSet(ObsUnitSet bo) {
		int index = getObsUnitSetCount();
		getCastorObject().addObsUnitSet(index, bo.getCastorObject());
		boObsUnitSet.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeObsUnitSet(ObsUnitSet bo) {
		boolean ok = getCastorObject().removeObsUnitSet(bo.getCastorObject());
		boObsUnitSet.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	/** All unit sets nested in this one, at any depth, parents before their children. */
	public List<ObsUnitSet> findObsUnitSets() {
		List<ObsUnitSet> ret = new ArrayList<ObsUnitSet>();
		for (ObsUnitSet ous : boObsUnitSet) {
			ret.add(ous);
			// Depth first, parents first. For example, if A holds B (which holds C) and then D, A
			// returns B, C, D.
			ret.addAll(ous.findObsUnitSets());
		}
		return ret;
	}

	/** The scheduling blocks of this unit set; throws while one of them is not loaded. */
	public SchedBlock[] getSchedBlock() throws UnknownEntityException {
		SchedBlock[] ret = new SchedBlock[schedBlockProxies.size()];
		for (int i = 0; i < ret.length; i++) {
			// getEntity throws for a block that is not loaded, and then no partial array is
			// returned.
			ret[i] = schedBlockProxies.get(i).getEntity();
		}
		return ret;
	}

	public void addSchedBlock(SchedBlock bo) {
		SchedBlockRefT ref = bo.getReference();
		EntityProxy<SchedBlock> proxy = new EntityProxy<SchedBlock>(ref);
		// The proxy is given the loaded block, so getEntity works at once.
		proxy.setReference(bo);
		getCastorObject().addSchedBlockRef(ref);
		schedBlockProxies.add(proxy);
		// The index is that of the new proxy, which is always the last one.
		bo.addedTo(this, Referring.By.UmlUnidir, schedBlockProxies.size() - 1);
	}

	public boolean removeSchedBlock(SchedBlock bo) {
		// Refs and proxies share the index i, because both lists are parallel. A block without an
		// entity id never matches.
		for (int i = 0; i < schedBlockProxies.size(); i++) {
			SchedBlockRefT ref = getCastorObject().getSchedBlockRef(i);
			if (bo.getEntityID() != null && bo.getEntityID().equals(ref.getEntityId())) {
				getCastorObject().removeSchedBlockRef(ref);
				schedBlockProxies.remove(i);
				bo.removedFrom(this, Referring.By.UmlUnidir);
				return true;
			}
		}
		return false;
	}

	/** The scheduling blocks of this unit set and of all nested ones. */
	public List<SchedBlock> findSchedBlocks() throws UnknownEntityException {
		// The set's own blocks come first, then those of the nested sets in order. The whole call
		// throws if any block is not loaded.
		List<SchedBlock> ret = new ArrayList<SchedBlock>(Arrays.asList(getSchedBlock()));
		for (ObsUnitSet ous : boObsUnitSet) {
			ret.addAll(ous.findSchedBlocks());
		}
		return ret;
	}

	protected ObsUnitSet invokeCreateUnitialized() throws CopyException {
		return new ObsUnitSet(new ObsUnitSetT());
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ObsUnitSet orig = (ObsUnitSet) original;
		// A copy is another part of the document, so it gets an id of its own.
		getCastorObject().setEntityPartId(newEntityPartId());
		try {
			for (ObsUnitSet ous : orig.getObsUnitSet()) {
				addObsUnitSet((ObsUnitSet) copier.cpPart(ous));
			}
		} catch (Exception exc) {
			throw new CopyException("Failed to copy ObsUnitSet", exc);
		}
	}

	protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initEntityReferencesFrom(original, copier);
		ObsUnitSet orig = (ObsUnitSet) original;
		for (int i = 0; i < orig.schedBlockProxies.size(); i++) {
			try {
				// A loaded block is copied through cpUnidir and added with a resolved proxy.
				addSchedBlock((SchedBlock) copier.cpUnidir(orig.schedBlockProxies.get(i).getEntity()));
			} catch (UnknownEntityException exc) {
				// not loaded: keep the stored reference as it is
				SchedBlockRefT ref = (SchedBlockRefT) copier.cpUnidir(orig.getCastorObject().getSchedBlockRef(i),
						new SchedBlockRefT());
				getCastorObject().addSchedBlockRef(ref);
				// This proxy has no loaded block, so getEntity on it throws until it is resolved.
				schedBlockProxies.add(new EntityProxy<SchedBlock>(ref));
			}
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects,
			List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		Entity entity = findEntity();
		// The set is registered under its entity id and part id, so references to this part can be
		// resolved.
		referencedObjects.put(entity == null ? null : entity.getEntityID(), getEntityPartId(), this);
		for (ObsUnitSetT so : getCastorObject().getObsUnitSet()) {
			boObsUnitSet.add(new ObsUnitSet(so));
		}
		for (SchedBlockRefT ref : getCastorObject().getSchedBlockRef()) {
			EntityProxy<SchedBlock> proxy = new EntityProxy<SchedBlock>(ref);
			// The lookup uses a null part id, i.e. the whole entity. A block already loaded is
			// linked now; otherwise the proxy is queued in referrers.
			BusinessObject bo = referencedObjects.get(ref.getEntityId(), null);
			if (bo instanceof SchedBlock) {
				proxy.setReference((SchedBlock) bo);
			} else {
				referrers.add(proxy);
			}
			schedBlockProxies.add(proxy);
		}
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			if (by == Referring.By.UmlComposition) {
				addToCollection(r, getObsUnitSet());
			} else if (by == Referring.By.UmlUnidir) {
				for (EntityProxy<SchedBlock> proxy : schedBlockProxies) {
					try {
						addToCollection(r, proxy.getEntity());
					} catch (UnknownEntityException exc) {
						// not loaded: left out
					}
				}
			}
		}
		return r;
	}
}

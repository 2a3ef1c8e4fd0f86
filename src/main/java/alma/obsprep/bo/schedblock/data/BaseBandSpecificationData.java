/*
 * Gives a base-band specification, a child of a spectral spec, a business-object view over its
 * XML-bound storage object. It also makes the specification addressable by a part id within its
 * entity. initAsNew and copying each give the object a fresh part id. wrapObjects records the
 * object in the reference map under its entity id and part id, so other parts can refer to it. The
 * centre frequency is cached as a wrapper, and the name and sideband flag go straight to storage.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a BaseBandSpecificationT storage object.
 */
public abstract class BaseBandSpecificationData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only parent type allowed; addToParent and removeFromParent both key on it.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SpectralSpec.class});
	private alma.valuetypes.Frequency boCenterFrequency = null;
	protected BaseBandSpecificationData(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT castorObject) {
		super(castorObject);
	}
	protected final static alma.entity.xmlbinding.schedblock.BaseBandSpecificationT createBaseBandSpecificationT() {
		alma.entity.xmlbinding.schedblock.BaseBandSpecificationT ret = new alma.entity.xmlbinding.schedblock.BaseBandSpecificationT();
		alma.obsprep.bo.schedblock.BaseBandSpecification.patchBaseBandSpecificationT(ret);
		return ret;
	}
	protected final static void patchBaseBandSpecificationT(alma.entity.xmlbinding.schedblock.BaseBandSpecificationT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.BaseBandSpecification createUnitializedBaseBandSpecification() {
		return new alma.obsprep.bo.schedblock.BaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification.createBaseBandSpecificationT());
	}
	public static alma.obsprep.bo.schedblock.BaseBandSpecification createBaseBandSpecification() {
		alma.obsprep.bo.schedblock.BaseBandSpecification ret = new alma.obsprep.bo.schedblock.BaseBandSpecification(alma.obsprep.bo.schedblock.BaseBandSpecification.createBaseBandSpecificationT());
		((BaseBandSpecificationData)ret).initAsNew();
		return ret;
	}
	/**
	 * Gives each new specification its own part id after the superclass set-up, so references can
	 * tell it apart from its siblings.
	 */
	protected void initAsNew() {
		super.initAsNew();
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
	}
	public String getEntityPartId() {
		return getCastorObject().getEntityPartId();
	}
	/**
	 * A new reference to this part, in the entity that holds it (entity id null while it is held by none).
	 */
	public alma.entity.xmlbinding.schedblock.SchedBlockRefT getEntityPartReference() {
		// The entity id is set only when findEntity finds an enclosing entity, while the part id
		// is always set. A detached specification therefore yields a reference with only a part
		// id.
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ret = new alma.entity.xmlbinding.schedblock.SchedBlockRefT();
		if(findEntity()!=null) {
			ret.setEntityId(findEntity().getEntityID());
		}
		ret.setPartId(getEntityPartId());
		return ret;
	}
	/**
	 * The base-band name is stored as given, with no default; getBaseBandName returns null when
	 * none is set.
	 */
	public void setBaseBandName(String newValue) {
		getCastorObject().setBaseBandName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.baseBandName", newValue);
	}
	public String gettrueBaseBandName() {
		return getCastorObject().getBaseBandName();
	}
	public String getBaseBandName() {
		return gettrueBaseBandName();
	}
	private void wrapCenterFrequency() {
		alma.entity.xmlbinding.valuetypes.FrequencyT subSo = getCastorObject().getCenterFrequency();
		if(subSo!=null) {
			this.boCenterFrequency = new alma.valuetypes.Frequency(subSo);
		}
	}
	public void setCenterFrequency(alma.valuetypes.Frequency newValue) {
		getCastorObject().setCenterFrequency(newValue.getCastorObject());
		this.boCenterFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.centerFrequency", newValue);
	}
	public alma.valuetypes.Frequency gettrueCenterFrequency() {
		return this.boCenterFrequency;
	}
	/**
	 * When unset, creates a fresh Frequency and stores it through the setter, so the read changes
	 * storage and fires an event.
	 */
	public alma.valuetypes.Frequency getCenterFrequency() {
		alma.valuetypes.Frequency ret = gettrueCenterFrequency();
		if(ret==null) {
			ret = alma.valuetypes.Frequency.createFrequency();
			setCenterFrequency(ret);
		}
		return ret;
	}
	/**
	 * The Boolean wrapper only carries the value in the event; hasUseUSB tells a stored flag from
	 * the primitive default.
	 */
	public void setUseUSB(boolean newValue) {
		getCastorObject().setUseUSB(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BaseBandSpecification.useUSB", Boolean.valueOf(newValue));
	}
	public boolean gettrueUseUSB() {
		return getCastorObject().getUseUSB();
	}
	public boolean getUseUSB() {
		return gettrueUseUSB();
	}
	public boolean hasUseUSB() {
		return getCastorObject().hasUseUSB();
	}
	public alma.entity.xmlbinding.schedblock.BaseBandSpecificationT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.BaseBandSpecificationT) storageObject;
	}
	public alma.obsprep.bo.schedblock.BaseBandSpecification deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.BaseBandSpecification) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.BaseBandSpecification invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedBaseBandSpecification();
	}
	/**
	 * The copy gets a new part id, not the original's, so both can sit in one entity without
	 * colliding in the reference map. The name, frequency and flag are copied only when the
	 * original holds them.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.BaseBandSpecificationData orig = (alma.obsprep.bo.schedblock.data.BaseBandSpecificationData)original;
		getCastorObject().setEntityPartId(EntityPartIdFactory.newPartId());
		if(orig.gettrueBaseBandName() != null) {
			setBaseBandName(orig.gettrueBaseBandName());
		}
		if(orig.gettrueCenterFrequency() != null) {
			setCenterFrequency((alma.valuetypes.Frequency)copier.cpAttr(orig.gettrueCenterFrequency()));
		}
		if(orig.hasUseUSB()) {
			setUseUSB(orig.getUseUSB());
		}
	}
	/**
	 * Registers this part in the reference map before wrapping its frequency. A detached part is
	 * keyed with a null entity id, and findEntity is called twice for the key.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		referencedObjects.put(findEntity()==null ? null : findEntity().getEntityID(), getEntityPartId(), this);
		wrapCenterFrequency();
	}
	/**
	 * Reports only the centre frequency, as an attribute, on top of what the superclass lists.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueCenterFrequency());
					break;
				default:
			}
		}
		return r;
	}
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	/**
	 * A null parent is ignored. A spectral spec adds this specification to its list, and any other
	 * type raises ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SpectralSpec) {
			((alma.obsprep.bo.schedblock.SpectralSpec) newParent).addBaseBandSpecification((alma.obsprep.bo.schedblock.BaseBandSpecification)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Asks the current spectral spec parent to remove this specification; with no parent, or any
	 * other parent type, it does nothing.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SpectralSpec) {
			((alma.obsprep.bo.schedblock.SpectralSpec) oldParent).removeBaseBandSpecification((alma.obsprep.bo.schedblock.BaseBandSpecification)this);
		}
	}
}

/*
 * Keeps a business-object view of a spectral spec's correlator configuration in step with its
 * XML-bound storage object. The two time values and the base-band list are cached as wrapper
 * objects, which wrapObjects builds from storage after loading. Setters and adds write the storage
 * object before the cache, then fire a property-change event or tell the child it was attached.
 * The Walsh-function flag has no cache and is read straight from storage. Copying, reference
 * listing and parent linking each call the superclass first and then handle this level's fields.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer shared by the correlator configurations of a spectral spec.
 */
public abstract class AbstractCorrelatorConfigurationData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only parent type this configuration accepts; addToParent and removeFromParent check
	 * against the same class.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SpectralSpec.class});
	/**
	 * Cached wrapper for the storage object's integration duration; it stays null until
	 * wrapObjects finds a stored value or a setter or getIntegrationDuration supplies one.
	 */
	private alma.valuetypes.Time boIntegrationDuration = null;
	private alma.valuetypes.Time boChannelAverageDuration = null;
	/**
	 * Wrappers for the stored base-band configs, kept in the same order as the storage object's
	 * list so that one index addresses both.
	 */
	private java.util.ArrayList<alma.obsprep.bo.schedblock.AbstractBaseBandConfig> boBaseBandConfig = new java.util.ArrayList<alma.obsprep.bo.schedblock.AbstractBaseBandConfig>();
	protected AbstractCorrelatorConfigurationData(alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT castorObject) {
		super(castorObject);
	}
	/**
	 * Wraps the stored value only when one is present, so an absent element leaves the cache null
	 * and the lazy getter can create a default later.
	 */
	private void wrapIntegrationDuration() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getIntegrationDuration();
		if(subSo!=null) {
			this.boIntegrationDuration = new alma.valuetypes.Time(subSo);
		}
	}
	/**
	 * newValue must be non-null because its storage object is read first. The storage object and
	 * the cache end up holding the same value, and listeners get the new wrapper.
	 */
	public void setIntegrationDuration(alma.valuetypes.Time newValue) {
		getCastorObject().setIntegrationDuration(newValue.getCastorObject());
		this.boIntegrationDuration = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration.integrationDuration", newValue);
	}
	/**
	 * Returns the raw cached value, which may be null. Copying and reference listing use this so
	 * they do not create defaults as a side effect.
	 */
	public alma.valuetypes.Time gettrueIntegrationDuration() {
		return this.boIntegrationDuration;
	}
	/**
	 * When nothing is set, creates a fresh Time and stores it through the setter. A plain read can
	 * therefore change the storage object and fire a property-change event.
	 */
	public alma.valuetypes.Time getIntegrationDuration() {
		alma.valuetypes.Time ret = gettrueIntegrationDuration();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setIntegrationDuration(ret);
		}
		return ret;
	}
	private void wrapChannelAverageDuration() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getChannelAverageDuration();
		if(subSo!=null) {
			this.boChannelAverageDuration = new alma.valuetypes.Time(subSo);
		}
	}
	public void setChannelAverageDuration(alma.valuetypes.Time newValue) {
		getCastorObject().setChannelAverageDuration(newValue.getCastorObject());
		this.boChannelAverageDuration = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration.channelAverageDuration", newValue);
	}
	public alma.valuetypes.Time gettrueChannelAverageDuration() {
		return this.boChannelAverageDuration;
	}
	public alma.valuetypes.Time getChannelAverageDuration() {
		alma.valuetypes.Time ret = gettrueChannelAverageDuration();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setChannelAverageDuration(ret);
		}
		return ret;
	}
	/**
	 * The flag lives only in the storage object; the Boolean wrapper is there only so the event
	 * can carry the value as an object.
	 */
	public void setEnable90DegreeWalshFunction(boolean newValue) {
		getCastorObject().setEnable90DegreeWalshFunction(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration.enable90DegreeWalshFunction", Boolean.valueOf(newValue));
	}
	public boolean gettrueEnable90DegreeWalshFunction() {
		return getCastorObject().getEnable90DegreeWalshFunction();
	}
	public boolean getEnable90DegreeWalshFunction() {
		return gettrueEnable90DegreeWalshFunction();
	}
	/**
	 * Tells an explicitly stored flag apart from the primitive default that the getter returns;
	 * initAttribsAndPartsFrom copies the flag only when this is true.
	 */
	public boolean hasEnable90DegreeWalshFunction() {
		return getCastorObject().hasEnable90DegreeWalshFunction();
	}
	/**
	 * Appends a wrapper for each stored base-band config in storage order, which keeps the cache
	 * aligned with the storage list.
	 */
	private void wrapBaseBandConfig() {
		for(alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT so : getCastorObject().getBaseBandConfig()) {
			boBaseBandConfig.add(new alma.obsprep.bo.schedblock.AbstractBaseBandConfig(so));
		}
	}
	/**
	 * Replaces the whole list. Each old entry is detached through removeBaseBandConfig, then each
	 * new one is inserted at its array index, so an array of length 2 ends up at indexes 0 and 1.
	 */
	public void setBaseBandConfig(alma.obsprep.bo.schedblock.AbstractBaseBandConfig[] bos) {
		clearBaseBandConfig();
		for(int i=0; i<bos.length; i++) {
			addBaseBandConfig(i, bos[i]);
		}
	}
	public alma.obsprep.bo.schedblock.AbstractBaseBandConfig[] gettrueBaseBandConfig() {
		return getBaseBandConfig();
	}
	public alma.obsprep.bo.schedblock.AbstractBaseBandConfig[] getBaseBandConfig() {
		return boBaseBandConfig.toArray(new alma.obsprep.bo.schedblock.AbstractBaseBandConfig[boBaseBandConfig.size()]);
	}
	public void addBaseBandConfig(alma.obsprep.bo.schedblock.AbstractBaseBandConfig bo) {
		addBaseBandConfig(getBaseBandConfigCount(), bo);
	}
	/**
	 * Keeps removing whatever is at index 0 until the count reaches 0, so every child gets its
	 * removedFrom notification.
	 */
	public void clearBaseBandConfig() {
		while(getBaseBandConfigCount()>0) {
			removeBaseBandConfig(getBaseBandConfig(0));
		}
	}
	/**
	 * Inserts into storage first; if that index is rejected, the cache and the child are left
	 * unchanged. The child is then told it is composed into this object at that index.
	 */
	public void addBaseBandConfig(int index, alma.obsprep.bo.schedblock.AbstractBaseBandConfig bo) throws IndexOutOfBoundsException {
		getCastorObject().addBaseBandConfig(index, bo.getCastorObject());
		boBaseBandConfig.add(index, bo);
		bo.addedTo(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition, index);
	}
	/**
	 * Looks the child up in the cache by equals. It returns false without touching storage when
	 * the child is absent, and otherwise removes it from the cache, storage and its parent link,
	 * in that order.
	 */
	public boolean removeBaseBandConfig(alma.obsprep.bo.schedblock.AbstractBaseBandConfig bo) {
		int index = boBaseBandConfig.indexOf(bo);
		if(index<0) {
			return false;
		}
		bo = boBaseBandConfig.remove(index);
		getCastorObject().removeBaseBandConfig(bo.getCastorObject());
		bo.removedFrom(this, alma.hla.runtime.obsprep.bo.Referring.By.UmlComposition);
		return true;
	}
	public alma.obsprep.bo.schedblock.AbstractBaseBandConfig getBaseBandConfig(int index) throws IndexOutOfBoundsException {
		return boBaseBandConfig.get(index);
	}
	public int getBaseBandConfigCount() {
		return boBaseBandConfig.size();
	}
	public alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT) storageObject;
	}
	/**
	 * Time values pass through the copier's attribute copy and base-band configs through its part
	 * copy, so the copy does not share them with the original. The flag is copied only if the
	 * original stored one.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.AbstractCorrelatorConfigurationData orig = (alma.obsprep.bo.schedblock.data.AbstractCorrelatorConfigurationData)original;
		if(orig.gettrueIntegrationDuration() != null) {
			setIntegrationDuration((alma.valuetypes.Time)copier.cpAttr(orig.gettrueIntegrationDuration()));
		}
		if(orig.gettrueChannelAverageDuration() != null) {
			setChannelAverageDuration((alma.valuetypes.Time)copier.cpAttr(orig.gettrueChannelAverageDuration()));
		}
		if(orig.hasEnable90DegreeWalshFunction()) {
			setEnable90DegreeWalshFunction(orig.getEnable90DegreeWalshFunction());
		}
		// Empties this object's list first, so the copy holds exactly the original's configs in
		// the original's order.
		clearBaseBandConfig();
		for(alma.obsprep.bo.schedblock.AbstractBaseBandConfig bo : orig.gettrueBaseBandConfig()) {
			addBaseBandConfig((alma.obsprep.bo.schedblock.AbstractBaseBandConfig)copier.cpPart(bo));
		}
	}
	/**
	 * Runs after the storage tree exists and builds the caches from it; the superclass wrapping
	 * runs before this level's own.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapIntegrationDuration();
		wrapChannelAverageDuration();
		wrapBaseBandConfig();
	}
	/**
	 * Adds to the superclass list for each requested relation kind: the base-band configs count as
	 * composed parts, and the two time values as attributes. Null values go to addToCollection
	 * unchanged.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlComposition:
					addToCollection(r, gettrueBaseBandConfig());
					break;
				case UmlAttribution:
					addToCollection(r, gettrueIntegrationDuration());
					addToCollection(r, gettrueChannelAverageDuration());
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
	 * A null parent is ignored. A spectral spec adopts this object through its own setter, and any
	 * other type raises ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SpectralSpec) {
			((alma.obsprep.bo.schedblock.SpectralSpec) newParent).setAbstractCorrelatorConfiguration((alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Clears the parent's slot only if it still holds this object, so a replacement configuration
	 * that is already in place is left alone.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SpectralSpec) {
			if(((alma.obsprep.bo.schedblock.SpectralSpec) oldParent).gettrueAbstractCorrelatorConfiguration()==this) {
				((alma.obsprep.bo.schedblock.SpectralSpec) oldParent).setAbstractCorrelatorConfiguration(null);
			}
		}
	}
}

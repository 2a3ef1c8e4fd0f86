/*
 * Adds a dump-duration time value to the shared correlator configuration. Its storage object,
 * factories and copy, wrap and reference hooks extend the inherited ones rather than replacing
 * them. The factories build storage, and only createBLCorrelatorConfiguration runs initAsNew.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a BLCorrelatorConfigurationT storage object.
 */
public abstract class BLCorrelatorConfigurationData extends alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration implements alma.hla.runtime.obsprep.bo.IBusinessObject {
	/**
	 * Cached dump-duration wrapper: null until loaded, set, or created by getDumpDuration.
	 */
	private alma.valuetypes.Time boDumpDuration = null;
	protected BLCorrelatorConfigurationData(alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT castorObject) {
		super(castorObject);
	}
	/**
	 * Builds storage and runs the patch through BLCorrelatorConfiguration, so a static patch
	 * declared there hides the empty one here.
	 */
	protected final static alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT createBLCorrelatorConfigurationT() {
		alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT ret = new alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT();
		alma.obsprep.bo.schedblock.BLCorrelatorConfiguration.patchBLCorrelatorConfigurationT(ret);
		return ret;
	}
	protected final static void patchBLCorrelatorConfigurationT(alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT castorObject) {
	}
	private final static alma.obsprep.bo.schedblock.BLCorrelatorConfiguration createUnitializedBLCorrelatorConfiguration() {
		return new alma.obsprep.bo.schedblock.BLCorrelatorConfiguration(alma.obsprep.bo.schedblock.BLCorrelatorConfiguration.createBLCorrelatorConfigurationT());
	}
	/**
	 * Public factory: it wraps fresh patched storage and runs initAsNew on it.
	 */
	public static alma.obsprep.bo.schedblock.BLCorrelatorConfiguration createBLCorrelatorConfiguration() {
		alma.obsprep.bo.schedblock.BLCorrelatorConfiguration ret = new alma.obsprep.bo.schedblock.BLCorrelatorConfiguration(alma.obsprep.bo.schedblock.BLCorrelatorConfiguration.createBLCorrelatorConfigurationT());
		((BLCorrelatorConfigurationData)ret).initAsNew();
		return ret;
	}
	private void wrapDumpDuration() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getDumpDuration();
		if(subSo!=null) {
			this.boDumpDuration = new alma.valuetypes.Time(subSo);
		}
	}
	/**
	 * newValue must be non-null because its storage object is read first; storage and cache then
	 * share it.
	 */
	public void setDumpDuration(alma.valuetypes.Time newValue) {
		getCastorObject().setDumpDuration(newValue.getCastorObject());
		this.boDumpDuration = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.BLCorrelatorConfiguration.dumpDuration", newValue);
	}
	public alma.valuetypes.Time gettrueDumpDuration() {
		return this.boDumpDuration;
	}
	/**
	 * A missing duration is replaced by a new Time stored through the setter, so this read can
	 * fire a property-change event.
	 */
	public alma.valuetypes.Time getDumpDuration() {
		alma.valuetypes.Time ret = gettrueDumpDuration();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setDumpDuration(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT) storageObject;
	}
	public alma.obsprep.bo.schedblock.BLCorrelatorConfiguration deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.BLCorrelatorConfiguration) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.BLCorrelatorConfiguration invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedBLCorrelatorConfiguration();
	}
	/**
	 * After the inherited fields and base-band configs are copied, the dump duration is copied
	 * through the copier only if the original has one.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.BLCorrelatorConfigurationData orig = (alma.obsprep.bo.schedblock.data.BLCorrelatorConfigurationData)original;
		if(orig.gettrueDumpDuration() != null) {
			setDumpDuration((alma.valuetypes.Time)copier.cpAttr(orig.gettrueDumpDuration()));
		}
	}
	/**
	 * Inherited wrapping runs first, so the integration and channel-average caches and base-band
	 * wrappers exist before the dump duration is wrapped.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapDumpDuration();
	}
	/**
	 * Appends the dump duration as an attribute to the inherited list, which already holds the two
	 * other time values and the base-band configs.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueDumpDuration());
					break;
				default:
			}
		}
		return r;
	}
}

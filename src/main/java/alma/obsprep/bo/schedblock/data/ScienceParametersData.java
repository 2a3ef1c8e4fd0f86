/*
 * Wraps a ScienceParametersT storage object with business objects for its integration time and
 * sensitivity goal, keeping each cached wrapper pointed at the same data as the storage field it
 * wraps. Loading goes through wrapObjects, which builds wrappers only from what storage already
 * holds. Setters write storage first, then the cache, then fire a change event. Plain getters
 * create and store a default when nothing is set, while the gettrue getters return the raw cache.
 * Copying and reference listing use the gettrue getters, so neither ever creates values.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a ScienceParametersT storage object.
 */
public abstract class ScienceParametersData extends alma.obsprep.bo.schedblock.ObservingParameters implements alma.hla.runtime.obsprep.bo.IBusinessObject {
	/**
	 * Cached wrapper of the stored integration time. It stays null until wrapObjects finds one in
	 * storage or the setter runs.
	 */
	private alma.valuetypes.IntTimeSource boIntegrationTime = null;
	private alma.valuetypes.Sensitivity boSensitivityGoal = null;
	protected ScienceParametersData(alma.entity.xmlbinding.schedblock.ScienceParametersT castorObject) {
		super(castorObject);
	}
	/**
	 * Builds an empty storage object and then patches it. The patch is called through
	 * ScienceParameters, so a same-named static declared there would be used instead of the empty
	 * one below.
	 */
	protected final static alma.entity.xmlbinding.schedblock.ScienceParametersT createScienceParametersT() {
		alma.entity.xmlbinding.schedblock.ScienceParametersT ret = new alma.entity.xmlbinding.schedblock.ScienceParametersT();
		alma.obsprep.bo.schedblock.ScienceParameters.patchScienceParametersT(ret);
		return ret;
	}
	protected final static void patchScienceParametersT(alma.entity.xmlbinding.schedblock.ScienceParametersT castorObject) {
	}
	/**
	 * Skips initAsNew. Deep copy reaches it through invokeCreateUnitialized and then fills the
	 * fields from the original.
	 */
	private final static alma.obsprep.bo.schedblock.ScienceParameters createUnitializedScienceParameters() {
		return new alma.obsprep.bo.schedblock.ScienceParameters(alma.obsprep.bo.schedblock.ScienceParameters.createScienceParametersT());
	}
	public static alma.obsprep.bo.schedblock.ScienceParameters createScienceParameters() {
		alma.obsprep.bo.schedblock.ScienceParameters ret = new alma.obsprep.bo.schedblock.ScienceParameters(alma.obsprep.bo.schedblock.ScienceParameters.createScienceParametersT());
		((ScienceParametersData)ret).initAsNew();
		return ret;
	}
	private void wrapIntegrationTime() {
		// When storage has no integration time, the cache is left as it was rather than cleared.
		alma.entity.xmlbinding.valuetypes.IntTimeSourceT subSo = getCastorObject().getIntegrationTime();
		if(subSo!=null) {
			this.boIntegrationTime = new alma.valuetypes.IntTimeSource(subSo);
		}
	}
	public void setIntegrationTime(alma.valuetypes.IntTimeSource newValue) {
		// Storage is written before the cache, so both refer to the same underlying value.
		getCastorObject().setIntegrationTime(newValue.getCastorObject());
		this.boIntegrationTime = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.integrationTime", newValue);
	}
	public alma.valuetypes.IntTimeSource gettrueIntegrationTime() {
		return this.boIntegrationTime;
	}
	public alma.valuetypes.IntTimeSource getIntegrationTime() {
		alma.valuetypes.IntTimeSource ret = gettrueIntegrationTime();
		// A read can change the object: with nothing set, a default is created, stored through the
		// setter, and a change event fires.
		if(ret==null) {
			ret = alma.valuetypes.IntTimeSource.createIntTimeSource();
			setIntegrationTime(ret);
		}
		return ret;
	}
	private void wrapSensitivityGoal() {
		alma.entity.xmlbinding.valuetypes.SensitivityT subSo = getCastorObject().getSensitivityGoal();
		if(subSo!=null) {
			this.boSensitivityGoal = new alma.valuetypes.Sensitivity(subSo);
		}
	}
	public void setSensitivityGoal(alma.valuetypes.Sensitivity newValue) {
		getCastorObject().setSensitivityGoal(newValue.getCastorObject());
		this.boSensitivityGoal = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ScienceParameters.sensitivityGoal", newValue);
	}
	public alma.valuetypes.Sensitivity gettrueSensitivityGoal() {
		return this.boSensitivityGoal;
	}
	public alma.valuetypes.Sensitivity getSensitivityGoal() {
		alma.valuetypes.Sensitivity ret = gettrueSensitivityGoal();
		if(ret==null) {
			ret = alma.valuetypes.Sensitivity.createSensitivity();
			setSensitivityGoal(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.ScienceParametersT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.ScienceParametersT) storageObject;
	}
	public alma.obsprep.bo.schedblock.ScienceParameters deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.ScienceParameters) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.ScienceParameters invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedScienceParameters();
	}
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.ScienceParametersData orig = (alma.obsprep.bo.schedblock.data.ScienceParametersData)original;
		// Only values that are set are copied. The gettrue getters keep unset values unset in the
		// copy instead of creating defaults the way the plain getters would.
		if(orig.gettrueIntegrationTime() != null) {
			setIntegrationTime((alma.valuetypes.IntTimeSource)copier.cpAttr(orig.gettrueIntegrationTime()));
		}
		if(orig.gettrueSensitivityGoal() != null) {
			setSensitivityGoal((alma.valuetypes.Sensitivity)copier.cpAttr(orig.gettrueSensitivityGoal()));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Runs after the superclass has wrapped its own fields, and only fills caches from what
		// storage holds.
		wrapIntegrationTime();
		wrapSensitivityGoal();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		// With no bys, only the superclass list is returned. Only UmlAttribution adds this class's
		// two values; other kinds add nothing here.
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueIntegrationTime());
					addToCollection(r, gettrueSensitivityGoal());
					break;
				default:
			}
		}
		return r;
	}
}

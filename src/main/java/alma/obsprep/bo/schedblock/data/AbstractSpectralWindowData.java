/*
 * Gives a spectral window, a child of a base-band config, a business-object view over its
 * XML-bound storage object. Strings, ints and booleans are read and written straight through to
 * storage. The two frequencies are cached as wrappers that wrapObjects builds after loading and
 * the setters keep in step. Static factories build storage with fixed defaults, and only
 * createAbstractSpectralWindow also runs initAsNew. Copying, reference listing and parent linking
 * call the superclass first and then add this level's fields.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over an AbstractSpectralWindowT storage object.
 */
public abstract class AbstractSpectralWindowData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only parent type allowed; addToParent and removeFromParent both key on it.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.AbstractBaseBandConfig.class});
	/**
	 * Cached frequency wrappers: null until wrapObjects finds stored values or a setter or lazy
	 * getter supplies them.
	 */
	private alma.valuetypes.Frequency boCenterFrequency = null;
	private alma.valuetypes.Frequency boEffectiveBandwidth = null;
	protected AbstractSpectralWindowData(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT castorObject) {
		super(castorObject);
	}
	/**
	 * Builds storage and applies the defaults. The patch is called through AbstractSpectralWindow,
	 * so a static patch method declared there hides this one and runs instead.
	 */
	protected final static alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT createAbstractSpectralWindowT() {
		alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT ret = new alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT();
		alma.obsprep.bo.schedblock.AbstractSpectralWindow.patchAbstractSpectralWindowT(ret);
		return ret;
	}
	/**
	 * Defaults for new storage: averaging factor 1, window in use, and polarisation products set
	 * to "XX,YY". Name, side band and the frequencies are left unset.
	 */
	protected final static void patchAbstractSpectralWindowT(alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT castorObject) {
		castorObject.setSpectralAveragingFactor(1);
		castorObject.setUseThisSpectralWindow(true);
		castorObject.setPolnProducts("XX,YY");
	}
	/**
	 * Builds a window on patched storage without initAsNew; deepCopy's subclass-typed path reaches
	 * it through invokeCreateUnitialized.
	 */
	private final static alma.obsprep.bo.schedblock.AbstractSpectralWindow createUnitializedAbstractSpectralWindow() {
		return new alma.obsprep.bo.schedblock.AbstractSpectralWindow(alma.obsprep.bo.schedblock.AbstractSpectralWindow.createAbstractSpectralWindowT());
	}
	/**
	 * The public factory: it builds the same patched storage as above and then runs initAsNew.
	 */
	public static alma.obsprep.bo.schedblock.AbstractSpectralWindow createAbstractSpectralWindow() {
		alma.obsprep.bo.schedblock.AbstractSpectralWindow ret = new alma.obsprep.bo.schedblock.AbstractSpectralWindow(alma.obsprep.bo.schedblock.AbstractSpectralWindow.createAbstractSpectralWindowT());
		((AbstractSpectralWindowData)ret).initAsNew();
		return ret;
	}
	public void setName(String newValue) {
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.name", newValue);
	}
	public String gettrueName() {
		return getCastorObject().getName();
	}
	/**
	 * A null name is replaced by "" and written back through the setter, so reading an unnamed
	 * window stores the name and fires an event.
	 */
	public String getName() {
		String ret = gettrueName();
		if(ret==null) {
			ret = "";
			setName(ret);
		}
		return ret;
	}
	public void setSideBand(String newValue) {
		getCastorObject().setSideBand(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.sideBand", newValue);
	}
	public String gettrueSideBand() {
		return getCastorObject().getSideBand();
	}
	/**
	 * Unlike getName, this applies no default, so it returns null when no side band is stored.
	 */
	public String getSideBand() {
		return gettrueSideBand();
	}
	private void wrapCenterFrequency() {
		alma.entity.xmlbinding.valuetypes.FrequencyT subSo = getCastorObject().getCenterFrequency();
		if(subSo!=null) {
			this.boCenterFrequency = new alma.valuetypes.Frequency(subSo);
		}
	}
	/**
	 * newValue must be non-null because its storage object is read first. Storage and cache then
	 * refer to the same value.
	 */
	public void setCenterFrequency(alma.valuetypes.Frequency newValue) {
		getCastorObject().setCenterFrequency(newValue.getCastorObject());
		this.boCenterFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.centerFrequency", newValue);
	}
	public alma.valuetypes.Frequency gettrueCenterFrequency() {
		return this.boCenterFrequency;
	}
	/**
	 * When unset, creates a fresh Frequency and stores it through the setter. The read then
	 * changes storage and notifies listeners.
	 */
	public alma.valuetypes.Frequency getCenterFrequency() {
		alma.valuetypes.Frequency ret = gettrueCenterFrequency();
		if(ret==null) {
			ret = alma.valuetypes.Frequency.createFrequency();
			setCenterFrequency(ret);
		}
		return ret;
	}
	private void wrapEffectiveBandwidth() {
		alma.entity.xmlbinding.valuetypes.FrequencyT subSo = getCastorObject().getEffectiveBandwidth();
		if(subSo!=null) {
			this.boEffectiveBandwidth = new alma.valuetypes.Frequency(subSo);
		}
	}
	public void setEffectiveBandwidth(alma.valuetypes.Frequency newValue) {
		getCastorObject().setEffectiveBandwidth(newValue.getCastorObject());
		this.boEffectiveBandwidth = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.effectiveBandwidth", newValue);
	}
	public alma.valuetypes.Frequency gettrueEffectiveBandwidth() {
		return this.boEffectiveBandwidth;
	}
	public alma.valuetypes.Frequency getEffectiveBandwidth() {
		alma.valuetypes.Frequency ret = gettrueEffectiveBandwidth();
		if(ret==null) {
			ret = alma.valuetypes.Frequency.createFrequency();
			setEffectiveBandwidth(ret);
		}
		return ret;
	}
	/**
	 * The Integer wrapper only carries the value in the event; the int itself lives in storage.
	 */
	public void setEffectiveNumberOfChannels(int newValue) {
		getCastorObject().setEffectiveNumberOfChannels(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.effectiveNumberOfChannels", Integer.valueOf(newValue));
	}
	public int gettrueEffectiveNumberOfChannels() {
		return getCastorObject().getEffectiveNumberOfChannels();
	}
	public int getEffectiveNumberOfChannels() {
		return gettrueEffectiveNumberOfChannels();
	}
	/**
	 * Tells an explicitly stored channel count from the primitive default the getter returns.
	 */
	public boolean hasEffectiveNumberOfChannels() {
		return getCastorObject().hasEffectiveNumberOfChannels();
	}
	/**
	 * New windows start at 1 from the patch, so hasSpectralAveragingFactor is true for them unless
	 * the storage object says otherwise.
	 */
	public void setSpectralAveragingFactor(int newValue) {
		getCastorObject().setSpectralAveragingFactor(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.spectralAveragingFactor", Integer.valueOf(newValue));
	}
	public int gettrueSpectralAveragingFactor() {
		return getCastorObject().getSpectralAveragingFactor();
	}
	public int getSpectralAveragingFactor() {
		return gettrueSpectralAveragingFactor();
	}
	public boolean hasSpectralAveragingFactor() {
		return getCastorObject().hasSpectralAveragingFactor();
	}
	public void setPolnProducts(String newValue) {
		getCastorObject().setPolnProducts(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.polnProducts", newValue);
	}
	public String gettruePolnProducts() {
		return getCastorObject().getPolnProducts();
	}
	public String getPolnProducts() {
		return gettruePolnProducts();
	}
	public void setUseThisSpectralWindow(boolean newValue) {
		getCastorObject().setUseThisSpectralWindow(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.useThisSpectralWindow", Boolean.valueOf(newValue));
	}
	public boolean gettrueUseThisSpectralWindow() {
		return getCastorObject().getUseThisSpectralWindow();
	}
	public boolean getUseThisSpectralWindow() {
		return gettrueUseThisSpectralWindow();
	}
	public boolean hasUseThisSpectralWindow() {
		return getCastorObject().hasUseThisSpectralWindow();
	}
	public alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT) storageObject;
	}
	/**
	 * Narrows the superclass copy to the concrete window type for callers.
	 */
	public alma.obsprep.bo.schedblock.AbstractSpectralWindow deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.AbstractSpectralWindow) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.AbstractSpectralWindow invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedAbstractSpectralWindow();
	}
	/**
	 * Copies only what the original actually holds: strings by value, frequencies through the
	 * copier's attribute copy, and primitives only where their has-flag is set. Fields unset in
	 * the original keep the defaults patched into the new storage.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.AbstractSpectralWindowData orig = (alma.obsprep.bo.schedblock.data.AbstractSpectralWindowData)original;
		if(orig.gettrueName() != null) {
			setName(orig.gettrueName());
		}
		if(orig.gettrueSideBand() != null) {
			setSideBand(orig.gettrueSideBand());
		}
		if(orig.gettrueCenterFrequency() != null) {
			setCenterFrequency((alma.valuetypes.Frequency)copier.cpAttr(orig.gettrueCenterFrequency()));
		}
		if(orig.gettrueEffectiveBandwidth() != null) {
			setEffectiveBandwidth((alma.valuetypes.Frequency)copier.cpAttr(orig.gettrueEffectiveBandwidth()));
		}
		if(orig.hasEffectiveNumberOfChannels()) {
			setEffectiveNumberOfChannels(orig.getEffectiveNumberOfChannels());
		}
		if(orig.hasSpectralAveragingFactor()) {
			setSpectralAveragingFactor(orig.getSpectralAveragingFactor());
		}
		if(orig.gettruePolnProducts() != null) {
			setPolnProducts(orig.gettruePolnProducts());
		}
		if(orig.hasUseThisSpectralWindow()) {
			setUseThisSpectralWindow(orig.getUseThisSpectralWindow());
		}
	}
	/**
	 * After loading, builds the frequency caches from storage once the superclass has wrapped its
	 * own parts.
	 */
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapCenterFrequency();
		wrapEffectiveBandwidth();
	}
	/**
	 * Only the two frequencies are reported, and only as attributes. This level adds nothing for
	 * any other relation kind.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueCenterFrequency());
					addToCollection(r, gettrueEffectiveBandwidth());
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
	 * A null parent is ignored. A base-band config adds this window to its own list, and any other
	 * type raises ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.AbstractBaseBandConfig) {
			((alma.obsprep.bo.schedblock.AbstractBaseBandConfig) newParent).addAbstractSpectralWindow((alma.obsprep.bo.schedblock.AbstractSpectralWindow)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Asks the current base-band config parent to drop this window; with no parent, or another
	 * parent type, it does nothing.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.AbstractBaseBandConfig) {
			((alma.obsprep.bo.schedblock.AbstractBaseBandConfig) oldParent).removeAbstractSpectralWindow((alma.obsprep.bo.schedblock.AbstractSpectralWindow)this);
		}
	}
}

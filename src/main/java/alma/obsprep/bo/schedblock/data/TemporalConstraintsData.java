/*
 * Wraps a TemporalConstraintsT storage object. Start and end times are read and written straight
 * through to it as strings. The allowed margin is also kept as a Time wrapper in boAllowedMargin,
 * which wrapObjects builds from the stored TimeT and setAllowedMargin replaces. Each setter writes
 * the storage object first and then fires a property-change event named after the
 * TemporalConstraints attribute. Copying runs through invokeCreateUnitialized and
 * initAttribsAndPartsFrom. The object hangs only under a SchedBlock, which holds it through
 * addTemporalConstraints and removeTemporalConstraints.
 */
package alma.obsprep.bo.schedblock.data;

/**
 * Business-object layer over a TemporalConstraintsT storage object.
 */
public abstract class TemporalConstraintsData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild {
	/**
	 * The only legal parent type; getParentTypes hands out this same fixed-size list.
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(new Class[] {alma.obsprep.bo.schedblock.SchedBlock.class});
	/**
	 * Stays null until wrapObjects finds a stored margin, or setAllowedMargin or getAllowedMargin
	 * assigns one; it must be the Time whose TimeT sits in the storage object.
	 */
	private alma.valuetypes.Time boAllowedMargin = null;
	protected TemporalConstraintsData(alma.entity.xmlbinding.schedblock.TemporalConstraintsT castorObject) {
		super(castorObject);
	}
	/**
	 * Builds a blank storage object and passes it through the patch hook reached via
	 * TemporalConstraints; the hook declared in this class leaves it unchanged.
	 */
	protected final static alma.entity.xmlbinding.schedblock.TemporalConstraintsT createTemporalConstraintsT() {
		alma.entity.xmlbinding.schedblock.TemporalConstraintsT ret = new alma.entity.xmlbinding.schedblock.TemporalConstraintsT();
		alma.obsprep.bo.schedblock.TemporalConstraints.patchTemporalConstraintsT(ret);
		return ret;
	}
	protected final static void patchTemporalConstraintsT(alma.entity.xmlbinding.schedblock.TemporalConstraintsT castorObject) {
	}
	/**
	 * Unlike createTemporalConstraints, this skips initAsNew, so copying can fill the fields
	 * itself.
	 */
	private final static alma.obsprep.bo.schedblock.TemporalConstraints createUnitializedTemporalConstraints() {
		return new alma.obsprep.bo.schedblock.TemporalConstraints(alma.obsprep.bo.schedblock.TemporalConstraints.createTemporalConstraintsT());
	}
	public static alma.obsprep.bo.schedblock.TemporalConstraints createTemporalConstraints() {
		alma.obsprep.bo.schedblock.TemporalConstraints ret = new alma.obsprep.bo.schedblock.TemporalConstraints(alma.obsprep.bo.schedblock.TemporalConstraints.createTemporalConstraintsT());
		((TemporalConstraintsData)ret).initAsNew();
		return ret;
	}
	public void setStartTime(String newValue) {
		getCastorObject().setStartTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.TemporalConstraints.startTime", newValue);
	}
	public String gettrueStartTime() {
		return getCastorObject().getStartTime();
	}
	public String getStartTime() {
		return gettrueStartTime();
	}
	public void setEndTime(String newValue) {
		getCastorObject().setEndTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.TemporalConstraints.endTime", newValue);
	}
	public String gettrueEndTime() {
		return getCastorObject().getEndTime();
	}
	public String getEndTime() {
		return gettrueEndTime();
	}
	private void wrapAllowedMargin() {
		alma.entity.xmlbinding.valuetypes.TimeT subSo = getCastorObject().getAllowedMargin();
		if(subSo!=null) {
			this.boAllowedMargin = new alma.valuetypes.Time(subSo);
		}
	}
	/**
	 * The TimeT is stored before the wrapper is cached, so getCastorObject and
	 * gettrueAllowedMargin agree when the event fires.
	 */
	public void setAllowedMargin(alma.valuetypes.Time newValue) {
		getCastorObject().setAllowedMargin(newValue.getCastorObject());
		this.boAllowedMargin = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.TemporalConstraints.allowedMargin", newValue);
	}
	public alma.valuetypes.Time gettrueAllowedMargin() {
		return this.boAllowedMargin;
	}
	/**
	 * Unlike gettrueAllowedMargin, this never returns null. On a first call with no margin it
	 * creates a Time and stores it through setAllowedMargin, which fires a change event, so merely
	 * reading alters the storage object.
	 */
	public alma.valuetypes.Time getAllowedMargin() {
		alma.valuetypes.Time ret = gettrueAllowedMargin();
		if(ret==null) {
			ret = alma.valuetypes.Time.createTime();
			setAllowedMargin(ret);
		}
		return ret;
	}
	public alma.entity.xmlbinding.schedblock.TemporalConstraintsT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.TemporalConstraintsT) storageObject;
	}
	public alma.obsprep.bo.schedblock.TemporalConstraints deepCopy() throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.TemporalConstraints) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.TemporalConstraints invokeCreateUnitialized() throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedTemporalConstraints();
	}
	/**
	 * Only non-null values are copied, so an unset field stays unset in the copy. The margin is
	 * read with gettrueAllowedMargin so the original gets no default margin, and the copier
	 * duplicates it while the strings are shared.
	 */
	protected void initAttribsAndPartsFrom(alma.hla.runtime.obsprep.bo.IBusinessObject original, alma.hla.runtime.obsprep.bo.Copier copier) throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.TemporalConstraintsData orig = (alma.obsprep.bo.schedblock.data.TemporalConstraintsData)original;
		if(orig.gettrueStartTime() != null) {
			setStartTime(orig.gettrueStartTime());
		}
		if(orig.gettrueEndTime() != null) {
			setEndTime(orig.gettrueEndTime());
		}
		if(orig.gettrueAllowedMargin() != null) {
			setAllowedMargin((alma.valuetypes.Time)copier.cpAttr(orig.gettrueAllowedMargin()));
		}
	}
	public void wrapObjects(alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects, java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		// Runs after the base class has done its wrapping; a stored margin of null leaves any
		// earlier wrapper in place.
		wrapAllowedMargin();
	}
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		// Only UmlAttribution adds the margin wrapper to the list from the base class; other kinds
		// add nothing here.
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlAttribution:
					addToCollection(r, gettrueAllowedMargin());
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
	 * A null parent is ignored, a SchedBlock takes this object through addTemporalConstraints, and
	 * any other type raises ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) newParent).addTemporalConstraints((alma.obsprep.bo.schedblock.TemporalConstraints)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Does nothing when the current parent is not a SchedBlock, including when there is no parent.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			((alma.obsprep.bo.schedblock.SchedBlock) oldParent).removeTemporalConstraints((alma.obsprep.bo.schedblock.TemporalConstraints)this);
		}
	}
}

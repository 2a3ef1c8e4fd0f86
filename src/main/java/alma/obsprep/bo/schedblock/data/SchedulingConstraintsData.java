/*
 * Wraps a Castor-bound SchedulingConstraintsT record as the scheduling-constraints business object
 * that a SchedBlock owns. Scalar, enum and string-list properties are read and written straight
 * through to the Castor object. Value-typed properties (angles, frequency, coordinates) are cached
 * as wrapper objects in fields, and each setter keeps those fields in step with the Castor child.
 * After a record is loaded, wrapObjects must run to rebuild the wrappers and to resolve the
 * representative Target reference, either at once or later through the referrers list. Every
 * mutator fires a property-change event named after its property, and deep copying fills values in
 * initAttribsAndPartsFrom and the Target link in initEntityReferencesFrom.
 */
package alma.obsprep.bo.schedblock.data;

public abstract class SchedulingConstraintsData extends alma.hla.runtime.obsprep.bo.BusinessObject implements alma.hla.runtime.obsprep.bo.IBusinessObject,alma.hla.runtime.obsprep.bo.CompositionChild
	{
	/**
	 * Receiver band names taken from the string form of the Castor enum;
	 * setRepresentativeReceiverBand accepts exactly these strings.
	 */
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_01 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_01.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_02 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_02.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_03 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_03.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_04 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_04.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_05 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_05.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_06 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_06.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_07 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_07.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_08 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_08.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_09 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_09.toString();
	public static final String REPRESENTATIVERECEIVERBAND_ALMA_RB_10 = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.ALMA_RB_10.toString();
	public static final String REPRESENTATIVERECEIVERBAND_UNDEFINED = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.UNDEFINED.toString();
	
	/**
	 * All eleven band names, with undefined last. The getter hands out this array itself rather
	 * than a copy, so writing into it changes what every caller sees.
	 */
	protected static String[] knownRepresentativeReceiverBandList = 
		{
			REPRESENTATIVERECEIVERBAND_ALMA_RB_01,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_02,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_03,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_04,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_05,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_06,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_07,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_08,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_09,
			REPRESENTATIVERECEIVERBAND_ALMA_RB_10,
			REPRESENTATIVERECEIVERBAND_UNDEFINED
		};
	/**
	 * a list of Class objects that designate the permitted types of parent for
	 * this BO
	 */
	private static java.util.List<Class> parentTypes = java.util.Arrays.asList(
		new Class[]
		{
			alma.obsprep.bo.schedblock.SchedBlock.class
		}
	);

	/**
	 * Cached wrappers around the Castor children of the same names; null means the child was
	 * absent when wrapped, or was never set. The setters update the Castor child and the field
	 * together, so neither should be assigned on its own.
	 */
	private alma.valuetypes.Frequency boRepresentativeFrequency = null;
	private alma.valuetypes.Angle boMinAcceptableAngResolution = null;
	private alma.valuetypes.Angle boMaxAcceptableAngResolution = null;
	private alma.valuetypes.SkyCoordinates boRepresentativeCoordinates = null;
	private alma.valuetypes.Angle boScienceGoalDesiredResolution = null;
	private alma.valuetypes.Angle boScienceGoalLargestAngularScale = null;
	/**
	 * Proxy for the representative Target; null means no target is linked, and
	 * getRepresentativeTarget then returns null.
	 */
	private alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target> _TargetProxy = null;
	/**
	 * New instances come from the static factories, which prepare the Castor object before it is
	 * wrapped here.
	 */
	protected SchedulingConstraintsData (alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject){
		super(castorObject);
	}
	/**
	 * Public route to the protected Castor factory, so tests can get a patched
	 * SchedulingConstraintsT without building a business object.
	 */
	public static alma.entity.xmlbinding.schedblock.SchedulingConstraintsT testsupport_createSchedulingConstraintsT() {
		return alma.obsprep.bo.schedblock.SchedulingConstraints.createSchedulingConstraintsT();
	}
	/**
	 * Builds an empty Castor record and runs the patch on it, so a fresh record starts with
	 * isSimultaneous explicitly stored as false and hasIsSimultaneous returns true.
	 */
	protected final static alma.entity.xmlbinding.schedblock.SchedulingConstraintsT createSchedulingConstraintsT() {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT ret = new alma.entity.xmlbinding.schedblock.SchedulingConstraintsT();
		alma.obsprep.bo.schedblock.SchedulingConstraints.patchSchedulingConstraintsT(ret);
		return ret;
	}
	protected final static void patchSchedulingConstraintsT(alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject) {
		castorObject.setIsSimultaneous(false);
	};
	/**
	 * Skips initAsNew; deepCopy reaches this through invokeCreateUnitialized and then fills the
	 * instance from the original.
	 */
	private final static alma.obsprep.bo.schedblock.SchedulingConstraints createUnitializedSchedulingConstraints() {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT so = alma.obsprep.bo.schedblock.SchedulingConstraints.createSchedulingConstraintsT();
		return new alma.obsprep.bo.schedblock.SchedulingConstraints(so);
	}
	/**
	 * Factory method to create a new bo with castor object and entity properly initialized
	 */
	public static alma.obsprep.bo.schedblock.SchedulingConstraints createSchedulingConstraints() {
		// Same Castor preparation as the uninitialized factory, followed by initAsNew, which is
		// what separates a brand-new object from a copy target.
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT so = alma.obsprep.bo.schedblock.SchedulingConstraints.createSchedulingConstraintsT();
		alma.obsprep.bo.schedblock.SchedulingConstraints ret = new alma.obsprep.bo.schedblock.SchedulingConstraints(so);
		((alma.obsprep.bo.schedblock.data.SchedulingConstraintsData)ret).initAsNew();
		return ret;
	}
	/**
	 * Called from wrapObjects after loading. When the Castor child is absent, the field keeps its
	 * current value rather than being reset to null; the other wrap methods below follow the same
	 * rule.
	 */
	private void wrapRepresentativeFrequency() {
		alma.entity.xmlbinding.valuetypes.FrequencyT subSo = getCastorObject().getRepresentativeFrequency();
		if(subSo!=null) {
			alma.valuetypes.Frequency subBo = new alma.valuetypes.Frequency(subSo);
			this.boRepresentativeFrequency = subBo;
		}
	}
	/**
	 * newValue must be non-null, because its Castor object is read before anything is stored. The
	 * Castor child is set first, then the cache, and only then are listeners told.
	 */
	public void setRepresentativeFrequency(alma.valuetypes.Frequency newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.FrequencyT subCastorObject = newValue.getCastorObject();
		castorObject.setRepresentativeFrequency(subCastorObject);
		this.boRepresentativeFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.representativeFrequency", newValue);
	}
	/**
	 * Raw read with no side effects, returning null when unset. Copying and referencedBOs use this
	 * form so that they never create values.
	 */
	public alma.valuetypes.Frequency gettrueRepresentativeFrequency() {
		return this.boRepresentativeFrequency;
	}
	/**
	 * Lazy default: when nothing is set, this creates a default Frequency and installs it through
	 * the setter. A plain read can therefore change the Castor record and fire a property-change
	 * event.
	 */
	public alma.valuetypes.Frequency getRepresentativeFrequency() {
		alma.valuetypes.Frequency ret = gettrueRepresentativeFrequency();
		if(ret==null) {
			ret = alma.valuetypes.Frequency.createFrequency();
			setRepresentativeFrequency(ret);
		}
		return ret;
	}
	/**
	 * Same wrap rule as for the representative frequency: an absent Castor child leaves the cached
	 * Angle as it was.
	 */
	private void wrapMinAcceptableAngResolution() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getMinAcceptableAngResolution();
		if(subSo!=null) {
			alma.valuetypes.Angle subBo = new alma.valuetypes.Angle(subSo);
			this.boMinAcceptableAngResolution = subBo;
		}
	}
	public void setMinAcceptableAngResolution(alma.valuetypes.Angle newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.AngleT subCastorObject = newValue.getCastorObject();
		castorObject.setMinAcceptableAngResolution(subCastorObject);
		this.boMinAcceptableAngResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.minAcceptableAngResolution", newValue);
	}
	public alma.valuetypes.Angle gettrueMinAcceptableAngResolution() {
		return this.boMinAcceptableAngResolution;
	}
	/**
	 * Same lazy default as getRepresentativeFrequency, using a default Angle; call
	 * gettrueMinAcceptableAngResolution to test for absence without creating one.
	 */
	public alma.valuetypes.Angle getMinAcceptableAngResolution() {
		alma.valuetypes.Angle ret = gettrueMinAcceptableAngResolution();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setMinAcceptableAngResolution(ret);
		}
		return ret;
	}
	private void wrapMaxAcceptableAngResolution() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getMaxAcceptableAngResolution();
		if(subSo!=null) {
			alma.valuetypes.Angle subBo = new alma.valuetypes.Angle(subSo);
			this.boMaxAcceptableAngResolution = subBo;
		}
	}
	public void setMaxAcceptableAngResolution(alma.valuetypes.Angle newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.AngleT subCastorObject = newValue.getCastorObject();
		castorObject.setMaxAcceptableAngResolution(subCastorObject);
		this.boMaxAcceptableAngResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.maxAcceptableAngResolution", newValue);
	}
	public alma.valuetypes.Angle gettrueMaxAcceptableAngResolution() {
		return this.boMaxAcceptableAngResolution;
	}
	public alma.valuetypes.Angle getMaxAcceptableAngResolution() {
		alma.valuetypes.Angle ret = gettrueMaxAcceptableAngResolution();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setMaxAcceptableAngResolution(ret);
		}
		return ret;
	}
	/**
	 * Primitive property held only in the Castor object; the value is boxed for the event.
	 */
	public void setDynamicRange(double newValue) {
		getCastorObject().setDynamicRange(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.dynamicRange", new Double(newValue));
	}
	public double gettrueDynamicRange() {
		return getCastorObject().getDynamicRange();
	}
	public double getDynamicRange() {
		return gettrueDynamicRange();
	}
	/**
	 * Tells an unset dynamic range apart from a stored one, since getDynamicRange returns a plain
	 * double in both cases. initAttribsAndPartsFrom relies on this check to copy only stored
	 * values.
	 */
	public boolean hasDynamicRange() {
		return getCastorObject().hasDynamicRange();
	}
	private void wrapRepresentativeCoordinates() {
		alma.entity.xmlbinding.valuetypes.SkyCoordinatesT subSo = getCastorObject().getRepresentativeCoordinates();
		if(subSo!=null) {
			alma.valuetypes.SkyCoordinates subBo = new alma.valuetypes.SkyCoordinates(subSo);
			this.boRepresentativeCoordinates = subBo;
		}
	}
	public void setRepresentativeCoordinates(alma.valuetypes.SkyCoordinates newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.SkyCoordinatesT subCastorObject = newValue.getCastorObject();
		castorObject.setRepresentativeCoordinates(subCastorObject);
		this.boRepresentativeCoordinates = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.representativeCoordinates", newValue);
	}
	public alma.valuetypes.SkyCoordinates gettrueRepresentativeCoordinates() {
		return this.boRepresentativeCoordinates;
	}
	public alma.valuetypes.SkyCoordinates getRepresentativeCoordinates() {
		alma.valuetypes.SkyCoordinates ret = gettrueRepresentativeCoordinates();
		if(ret==null) {
			ret = alma.valuetypes.SkyCoordinates.createSkyCoordinates();
			setRepresentativeCoordinates(ret);
		}
		return ret;
	}
	/**
	 * valueOf turns the string into the Castor enum constant. A string outside
	 * knownRepresentativeReceiverBandList makes it throw IllegalArgumentException before the
	 * record changes or any event fires.
	 */
	public void setRepresentativeReceiverBand(java.lang.String newValue)
		throws IllegalArgumentException {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType castorEnumElement = alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType.valueOf(newValue);
		castorObject.setRepresentativeReceiverBand(castorEnumElement);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.representativeReceiverBand", newValue);
	}
	/**
	 * Returns null when no band is stored, and otherwise the same string form the constants use.
	 */
	public String getRepresentativeReceiverBand() {
		alma.entity.xmlbinding.schedblock.types.SchedulingConstraintsTRepresentativeReceiverBandType value = getCastorObject().getRepresentativeReceiverBand();
		return (value==null)?null:value.toString();
	}
	public static String[] getKnownRepresentativeReceiverBandList() {
		return knownRepresentativeReceiverBandList;
	}
	/**
	 * Replaces the whole list: every old entry is removed, and each new one is inserted at its own
	 * index, so ["a","b"] ends with a at 0 and b at 1. Listeners get one event per removal and one
	 * per insertion. bos must be non-null.
	 */
	public void setRequiredReceiverBands(String[] bos) {
		clearRequiredReceiverBands();
		for(int i=0; i<bos.length; i++) {
			addRequiredReceiverBands(i, bos[i]);
		}
	}
	/**
	 * List properties have no lazy default, so the raw and regular getters both just return a
	 * fresh array.
	 */
	public String[] gettrueRequiredReceiverBands() {
		return getRequiredReceiverBands();
	}
	/**
	 * Builds a new array on each call by reading the Castor list index by index, so changing the
	 * returned array does not change the record.
	 */
	public String[] getRequiredReceiverBands() {
		int size = getRequiredReceiverBandsCount();
		String[] ret = new String[size];
		for(int i=0; i<size; i++) {
			ret[i] = getRequiredReceiverBands(i);
		}
		return ret;
	}
	/**
	 * Appends by inserting at the current count.
	 */
	public void addRequiredReceiverBands(String bo) {
		addRequiredReceiverBands(getRequiredReceiverBandsCount(), bo);
	}
	/**
	 * The count is captured once. Each pass then reads whatever sits at index 0 and removes that
	 * value, so the loop empties the list without indexing into its shrinking range. For
	 * ["x","y"], pass one removes x and pass two removes y.
	 */
	public void clearRequiredReceiverBands() {
		int size = getRequiredReceiverBandsCount();
		for(int i=0; i<size; i++) {
			String first = getRequiredReceiverBands(0);
			removeRequiredReceiverBands(first);
		}
	}
	/**
	 * The index is passed straight to the Castor list, which declares IndexOutOfBoundsException
	 * for a bad position; the single-argument overload uses the current count to append.
	 */
	public void addRequiredReceiverBands(int index, java.lang.String arg)
		throws IndexOutOfBoundsException {
		getCastorObject().addRequiredReceiverBands(index, arg);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.requiredReceiverBands", arg);
	}
	public String getRequiredReceiverBands(int index)
		throws IndexOutOfBoundsException {
		return getCastorObject().getRequiredReceiverBands(index);
	}
	public void removeRequiredReceiverBands(java.lang.String arg) {
		boolean ok = getCastorObject().removeRequiredReceiverBands(arg);
		ok = true;
		if(ok) {
			firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.requiredReceiverBands", arg);
		}
	}
	public int getRequiredReceiverBandsCount() {
		return getCastorObject().getRequiredReceiverBandsCount();
	}
	/**
	 * Same clear-then-insert replacement as setRequiredReceiverBands, applied to configuration
	 * names, with one event per removal and per insertion.
	 */
	public void setNominalConfiguration(String[] bos) {
		clearNominalConfiguration();
		for(int i=0; i<bos.length; i++) {
			addNominalConfiguration(i, bos[i]);
		}
	}
	public String[] gettrueNominalConfiguration() {
		return getNominalConfiguration();
	}
	public String[] getNominalConfiguration() {
		int size = getNominalConfigurationCount();
		String[] ret = new String[size];
		for(int i=0; i<size; i++) {
			ret[i] = getNominalConfiguration(i);
		}
		return ret;
	}
	public void addNominalConfiguration(String bo) {
		addNominalConfiguration(getNominalConfigurationCount(), bo);
	}
	/**
	 * Same capture-the-count, remove-the-first loop as clearRequiredReceiverBands.
	 */
	public void clearNominalConfiguration() {
		int size = getNominalConfigurationCount();
		for(int i=0; i<size; i++) {
			String first = getNominalConfiguration(0);
			removeNominalConfiguration(first);
		}
	}
	public void addNominalConfiguration(int index, java.lang.String arg)
		throws IndexOutOfBoundsException {
		getCastorObject().addNominalConfiguration(index, arg);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.nominalConfiguration", arg);
	}
	public String getNominalConfiguration(int index)
		throws IndexOutOfBoundsException {
		return getCastorObject().getNominalConfiguration(index);
	}
	public void removeNominalConfiguration(java.lang.String arg) {
		boolean ok = getCastorObject().removeNominalConfiguration(arg);
		ok = true;
		if(ok) {
			firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.nominalConfiguration", arg);
		}
	}
	public int getNominalConfigurationCount() {
		return getCastorObject().getNominalConfigurationCount();
	}
	private void wrapScienceGoalDesiredResolution() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getScienceGoalDesiredResolution();
		if(subSo!=null) {
			alma.valuetypes.Angle subBo = new alma.valuetypes.Angle(subSo);
			this.boScienceGoalDesiredResolution = subBo;
		}
	}
	/**
	 * newValue must be non-null. The Castor child, the cached field and the event are updated in
	 * the same order as in the other value-typed setters.
	 */
	public void setScienceGoalDesiredResolution(alma.valuetypes.Angle newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.AngleT subCastorObject = newValue.getCastorObject();
		castorObject.setScienceGoalDesiredResolution(subCastorObject);
		this.boScienceGoalDesiredResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.scienceGoalDesiredResolution", newValue);
	}
	public alma.valuetypes.Angle gettrueScienceGoalDesiredResolution() {
		return this.boScienceGoalDesiredResolution;
	}
	/**
	 * Creates and installs a default Angle when unset, firing an event. Use the raw getter when
	 * only checking for presence.
	 */
	public alma.valuetypes.Angle getScienceGoalDesiredResolution() {
		alma.valuetypes.Angle ret = gettrueScienceGoalDesiredResolution();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setScienceGoalDesiredResolution(ret);
		}
		return ret;
	}
	private void wrapScienceGoalLargestAngularScale() {
		alma.entity.xmlbinding.valuetypes.AngleT subSo = getCastorObject().getScienceGoalLargestAngularScale();
		if(subSo!=null) {
			alma.valuetypes.Angle subBo = new alma.valuetypes.Angle(subSo);
			this.boScienceGoalLargestAngularScale = subBo;
		}
	}
	public void setScienceGoalLargestAngularScale(alma.valuetypes.Angle newValue) {
		alma.entity.xmlbinding.schedblock.SchedulingConstraintsT castorObject = getCastorObject();
		alma.entity.xmlbinding.valuetypes.AngleT subCastorObject = newValue.getCastorObject();
		castorObject.setScienceGoalLargestAngularScale(subCastorObject);
		this.boScienceGoalLargestAngularScale = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.scienceGoalLargestAngularScale", newValue);
	}
	public alma.valuetypes.Angle gettrueScienceGoalLargestAngularScale() {
		return this.boScienceGoalLargestAngularScale;
	}
	public alma.valuetypes.Angle getScienceGoalLargestAngularScale() {
		alma.valuetypes.Angle ret = gettrueScienceGoalLargestAngularScale();
		if(ret==null) {
			ret = alma.valuetypes.Angle.createAngle();
			setScienceGoalLargestAngularScale(ret);
		}
		return ret;
	}
	/**
	 * The factory already stores false here, so even an untouched new object reports
	 * hasIsSimultaneous as true.
	 */
	public void setIsSimultaneous(boolean newValue) {
		getCastorObject().setIsSimultaneous(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.isSimultaneous", new Boolean(newValue));
	}
	public boolean gettrueIsSimultaneous() {
		return getCastorObject().getIsSimultaneous();
	}
	public boolean getIsSimultaneous() {
		return gettrueIsSimultaneous();
	}
	public boolean hasIsSimultaneous() {
		return getCastorObject().hasIsSimultaneous();
	}
	/**
	 * Replaces the UID string list using the same clear-then-insert scheme, with the array
	 * positions preserved.
	 */
	public void setSimultaneousSbUid(java.lang.String[] bos) {
		clearSimultaneousSbUid();
		for(int i=0; i<bos.length; i++) {
			addSimultaneousSbUid(i, bos[i]);
		}
	}
	public String[] gettrueSimultaneousSbUid() {
		return getSimultaneousSbUid();
	}
	public String[] getSimultaneousSbUid() {
		int size = getSimultaneousSbUidCount();
		String[] ret = new String[size];
		for(int i=0; i<size; i++) {
			ret[i] = getSimultaneousSbUid(i);
		}
		return ret;
	}
	public void addSimultaneousSbUid(String bo) {
		addSimultaneousSbUid(getSimultaneousSbUidCount(), bo);
	}
	public void clearSimultaneousSbUid() {
		int size = getSimultaneousSbUidCount();
		for(int i=0; i<size; i++) {
			String first = getSimultaneousSbUid(0);
			removeSimultaneousSbUid(first);
		}
	}
	public void addSimultaneousSbUid(int index, java.lang.String arg)
		throws IndexOutOfBoundsException {
		getCastorObject().addSimultaneousSbUid(index, arg);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.simultaneousSbUid", arg);
	}
	public String getSimultaneousSbUid(int index)
		throws IndexOutOfBoundsException {
		return getCastorObject().getSimultaneousSbUid(index);
	}
	public void removeSimultaneousSbUid(java.lang.String arg) {
		boolean ok = getCastorObject().removeSimultaneousSbUid(arg);
		ok = true;
		if(ok) {
			firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.SchedulingConstraints.simultaneousSbUid", arg);
		}
	}
	public int getSimultaneousSbUidCount() {
		return getCastorObject().getSimultaneousSbUidCount();
	}
	/**
	 * Plain delegate: looking up the target creates nothing, so the raw and regular reads are the
	 * same.
	 */
	public alma.obsprep.bo.schedblock.Target gettrueRepresentativeTarget() {
		return getRepresentativeTarget();
	}
	/**
	 * Returns null when no proxy exists. If the stored reference lacks an entity id and this
	 * object belongs to an entity, the id is filled in from findEntity before the proxy resolves
	 * the part.
	 */
	public alma.obsprep.bo.schedblock.Target getRepresentativeTarget() {
		if(_TargetProxy==null) {
			return null;
		}
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getRepresentativeTargetRef();
		if(ref.getEntityId()==null && findEntity()!=null) {
			ref.setEntityId(findEntity().getEntityID());
		}
		return _TargetProxy.getEntityPart();
	}
	/**
	 * Order matters here: the old target is read before the proxy is replaced, since
	 * gettrueRepresentativeTarget reads through the proxy. A null bo clears both the proxy and the
	 * stored reference. The old target is told of its removal before the new one is told it was
	 * added, both tagged as a one-way UML link, with -1 passed as the index.
	 */
	public void setRepresentativeTarget(alma.obsprep.bo.schedblock.Target bo) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = (bo==null)?null:bo.getEntityPartReference();
		alma.obsprep.bo.schedblock.Target removed = null;
		removed = gettrueRepresentativeTarget();
		if(bo==null) {
			this._TargetProxy = null;
		} else {
			_TargetProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target>(ref);
			_TargetProxy.setReference(bo);
		}
		getCastorObject().setRepresentativeTargetRef(ref);
		if(removed != null) {
			alma.hla.runtime.obsprep.bo.Referring.By by = alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir;
			removed.removedFrom(this,by);
		}
		if(bo!=null) {
			alma.hla.runtime.obsprep.bo.Referring.By by = alma.hla.runtime.obsprep.bo.Referring.By.UmlUnidir;
			bo.addedTo(this,by,-1);
		}
	}
	/**
	 * Called from wrapObjects. The part id is looked up with a null first key. If nothing is
	 * found, or the object is not a Target, the proxy goes onto referrers to be bound later;
	 * otherwise it is bound now. Without a stored reference, the proxy field is left untouched.
	 */
	public void wrapRepresentativeTarget(
		alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects,
		java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		alma.entity.xmlbinding.schedblock.SchedBlockRefT ref = getCastorObject().getRepresentativeTargetRef();
		if(ref!=null) {
			_TargetProxy = new alma.hla.runtime.obsprep.bo.EntityPartProxy<alma.obsprep.bo.schedblock.Target>(ref);
		   	alma.hla.runtime.obsprep.bo.BusinessObject bo = referencedObjects.get(null, ref.getPartId());
		   	if(bo==null || !(bo instanceof alma.obsprep.bo.schedblock.Target)) {
		   		referrers.add( _TargetProxy );
		   	} else {
		   		_TargetProxy.setReference((alma.obsprep.bo.schedblock.Target)bo);
		   	}
		}
	}
	/**
	 * storageObject holds the Castor record handed to the constructor, and the cast relies on that
	 * constructor taking a SchedulingConstraintsT.
	 */
	public alma.entity.xmlbinding.schedblock.SchedulingConstraintsT getCastorObject() {
		return (alma.entity.xmlbinding.schedblock.SchedulingConstraintsT) storageObject;
	}
	/**
	 * Narrows the return type of the inherited deepCopy to the concrete business-object class.
	 */
	public alma.obsprep.bo.schedblock.SchedulingConstraints deepCopy()
		throws alma.hla.runtime.obsprep.bo.CopyException {
		return (alma.obsprep.bo.schedblock.SchedulingConstraints) super.deepCopy();
	}
	protected alma.obsprep.bo.schedblock.SchedulingConstraints invokeCreateUnitialized()
		throws alma.hla.runtime.obsprep.bo.CopyException {
		return createUnitializedSchedulingConstraints();
	}
	/**
	 * Values are read through the gettrue forms and the has-checks, so a property unset in the
	 * original stays unset in the copy instead of gaining a default. Wrapper values go through
	 * copier.cpAttr, while strings and primitives are set directly.
	 */
	protected void initAttribsAndPartsFrom(
		alma.hla.runtime.obsprep.bo.IBusinessObject original,
		alma.hla.runtime.obsprep.bo.Copier copier)
		throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		alma.obsprep.bo.schedblock.data.SchedulingConstraintsData orig = (alma.obsprep.bo.schedblock.data.SchedulingConstraintsData)original;
		if(orig.gettrueRepresentativeFrequency() != null) {
			setRepresentativeFrequency((alma.valuetypes.Frequency)copier.cpAttr(orig.gettrueRepresentativeFrequency()));
		}
		if(orig.gettrueMinAcceptableAngResolution() != null) {
			setMinAcceptableAngResolution((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueMinAcceptableAngResolution()));
		}
		if(orig.gettrueMaxAcceptableAngResolution() != null) {
			setMaxAcceptableAngResolution((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueMaxAcceptableAngResolution()));
		}
		if(orig.hasDynamicRange()) {
		 setDynamicRange(orig.getDynamicRange());
		}
		if(orig.gettrueRepresentativeCoordinates() != null) {
			setRepresentativeCoordinates((alma.valuetypes.SkyCoordinates)copier.cpAttr(orig.gettrueRepresentativeCoordinates()));
		}
		if(orig.getRepresentativeReceiverBand() != null) {
		 setRepresentativeReceiverBand(orig.getRepresentativeReceiverBand());
		}
		{
		// The strings are copied into a fresh array and then set through the list setter, which
		// clears the copy's list first and fires one event per entry.
		String[] aryRequiredReceiverBands = orig.getRequiredReceiverBands();
		String[] newaryRequiredReceiverBands = new String[aryRequiredReceiverBands.length]; 
		for( int i = 0; i < aryRequiredReceiverBands.length; i++)
			newaryRequiredReceiverBands[i] = aryRequiredReceiverBands[i];
		setRequiredReceiverBands(newaryRequiredReceiverBands);
		}
		{
		String[] aryNominalConfiguration = orig.getNominalConfiguration();
		String[] newaryNominalConfiguration = new String[aryNominalConfiguration.length]; 
		for( int i = 0; i < aryNominalConfiguration.length; i++)
			newaryNominalConfiguration[i] = aryNominalConfiguration[i];
		setNominalConfiguration(newaryNominalConfiguration);
		}
		if(orig.gettrueScienceGoalDesiredResolution() != null) {
			setScienceGoalDesiredResolution((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueScienceGoalDesiredResolution()));
		}
		if(orig.gettrueScienceGoalLargestAngularScale() != null) {
			setScienceGoalLargestAngularScale((alma.valuetypes.Angle)copier.cpAttr(orig.gettrueScienceGoalLargestAngularScale()));
		}
		// The copy already holds false from the factory patch, so this step only carries over a
		// value that the original actually stores.
		if(orig.hasIsSimultaneous()) {
		 setIsSimultaneous(orig.getIsSimultaneous());
		}
		{
		String[] arySimultaneousSbUid = orig.getSimultaneousSbUid();
		String[] newarySimultaneousSbUid = new String[arySimultaneousSbUid.length]; 
		for( int i = 0; i < arySimultaneousSbUid.length; i++)
			newarySimultaneousSbUid[i] = arySimultaneousSbUid[i];
		setSimultaneousSbUid(newarySimultaneousSbUid);
		}
	}
	/**
	 * Runs apart from attribute copying so that the Target link is copied through copier.cpUnidir.
	 * When the copier cannot find the target part, the raw reference record is copied as it is so
	 * the link survives. Any other failure is wrapped in a CopyException that names the property.
	 */
	protected void initEntityReferencesFrom(
		alma.hla.runtime.obsprep.bo.IBusinessObject original,
		alma.hla.runtime.obsprep.bo.Copier copier)
		throws alma.hla.runtime.obsprep.bo.CopyException {
		super.initEntityReferencesFrom(original, copier);
		alma.obsprep.bo.schedblock.data.SchedulingConstraintsData orig = (alma.obsprep.bo.schedblock.data.SchedulingConstraintsData)original;
		try {
			if(orig.getCastorObject().getRepresentativeTargetRef() != null) {
				try {
					setRepresentativeTarget((alma.obsprep.bo.schedblock.Target)copier.cpUnidir(orig.gettrueRepresentativeTarget()));
				} catch (alma.hla.runtime.obsprep.util.UnknownEntityPartException exc) {
					// target part not found: copy the raw reference over as is
					getCastorObject().setRepresentativeTargetRef((alma.entity.xmlbinding.schedblock.SchedBlockRefT)copier.cpUnidir(orig.getCastorObject().getRepresentativeTargetRef(),new alma.entity.xmlbinding.schedblock.SchedBlockRefT()));
				}
			}
		} catch(Exception exc) {
			throw new alma.hla.runtime.obsprep.bo.CopyException("Failed to copy RepresentativeTarget",exc);
		}
	}
	/**
	 * Must run after the Castor tree is loaded and before the getters are used; otherwise the
	 * cached wrappers stay null and the raw reads report absent values. Base-class wrapping runs
	 * first, and the Target, which needs the lookup map, runs last.
	 */
	public void wrapObjects(
		alma.hla.runtime.obsprep.bo.ReferenceablesMap referencedObjects,
		java.util.List<alma.hla.runtime.obsprep.bo.ReferenceableProxy<? extends alma.hla.runtime.obsprep.bo.IBusinessObject>> referrers) {
		super.wrapObjects(referencedObjects, referrers);
		wrapRepresentativeFrequency();
		wrapMinAcceptableAngResolution();
		wrapMaxAcceptableAngResolution();
		wrapRepresentativeCoordinates();
		wrapScienceGoalDesiredResolution();
		wrapScienceGoalLargestAngularScale();
		wrapRepresentativeTarget(referencedObjects, referrers);
	}
	/**
	 * For each requested relation kind, adds the matching objects: the Target for a one-way link,
	 * the six value-typed attributes for attribution, and nothing for other kinds. gettrue reads
	 * are used so that listing never creates defaults.
	 */
	public java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> referencedBOs(alma.hla.runtime.obsprep.bo.Referring.By ...bys) {
		java.util.List<alma.hla.runtime.obsprep.bo.IBusinessObject> r = super.referencedBOs(bys);
		for (alma.hla.runtime.obsprep.bo.Referring.By by : bys) {
			switch(by) {
				case UmlUnidir: 
					addToCollection(r, gettrueRepresentativeTarget());
					break;
				case UmlAttribution: 
					addToCollection(r,gettrueRepresentativeFrequency());
					addToCollection(r,gettrueMinAcceptableAngResolution());
					addToCollection(r,gettrueMaxAcceptableAngResolution());
					addToCollection(r,gettrueRepresentativeCoordinates());
					addToCollection(r,gettrueScienceGoalDesiredResolution());
					addToCollection(r,gettrueScienceGoalLargestAngularScale());
					break;
				 default:;
			}
		}
		return r;
	}
  
	/**
	 * Shared fixed-size list naming SchedBlock as the only permitted parent type.
	 */
	public java.util.List<Class> getParentTypes() {
		return parentTypes;
	}
	
	/**
	 * Attaching is done from the parent side by calling its setter, so the parent records this
	 * child. A null parent is ignored, and any type other than SchedBlock throws
	 * ClassCastException.
	 */
	public void addToParent(alma.hla.runtime.obsprep.bo.IBusinessObject newParent) {
		if(newParent==null) {
			return;
		}
		if(newParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			alma.obsprep.bo.schedblock.SchedBlock p = (alma.obsprep.bo.schedblock.SchedBlock) newParent;
			p.setSchedulingConstraints((alma.obsprep.bo.schedblock.SchedulingConstraints)this);
			return;
		}
		throw new ClassCastException("not a legal parent type: "+newParent.getClass());
	}
	/**
	 * Detaches only when the parent still points to this object; otherwise a warning is logged and
	 * nothing changes. With no parent, or a parent that is not a SchedBlock, the method returns
	 * without doing anything.
	 */
	public void removeFromParent() {
		alma.hla.runtime.obsprep.bo.IBusinessObject oldParent = getParent();
		if(oldParent==null) {
			return;
		}
		if(oldParent instanceof alma.obsprep.bo.schedblock.SchedBlock) {
			alma.obsprep.bo.schedblock.SchedBlock p = (alma.obsprep.bo.schedblock.SchedBlock) oldParent;
			if(p.gettrueSchedulingConstraints()!=this) {
				alma.hla.runtime.obsprep.util.Log.logger(this).warning("bo inconsistency: "+this+" believes to have parent "+p+", but the parent doesn't think so");
				return;
			}
			p.setSchedulingConstraints((alma.obsprep.bo.schedblock.SchedulingConstraints)null);
			return;
		}
	}
}

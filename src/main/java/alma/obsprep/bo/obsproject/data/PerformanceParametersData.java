/*
 * Wraps a stored PerformanceParametersT record for editing. Seven optional value-type attributes
 * are cached as wrappers, flags and strings are read and written directly in storage, and three
 * ordered part lists (temporal parameters, visit constraints and monitoring constraints) are
 * mirrored by wrapper lists. After loading, wrapObjects builds every cache and wrapper list from
 * storage. From then on, setters change storage and cache together and fire a property-change
 * event, while the add and remove methods keep both part lists in step and tell the part through
 * addedTo or removedFrom. Deep copies start from invokeCreateUnitialized and are filled by
 * initAttribsAndPartsFrom, and referencedBOs returns the parts under composition and the cached
 * values under attribution.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.MonitoringConstraintT;
import alma.entity.xmlbinding.obsproject.PerformanceParametersT;
import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.entity.xmlbinding.obsproject.VisitConstraintT;
import alma.entity.xmlbinding.obsproject.types.PerformanceParametersTTimingConstraintsTypeType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.entity.xmlbinding.valuetypes.UserSensitivityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.MonitoringConstraint;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.bo.obsproject.VisitConstraint;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Business-object layer over PerformanceParametersT: the performance a science goal asks for:
 * resolution, sensitivity, arrays and timing constraints. Value-type attributes and parts are
 * cached as wrappers, made by wrapObjects after loading; scalars are read from storage.
 */
public abstract class PerformanceParametersData extends BusinessObject {

	private static final long serialVersionUID = 1L;

	/**
	 * String forms of the timing-constraint enum, built from its toString so they match what
	 * getTimingConstraintsType returns.
	 */
	public static final String TIMINGCONSTRAINTSTYPE_NONE = PerformanceParametersTTimingConstraintsTypeType.NONE.toString();
	public static final String TIMINGCONSTRAINTSTYPE_MULTIPLEVISITS = PerformanceParametersTTimingConstraintsTypeType.MULTIPLEVISITS.toString();
	public static final String TIMINGCONSTRAINTSTYPE_CONTINUOUSMONITORING = PerformanceParametersTTimingConstraintsTypeType.CONTINUOUSMONITORING.toString();
	/**
	 * Plain string values for the desired sensitivity frequency measure;
	 * setDesiredSensitivityFrequencyMeasure stores any string without checking it against these.
	 */
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWRESOLUTION = "RepresentativeWindowResolution";
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_REPRESENTATIVEWINDOWBANDWIDTH = "RepresentativeWindowBandwidth";
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_FINESTRESOLUTION = "FinestResolution";
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_LARGESTWINDOWBANDWIDTH = "LargestWindowBandwidth";
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_AGGREGATEBANDWIDTH = "AggregateBandWidth";
	public static final String DESIREDSENSITIVITYFREQUENCYMEASURE_USER = "User";

	/**
	 * Caches of the stored value-type attributes; each is null while unset and otherwise wraps the
	 * same record that storage holds.
	 */
	private UserAngle boDesiredAngularResolution = null;
	private UserAngle boAcceptableAngularResolution = null;
	private Angle boDesiredLargestScale = null;
	private UserSensitivity boDesiredSensitivity = null;
	private UserFrequency boDesiredSensitivityReferenceFrequencyWidth = null;
	private Frequency boRepresentativeFrequency = null;
	private Time boDesiredTime = null;
	/**
	 * Wrapper lists that mirror the stored part lists one to one and in the same order. They are
	 * final, so they are only ever changed in place by the wrap, add and remove methods.
	 */
	private final List<TemporalParameters> boTemporalParameters = new ArrayList<TemporalParameters>();
	private final List<VisitConstraint> boVisitConstraint = new ArrayList<VisitConstraint>();
	private final List<MonitoringConstraint> boMonitoringConstraint = new ArrayList<MonitoringConstraint>();

	protected PerformanceParametersData(PerformanceParametersT castorObject) {
		super(castorObject);
	}

	/**
	 * A new PerformanceParameters with its defaults set.
	 */
	public static PerformanceParameters createPerformanceParameters() {
		// Storage and wrapper are created as a pair, and the new object goes through initAsNew
		// before it is returned.
		PerformanceParameters ret = new PerformanceParameters(new PerformanceParametersT());
		((PerformanceParametersData) ret).initAsNew();
		return ret;
	}

	/**
	 * Serves as the empty target of a deep copy; unlike createPerformanceParameters it does not
	 * call initAsNew, and initAttribsAndPartsFrom then fills it from the original.
	 */
	protected PerformanceParameters invokeCreateUnitialized() throws CopyException {
		return new PerformanceParameters(new PerformanceParametersT());
	}

	/**
	 * Only narrows the type of the copy made by super.deepCopy.
	 */
	public PerformanceParameters deepCopy() throws CopyException {
		return (PerformanceParameters) super.deepCopy();
	}

	public PerformanceParametersT getCastorObject() {
		return (PerformanceParametersT) storageObject;
	}

	private void wrapDesiredAngularResolution() {
		UserAngleT subSo = getCastorObject().getDesiredAngularResolution();
		// An unset stored value leaves the cache as it is, null on a freshly loaded object.
		if (subSo != null) {
			boDesiredAngularResolution = new UserAngle(subSo);
		}
	}

	public void setDesiredAngularResolution(UserAngle newValue) {
		// Storage and cache share one record, so later changes through the wrapper show in
		// storage; null clears both.
		getCastorObject().setDesiredAngularResolution(newValue == null ? null : newValue.getCastorObject());
		boDesiredAngularResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredAngularResolution", newValue);
	}

	/**
	 * Null while unset; copying and referencedBOs call this so that they never create defaults.
	 */
	public UserAngle gettrueDesiredAngularResolution() {
		return boDesiredAngularResolution;
	}

	/**
	 * Never null: an unset value is created with its default and stored.
	 */
	public UserAngle getDesiredAngularResolution() {
		UserAngle ret = gettrueDesiredAngularResolution();
		// The default is 0 arcsec, so an unset resolution reads as a zero-valued UserAngle that is
		// then stored and announced like any set value.
		if (ret == null) {
			ret = UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC);
			setDesiredAngularResolution(ret);
		}
		return ret;
	}

	private void wrapAcceptableAngularResolution() {
		UserAngleT subSo = getCastorObject().getAcceptableAngularResolution();
		if (subSo != null) {
			boAcceptableAngularResolution = new UserAngle(subSo);
		}
	}

	public void setAcceptableAngularResolution(UserAngle newValue) {
		getCastorObject().setAcceptableAngularResolution(newValue == null ? null : newValue.getCastorObject());
		boAcceptableAngularResolution = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.acceptableAngularResolution", newValue);
	}

	public UserAngle gettrueAcceptableAngularResolution() {
		return boAcceptableAngularResolution;
	}

	public UserAngle getAcceptableAngularResolution() {
		// Same rule as the desired resolution: an unset value becomes a stored 0 arcsec UserAngle.
		UserAngle ret = gettrueAcceptableAngularResolution();
		if (ret == null) {
			ret = UserAngle.createUserAngle(0, Angle.UNIT_ARCSEC);
			setAcceptableAngularResolution(ret);
		}
		return ret;
	}

	private void wrapDesiredLargestScale() {
		AngleT subSo = getCastorObject().getDesiredLargestScale();
		if (subSo != null) {
			boDesiredLargestScale = new Angle(subSo);
		}
	}

	public void setDesiredLargestScale(Angle newValue) {
		getCastorObject().setDesiredLargestScale(newValue == null ? null : newValue.getCastorObject());
		boDesiredLargestScale = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredLargestScale", newValue);
	}

	public Angle gettrueDesiredLargestScale() {
		return boDesiredLargestScale;
	}

	public Angle getDesiredLargestScale() {
		Angle ret = gettrueDesiredLargestScale();
		// The default here comes from Angle.createAngle rather than from a fixed value and unit as
		// with the two resolutions.
		if (ret == null) {
			ret = Angle.createAngle();
			setDesiredLargestScale(ret);
		}
		return ret;
	}

	private void wrapDesiredSensitivity() {
		UserSensitivityT subSo = getCastorObject().getDesiredSensitivity();
		if (subSo != null) {
			boDesiredSensitivity = new UserSensitivity(subSo);
		}
	}

	public void setDesiredSensitivity(UserSensitivity newValue) {
		getCastorObject().setDesiredSensitivity(newValue == null ? null : newValue.getCastorObject());
		boDesiredSensitivity = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivity", newValue);
	}

	public UserSensitivity gettrueDesiredSensitivity() {
		return boDesiredSensitivity;
	}

	public UserSensitivity getDesiredSensitivity() {
		UserSensitivity ret = gettrueDesiredSensitivity();
		// An unset sensitivity becomes a stored 0 mJy UserSensitivity.
		if (ret == null) {
			ret = UserSensitivity.createUserSensitivity(0, Sensitivity.UNIT_MJY);
			setDesiredSensitivity(ret);
		}
		return ret;
	}

	public void setDesiredSensitivityFrequencyMeasure(String newValue) {
		getCastorObject().setDesiredSensitivityFrequencyMeasure(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivityFrequencyMeasure", newValue);
	}

	/**
	 * Both getters return the stored string unchanged, null while unset, and neither creates a
	 * default.
	 */
	public String getDesiredSensitivityFrequencyMeasure() {
		return getCastorObject().getDesiredSensitivityFrequencyMeasure();
	}

	public String gettrueDesiredSensitivityFrequencyMeasure() {
		return getCastorObject().getDesiredSensitivityFrequencyMeasure();
	}

	private void wrapDesiredSensitivityReferenceFrequencyWidth() {
		UserFrequencyT subSo = getCastorObject().getDesiredSensitivityReferenceFrequencyWidth();
		if (subSo != null) {
			boDesiredSensitivityReferenceFrequencyWidth = new UserFrequency(subSo);
		}
	}

	public void setDesiredSensitivityReferenceFrequencyWidth(UserFrequency newValue) {
		getCastorObject().setDesiredSensitivityReferenceFrequencyWidth(newValue == null ? null : newValue.getCastorObject());
		boDesiredSensitivityReferenceFrequencyWidth = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredSensitivityReferenceFrequencyWidth", newValue);
	}

	public UserFrequency gettrueDesiredSensitivityReferenceFrequencyWidth() {
		return boDesiredSensitivityReferenceFrequencyWidth;
	}

	public UserFrequency getDesiredSensitivityReferenceFrequencyWidth() {
		UserFrequency ret = gettrueDesiredSensitivityReferenceFrequencyWidth();
		// Filled from UserFrequency.createUserFrequency when unset, and stored through the setter
		// like the other attributes.
		if (ret == null) {
			ret = UserFrequency.createUserFrequency();
			setDesiredSensitivityReferenceFrequencyWidth(ret);
		}
		return ret;
	}

	private void wrapRepresentativeFrequency() {
		FrequencyT subSo = getCastorObject().getRepresentativeFrequency();
		if (subSo != null) {
			boRepresentativeFrequency = new Frequency(subSo);
		}
	}

	public void setRepresentativeFrequency(Frequency newValue) {
		getCastorObject().setRepresentativeFrequency(newValue == null ? null : newValue.getCastorObject());
		boRepresentativeFrequency = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.representativeFrequency", newValue);
	}

	public Frequency gettrueRepresentativeFrequency() {
		return boRepresentativeFrequency;
	}

	public Frequency getRepresentativeFrequency() {
		Frequency ret = gettrueRepresentativeFrequency();
		// Filled from Frequency.createFrequency when unset; the read therefore also writes storage
		// and fires a property-change event.
		if (ret == null) {
			ret = Frequency.createFrequency();
			setRepresentativeFrequency(ret);
		}
		return ret;
	}

	public void setUseACA(boolean newValue) {
		getCastorObject().setUseACA(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.useACA", newValue);
	}

	public boolean getUseACA() {
		// Reads storage even when the flag was never set; hasUseACA is what tells an unset flag
		// apart from false.
		return getCastorObject().getUseACA();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueUseACA() {
		// Example: never set gives null, and after setUseACA(true) this gives Boolean.TRUE.
		return getCastorObject().hasUseACA() ? Boolean.valueOf(getCastorObject().getUseACA()) : null;
	}

	public boolean hasUseACA() {
		return getCastorObject().hasUseACA();
	}

	public void setUseTP(boolean newValue) {
		getCastorObject().setUseTP(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.useTP", newValue);
	}

	public boolean getUseTP() {
		// The same split applies to this flag and to the ones below: the boolean getter reads
		// storage directly, while the has and gettrue methods expose whether the flag was set at
		// all.
		return getCastorObject().getUseTP();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueUseTP() {
		return getCastorObject().hasUseTP() ? Boolean.valueOf(getCastorObject().getUseTP()) : null;
	}

	public boolean hasUseTP() {
		return getCastorObject().hasUseTP();
	}

	public void setIsSimultaneous12and7(boolean newValue) {
		getCastorObject().setIsSimultaneous12and7(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.isSimultaneous12and7", newValue);
	}

	public boolean getIsSimultaneous12and7() {
		return getCastorObject().getIsSimultaneous12and7();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsSimultaneous12and7() {
		return getCastorObject().hasIsSimultaneous12and7() ? Boolean.valueOf(getCastorObject().getIsSimultaneous12and7()) : null;
	}

	public boolean hasIsSimultaneous12and7() {
		return getCastorObject().hasIsSimultaneous12and7();
	}

	public void setNeedsMoreTime(boolean newValue) {
		getCastorObject().setNeedsMoreTime(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.needsMoreTime", newValue);
	}

	public boolean getNeedsMoreTime() {
		return getCastorObject().getNeedsMoreTime();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueNeedsMoreTime() {
		return getCastorObject().hasNeedsMoreTime() ? Boolean.valueOf(getCastorObject().getNeedsMoreTime()) : null;
	}

	public boolean hasNeedsMoreTime() {
		return getCastorObject().hasNeedsMoreTime();
	}

	private void wrapDesiredTime() {
		TimeT subSo = getCastorObject().getDesiredTime();
		if (subSo != null) {
			boDesiredTime = new Time(subSo);
		}
	}

	public void setDesiredTime(Time newValue) {
		getCastorObject().setDesiredTime(newValue == null ? null : newValue.getCastorObject());
		boDesiredTime = newValue;
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.desiredTime", newValue);
	}

	public Time gettrueDesiredTime() {
		return boDesiredTime;
	}

	public Time getDesiredTime() {
		Time ret = gettrueDesiredTime();
		// An unset desired time becomes a default Time from Time.createTime, which is stored and
		// announced.
		if (ret == null) {
			ret = Time.createTime();
			setDesiredTime(ret);
		}
		return ret;
	}

	public void setIsTimeConstrained(boolean newValue) {
		getCastorObject().setIsTimeConstrained(newValue);
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.isTimeConstrained", newValue);
	}

	public boolean getIsTimeConstrained() {
		return getCastorObject().getIsTimeConstrained();
	}

	/**
	 * Null while unset.
	 */
	public Boolean gettrueIsTimeConstrained() {
		return getCastorObject().hasIsTimeConstrained() ? Boolean.valueOf(getCastorObject().getIsTimeConstrained()) : null;
	}

	public boolean hasIsTimeConstrained() {
		return getCastorObject().hasIsTimeConstrained();
	}

	public void setTimingConstraintsType(String newValue) {
		// A null string clears the stored type; any other string is converted with the enum type's
		// valueOf before it is stored.
		getCastorObject().setTimingConstraintsType(newValue == null ? null : PerformanceParametersTTimingConstraintsTypeType.valueOf(newValue));
		firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.PerformanceParameters.timingConstraintsType", newValue);
	}

	public String getTimingConstraintsType() {
		PerformanceParametersTTimingConstraintsTypeType ret = getCastorObject().getTimingConstraintsType();
		// Returns the enum's toString, or null while the type is unset.
		return ret == null ? null : ret.toString();
	}

	public TemporalParameters[] getTemporalParameters() {
		// Builds a new array on each call, so changing the array does not change the wrapper list,
		// and callers may iterate it while adding or removing parts.
		return boTemporalParameters.toArray(new TemporalParameters[boTemporalParameters.size()]);
	}

	public TemporalParameters[] gettrueTemporalParameters() {
		return getTemporalParameters();
	}

	public TemporalParameters getTemporalParameters(int index) {
		// index must lie between 0 and count minus one, or List.get throws
		// IndexOutOfBoundsException.
		return boTemporalParameters.get(index);
	}

	public int getTemporalParametersCount() {
		return boTemporalParameters.size();
	}

	public void addTemporalParameters(TemporalParameters bo) {
		// Appends at the end: with two parts present the index passed on is 2.
		addTemporalParameters(getTemporalParametersCount(), bo);
	}

	/**
	 * The storage list and the wrapper list are kept parallel: same members, same order.
	 */
	public void addTemporalParameters(int index, TemporalParameters bo) {
		// Storage is changed first, so if it rejects the index the wrapper list and the part are
		// left as they were; valid indexes run from 0 to the current count.
		getCastorObject().addTemporalParameters(index, bo.getCastorObject());
		boTemporalParameters.add(index, bo);
		// The part learns its composition owner and index only after both lists hold it.
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeTemporalParameters(TemporalParameters bo) {
		// The wrapper is removed from its list whatever storage returns, but the part is told of
		// its removal only when storage actually held its record.
		boolean ok = getCastorObject().removeTemporalParameters(bo.getCastorObject());
		boTemporalParameters.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearTemporalParameters() {
		// Iterates over a copied array, so removing parts inside the loop does not disturb the
		// iteration.
		for (TemporalParameters bo : getTemporalParameters()) {
			removeTemporalParameters(bo);
		}
	}

	public void setTemporalParameters(TemporalParameters[] bos) {
		// Clears first and then appends in array order, so afterwards the list holds exactly the
		// given parts in that order.
		clearTemporalParameters();
		for (TemporalParameters bo : bos) {
			addTemporalParameters(bo);
		}
	}

	private void wrapTemporalParameters() {
		// Appends to the wrapper list without clearing it first, so it relies on the list being
		// empty, as it is on a freshly loaded object.
		for (TemporalParametersT so : getCastorObject().getTemporalParameters()) {
			boTemporalParameters.add(new TemporalParameters(so));
		}
	}

	public VisitConstraint[] getVisitConstraint() {
		// The visit constraint list follows the same snapshot, index, add, remove and load rules
		// as the temporal parameters list.
		return boVisitConstraint.toArray(new VisitConstraint[boVisitConstraint.size()]);
	}

	public VisitConstraint[] gettrueVisitConstraint() {
		return getVisitConstraint();
	}

	public VisitConstraint getVisitConstraint(int index) {
		return boVisitConstraint.get(index);
	}

	public int getVisitConstraintCount() {
		return boVisitConstraint.size();
	}

	public void addVisitConstraint(VisitConstraint bo) {
		addVisitConstraint(getVisitConstraintCount(), bo);
	}

	public void addVisitConstraint(int index, VisitConstraint bo) {
		getCastorObject().addVisitConstraint(index, bo.getCastorObject());
		boVisitConstraint.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeVisitConstraint(VisitConstraint bo) {
		boolean ok = getCastorObject().removeVisitConstraint(bo.getCastorObject());
		boVisitConstraint.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearVisitConstraint() {
		for (VisitConstraint bo : getVisitConstraint()) {
			removeVisitConstraint(bo);
		}
	}

	public void setVisitConstraint(VisitConstraint[] bos) {
		clearVisitConstraint();
		for (VisitConstraint bo : bos) {
			addVisitConstraint(bo);
		}
	}

	private void wrapVisitConstraint() {
		for (VisitConstraintT so : getCastorObject().getVisitConstraint()) {
			boVisitConstraint.add(new VisitConstraint(so));
		}
	}

	public MonitoringConstraint[] getMonitoringConstraint() {
		// The monitoring constraint list follows the same snapshot, index, add, remove and load
		// rules as the temporal parameters list.
		return boMonitoringConstraint.toArray(new MonitoringConstraint[boMonitoringConstraint.size()]);
	}

	public MonitoringConstraint[] gettrueMonitoringConstraint() {
		return getMonitoringConstraint();
	}

	public MonitoringConstraint getMonitoringConstraint(int index) {
		return boMonitoringConstraint.get(index);
	}

	public int getMonitoringConstraintCount() {
		return boMonitoringConstraint.size();
	}

	public void addMonitoringConstraint(MonitoringConstraint bo) {
		addMonitoringConstraint(getMonitoringConstraintCount(), bo);
	}

	public void addMonitoringConstraint(int index, MonitoringConstraint bo) {
		getCastorObject().addMonitoringConstraint(index, bo.getCastorObject());
		boMonitoringConstraint.add(index, bo);
		bo.addedTo(this, Referring.By.UmlComposition, index);
	}

	public boolean removeMonitoringConstraint(MonitoringConstraint bo) {
		boolean ok = getCastorObject().removeMonitoringConstraint(bo.getCastorObject());
		boMonitoringConstraint.remove(bo);
		if (ok) {
			bo.removedFrom(this, Referring.By.UmlComposition);
		}
		return ok;
	}

	public void clearMonitoringConstraint() {
		for (MonitoringConstraint bo : getMonitoringConstraint()) {
			removeMonitoringConstraint(bo);
		}
	}

	public void setMonitoringConstraint(MonitoringConstraint[] bos) {
		clearMonitoringConstraint();
		for (MonitoringConstraint bo : bos) {
			addMonitoringConstraint(bo);
		}
	}

	private void wrapMonitoringConstraint() {
		for (MonitoringConstraintT so : getCastorObject().getMonitoringConstraint()) {
			boMonitoringConstraint.add(new MonitoringConstraint(so));
		}
	}

	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		PerformanceParametersData orig = (PerformanceParametersData) original;
		// Each value-type attribute is copied only when set, so unset ones stay unset instead of
		// getting a default.
		if (orig.gettrueDesiredAngularResolution() != null) {
			setDesiredAngularResolution((UserAngle) copier.cpAttr(orig.gettrueDesiredAngularResolution()));
		}
		if (orig.gettrueAcceptableAngularResolution() != null) {
			setAcceptableAngularResolution((UserAngle) copier.cpAttr(orig.gettrueAcceptableAngularResolution()));
		}
		// The angular resolution mode has no accessor in this class, so it is copied directly in
		// storage, with no property-change event.
		getCastorObject().setAngularResolutionMode(orig.getCastorObject().getAngularResolutionMode());
		if (orig.gettrueDesiredLargestScale() != null) {
			setDesiredLargestScale((Angle) copier.cpAttr(orig.gettrueDesiredLargestScale()));
		}
		if (orig.gettrueDesiredSensitivity() != null) {
			setDesiredSensitivity((UserSensitivity) copier.cpAttr(orig.gettrueDesiredSensitivity()));
		}
		// Strings like this one are copied even when null.
		setDesiredSensitivityFrequencyMeasure(orig.getDesiredSensitivityFrequencyMeasure());
		if (orig.gettrueDesiredSensitivityReferenceFrequencyWidth() != null) {
			setDesiredSensitivityReferenceFrequencyWidth((UserFrequency) copier.cpAttr(orig.gettrueDesiredSensitivityReferenceFrequencyWidth()));
		}
		if (orig.gettrueRepresentativeFrequency() != null) {
			setRepresentativeFrequency((Frequency) copier.cpAttr(orig.gettrueRepresentativeFrequency()));
		}
		// Flags are copied only when set, which keeps an unset flag distinct from false in the
		// copy.
		if (orig.hasUseACA()) {
			setUseACA(orig.getUseACA());
		}
		if (orig.hasUseTP()) {
			setUseTP(orig.getUseTP());
		}
		if (orig.hasIsSimultaneous12and7()) {
			setIsSimultaneous12and7(orig.getIsSimultaneous12and7());
		}
		if (orig.hasNeedsMoreTime()) {
			setNeedsMoreTime(orig.getNeedsMoreTime());
		}
		if (orig.gettrueDesiredTime() != null) {
			setDesiredTime((Time) copier.cpAttr(orig.gettrueDesiredTime()));
		}
		if (orig.hasIsTimeConstrained()) {
			setIsTimeConstrained(orig.getIsTimeConstrained());
		}
		// A null type in the original stays null, because the setter clears on null.
		setTimingConstraintsType(orig.getTimingConstraintsType());
		// Each part is copied by the copier and appended, so the copy keeps the original's order,
		// and each copied part receives addedTo for its new owner.
		for (TemporalParameters part : orig.getTemporalParameters()) {
			addTemporalParameters((TemporalParameters) copier.cpPart(part));
		}
		for (VisitConstraint part : orig.getVisitConstraint()) {
			addVisitConstraint((VisitConstraint) copier.cpPart(part));
		}
		for (MonitoringConstraint part : orig.getMonitoringConstraint()) {
			addMonitoringConstraint((MonitoringConstraint) copier.cpPart(part));
		}
	}

	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// super runs first; then each cache and part list is built from the storage loaded so far.
		super.wrapObjects(referencedObjects, referrers);
		wrapDesiredAngularResolution();
		wrapAcceptableAngularResolution();
		wrapDesiredLargestScale();
		wrapDesiredSensitivity();
		wrapDesiredSensitivityReferenceFrequencyWidth();
		wrapRepresentativeFrequency();
		wrapDesiredTime();
		wrapTemporalParameters();
		wrapVisitConstraint();
		wrapMonitoringConstraint();
	}

	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			switch (by) {
			// Composition lists the parts through the array getters, which return fresh arrays
			// rather than the wrapper lists themselves.
			case UmlComposition:
				addToCollection(r, getTemporalParameters());
				addToCollection(r, getVisitConstraint());
				addToCollection(r, getMonitoringConstraint());
				break;
			case UmlAttribution:
				// Attribution lists only the cached values, read through the gettrue getters, so
				// no defaults are created while listing references.
				addToCollection(r, gettrueDesiredAngularResolution());
				addToCollection(r, gettrueAcceptableAngularResolution());
				addToCollection(r, gettrueDesiredLargestScale());
				addToCollection(r, gettrueDesiredSensitivity());
				addToCollection(r, gettrueDesiredSensitivityReferenceFrequencyWidth());
				addToCollection(r, gettrueRepresentativeFrequency());
				addToCollection(r, gettrueDesiredTime());
				break;
			default:
			}
		}
		return r;
	}
}

/*
 * Holds the performance requested for a science goal as plain mutable properties: resolutions and
 * largest scale, sensitivity with its frequency settings, array choices, requested time and timing
 * constraints. Setters assign their arguments as given, without checks or copies. Each optional
 * boolean pairs a value with a has_ flag that its setter raises and its delete method lowers.
 * Three lists, of time windows, visits and monitoring constraints, start empty, keep insertion
 * order and share one set of list operations.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.PerformanceParametersTTimingConstraintsTypeType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.FrequencyT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.entity.xmlbinding.valuetypes.UserAngleT;
import alma.entity.xmlbinding.valuetypes.UserFrequencyT;
import alma.entity.xmlbinding.valuetypes.UserSensitivityT;

/**
 * Castor XML binding for the performance a science goal asks for: resolution, sensitivity, arrays
 * and timing constraints.
 */
public class PerformanceParametersT implements java.io.Serializable {

	/**
	 * The desired and acceptable resolutions are stored independently; no relation between the two
	 * is enforced here.
	 */
	private UserAngleT _desiredAngularResolution;
	private UserAngleT _acceptableAngularResolution;
	private String _angularResolutionMode;
	private AngleT _desiredLargestScale;
	private UserSensitivityT _desiredSensitivity;
	private String _desiredSensitivityFrequencyMeasure;
	private UserFrequencyT _desiredSensitivityReferenceFrequencyWidth;
	private FrequencyT _representativeFrequency;
	/**
	 * A primitive boolean cannot be null, so the companion _has_useACA records whether a value was
	 * ever set, and a new object reports false from both getUseACA() and hasUseACA(). The same
	 * pairing holds for the next three flags and for _isTimeConstrained.
	 */
	private boolean _useACA;
	private boolean _has_useACA;
	private boolean _useTP;
	private boolean _has_useTP;
	private boolean _isSimultaneous12and7;
	private boolean _has_isSimultaneous12and7;
	private boolean _needsMoreTime;
	private boolean _has_needsMoreTime;
	private TimeT _desiredTime;
	private boolean _isTimeConstrained;
	private boolean _has_isTimeConstrained;
	private PerformanceParametersTTimingConstraintsTypeType _timingConstraintsType;
	/**
	 * Each list is created here and never replaced, so the array setters below clear and refill it
	 * in place rather than swapping it.
	 */
	private java.util.List<TemporalParametersT> _temporalParametersList = new java.util.ArrayList<TemporalParametersT>();
	private java.util.List<VisitConstraintT> _visitConstraintList = new java.util.ArrayList<VisitConstraintT>();
	private java.util.List<MonitoringConstraintT> _monitoringConstraintList = new java.util.ArrayList<MonitoringConstraintT>();

	public PerformanceParametersT() {
		super();
	}

	public UserAngleT getDesiredAngularResolution() {
		return this._desiredAngularResolution;
	}

	public void setDesiredAngularResolution(UserAngleT value) {
		this._desiredAngularResolution = value;
	}

	public UserAngleT getAcceptableAngularResolution() {
		return this._acceptableAngularResolution;
	}

	public void setAcceptableAngularResolution(UserAngleT value) {
		this._acceptableAngularResolution = value;
	}

	public String getAngularResolutionMode() {
		return this._angularResolutionMode;
	}

	public void setAngularResolutionMode(String value) {
		this._angularResolutionMode = value;
	}

	public AngleT getDesiredLargestScale() {
		return this._desiredLargestScale;
	}

	public void setDesiredLargestScale(AngleT value) {
		this._desiredLargestScale = value;
	}

	public UserSensitivityT getDesiredSensitivity() {
		return this._desiredSensitivity;
	}

	public void setDesiredSensitivity(UserSensitivityT value) {
		this._desiredSensitivity = value;
	}

	public String getDesiredSensitivityFrequencyMeasure() {
		return this._desiredSensitivityFrequencyMeasure;
	}

	public void setDesiredSensitivityFrequencyMeasure(String value) {
		this._desiredSensitivityFrequencyMeasure = value;
	}

	public UserFrequencyT getDesiredSensitivityReferenceFrequencyWidth() {
		return this._desiredSensitivityReferenceFrequencyWidth;
	}

	public void setDesiredSensitivityReferenceFrequencyWidth(UserFrequencyT value) {
		this._desiredSensitivityReferenceFrequencyWidth = value;
	}

	public FrequencyT getRepresentativeFrequency() {
		return this._representativeFrequency;
	}

	public void setRepresentativeFrequency(FrequencyT value) {
		this._representativeFrequency = value;
	}

	/**
	 * Returns the stored value even after deleteUseACA(), so callers must check hasUseACA() to
	 * know whether it is meaningful.
	 */
	public boolean getUseACA() {
		return this._useACA;
	}

	/**
	 * Sets the value and marks it present; for example, setUseACA(false) gives getUseACA() false
	 * and hasUseACA() true, which differs from the unset state only through the flag.
	 */
	public void setUseACA(boolean value) {
		this._useACA = value;
		this._has_useACA = true;
	}

	public boolean hasUseACA() {
		return this._has_useACA;
	}

	/**
	 * Lowers only the presence flag; the old value stays in _useACA, so a later getUseACA() still
	 * returns it.
	 */
	public void deleteUseACA() {
		this._has_useACA = false;
	}

	public boolean getUseTP() {
		return this._useTP;
	}

	public void setUseTP(boolean value) {
		this._useTP = value;
		this._has_useTP = true;
	}

	public boolean hasUseTP() {
		return this._has_useTP;
	}

	public void deleteUseTP() {
		this._has_useTP = false;
	}

	public boolean getIsSimultaneous12and7() {
		return this._isSimultaneous12and7;
	}

	public void setIsSimultaneous12and7(boolean value) {
		this._isSimultaneous12and7 = value;
		this._has_isSimultaneous12and7 = true;
	}

	public boolean hasIsSimultaneous12and7() {
		return this._has_isSimultaneous12and7;
	}

	public void deleteIsSimultaneous12and7() {
		this._has_isSimultaneous12and7 = false;
	}

	public boolean getNeedsMoreTime() {
		return this._needsMoreTime;
	}

	public void setNeedsMoreTime(boolean value) {
		this._needsMoreTime = value;
		this._has_needsMoreTime = true;
	}

	public boolean hasNeedsMoreTime() {
		return this._has_needsMoreTime;
	}

	public void deleteNeedsMoreTime() {
		this._has_needsMoreTime = false;
	}

	public TimeT getDesiredTime() {
		return this._desiredTime;
	}

	public void setDesiredTime(TimeT value) {
		this._desiredTime = value;
	}

	public boolean getIsTimeConstrained() {
		return this._isTimeConstrained;
	}

	public void setIsTimeConstrained(boolean value) {
		this._isTimeConstrained = value;
		this._has_isTimeConstrained = true;
	}

	public boolean hasIsTimeConstrained() {
		return this._has_isTimeConstrained;
	}

	public void deleteIsTimeConstrained() {
		this._has_isTimeConstrained = false;
	}

	public PerformanceParametersTTimingConstraintsTypeType getTimingConstraintsType() {
		return this._timingConstraintsType;
	}

	public void setTimingConstraintsType(PerformanceParametersTTimingConstraintsTypeType value) {
		this._timingConstraintsType = value;
	}

	/**
	 * Appends at the end; null is accepted and stored as an element.
	 */
	public void addTemporalParameters(TemporalParametersT value) {
		_temporalParametersList.add(value);
	}

	/**
	 * Inserts before the element now at index and shifts later ones right. The index may range
	 * from 0 to the current count inclusive, otherwise ArrayList throws IndexOutOfBoundsException;
	 * for a list of 2, index 2 appends and index 3 throws.
	 */
	public void addTemporalParameters(int index, TemporalParametersT value) {
		_temporalParametersList.add(index, value);
	}

	/**
	 * The index must run from 0 to count minus 1, so an empty list throws for any index.
	 */
	public TemporalParametersT getTemporalParameters(int index) {
		return _temporalParametersList.get(index);
	}

	/**
	 * Returns a new array sized to the current count, empty for an empty list. The array can be
	 * changed without touching the list, but its elements are the same objects the list holds.
	 */
	public TemporalParametersT[] getTemporalParameters() {
		return _temporalParametersList.toArray(new TemporalParametersT[_temporalParametersList.size()]);
	}

	public int getTemporalParametersCount() {
		return _temporalParametersList.size();
	}

	/**
	 * Removes the first element equal to value by equals() and reports whether one was found;
	 * later duplicates stay.
	 */
	public boolean removeTemporalParameters(TemporalParametersT value) {
		return _temporalParametersList.remove(value);
	}

	public void clearTemporalParameters() {
		_temporalParametersList.clear();
	}

	/**
	 * Replaces the whole content with the array's elements in order. values must be non-null, and
	 * an empty array leaves the list empty.
	 */
	public void setTemporalParameters(TemporalParametersT[] values) {
		_temporalParametersList.clear();
		_temporalParametersList.addAll(java.util.Arrays.asList(values));
	}

	/**
	 * Visit constraints use the same list operations as the time windows above, with the same
	 * index ranges and equals-based removal.
	 */
	public void addVisitConstraint(VisitConstraintT value) {
		_visitConstraintList.add(value);
	}

	public void addVisitConstraint(int index, VisitConstraintT value) {
		_visitConstraintList.add(index, value);
	}

	public VisitConstraintT getVisitConstraint(int index) {
		return _visitConstraintList.get(index);
	}

	public VisitConstraintT[] getVisitConstraint() {
		return _visitConstraintList.toArray(new VisitConstraintT[_visitConstraintList.size()]);
	}

	public int getVisitConstraintCount() {
		return _visitConstraintList.size();
	}

	public boolean removeVisitConstraint(VisitConstraintT value) {
		return _visitConstraintList.remove(value);
	}

	public void clearVisitConstraint() {
		_visitConstraintList.clear();
	}

	public void setVisitConstraint(VisitConstraintT[] values) {
		_visitConstraintList.clear();
		_visitConstraintList.addAll(java.util.Arrays.asList(values));
	}

	/**
	 * Monitoring constraints follow the same list scheme: the no-argument
	 * getMonitoringConstraint() returns a fresh array, while the indexed form reads one element.
	 */
	public void addMonitoringConstraint(MonitoringConstraintT value) {
		_monitoringConstraintList.add(value);
	}

	public void addMonitoringConstraint(int index, MonitoringConstraintT value) {
		_monitoringConstraintList.add(index, value);
	}

	public MonitoringConstraintT getMonitoringConstraint(int index) {
		return _monitoringConstraintList.get(index);
	}

	public MonitoringConstraintT[] getMonitoringConstraint() {
		return _monitoringConstraintList.toArray(new MonitoringConstraintT[_monitoringConstraintList.size()]);
	}

	public int getMonitoringConstraintCount() {
		return _monitoringConstraintList.size();
	}

	public boolean removeMonitoringConstraint(MonitoringConstraintT value) {
		return _monitoringConstraintList.remove(value);
	}

	public void clearMonitoringConstraint() {
		_monitoringConstraintList.clear();
	}

	public void setMonitoringConstraint(MonitoringConstraintT[] values) {
		_monitoringConstraintList.clear();
		_monitoringConstraintList.addAll(java.util.Arrays.asList(values));
	}
}

/*
 * Extends AbstractScienceGoalT with the parts of a science goal: mode and technical justification
 * text, a performance block, a spectral setup, a calibration setup and an ordered list of target
 * parameters. Nested blocks are held by reference, so changes made through a getter's result show
 * up in this goal. Two optional primitives, isDescoped and keyTargetParametersPosition, each carry
 * a has_ flag that the setter raises and the delete method lowers.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for a science goal: what to observe (targets), how (spectral setup,
 * calibration) and how well (performance).
 */
public class ScienceGoalT extends AbstractScienceGoalT implements java.io.Serializable {

	private String _mode;
	private String _technicalJustification;
	private boolean _isDescoped;
	private boolean _has_isDescoped;
	/**
	 * An int kept with a presence flag. It defaults to 0, which is also an ordinary value, so
	 * hasKeyTargetParametersPosition() must be checked before use. The value is stored as given,
	 * with no range check against the target list.
	 */
	private int _keyTargetParametersPosition;
	private boolean _has_keyTargetParametersPosition;
	private PerformanceParametersT _performanceParameters;
	private SpectralSetupParametersT _spectralSetupParameters;
	private CalibrationSetupParametersT _calibrationSetupParameters;
	private java.util.List<TargetParametersT> _targetParametersList = new java.util.ArrayList<TargetParametersT>();

	public ScienceGoalT() {
		super();
	}

	public String getMode() {
		return this._mode;
	}

	public void setMode(String value) {
		this._mode = value;
	}

	public String getTechnicalJustification() {
		return this._technicalJustification;
	}

	public void setTechnicalJustification(String value) {
		this._technicalJustification = value;
	}

	public boolean getIsDescoped() {
		return this._isDescoped;
	}

	public void setIsDescoped(boolean value) {
		this._isDescoped = value;
		this._has_isDescoped = true;
	}

	public boolean hasIsDescoped() {
		return this._has_isDescoped;
	}

	/**
	 * Clears only the flag; getIsDescoped() still returns the last value set.
	 */
	public void deleteIsDescoped() {
		this._has_isDescoped = false;
	}

	public int getKeyTargetParametersPosition() {
		return this._keyTargetParametersPosition;
	}

	public void setKeyTargetParametersPosition(int value) {
		this._keyTargetParametersPosition = value;
		this._has_keyTargetParametersPosition = true;
	}

	public boolean hasKeyTargetParametersPosition() {
		return this._has_keyTargetParametersPosition;
	}

	public void deleteKeyTargetParametersPosition() {
		this._has_keyTargetParametersPosition = false;
	}

	public PerformanceParametersT getPerformanceParameters() {
		return this._performanceParameters;
	}

	public void setPerformanceParameters(PerformanceParametersT value) {
		this._performanceParameters = value;
	}

	public SpectralSetupParametersT getSpectralSetupParameters() {
		return this._spectralSetupParameters;
	}

	public void setSpectralSetupParameters(SpectralSetupParametersT value) {
		this._spectralSetupParameters = value;
	}

	public CalibrationSetupParametersT getCalibrationSetupParameters() {
		return this._calibrationSetupParameters;
	}

	public void setCalibrationSetupParameters(CalibrationSetupParametersT value) {
		this._calibrationSetupParameters = value;
	}

	public void addTargetParameters(TargetParametersT value) {
		_targetParametersList.add(value);
	}

	/**
	 * Inserts at an index from 0 to the current count; for example, with three targets, index 3
	 * appends and index 4 throws IndexOutOfBoundsException.
	 */
	public void addTargetParameters(int index, TargetParametersT value) {
		_targetParametersList.add(index, value);
	}

	public TargetParametersT getTargetParameters(int index) {
		return _targetParametersList.get(index);
	}

	/**
	 * Copies the references into a new array, so reordering the array leaves the goal's list
	 * unchanged.
	 */
	public TargetParametersT[] getTargetParameters() {
		return _targetParametersList.toArray(new TargetParametersT[_targetParametersList.size()]);
	}

	public int getTargetParametersCount() {
		return _targetParametersList.size();
	}

	public boolean removeTargetParameters(TargetParametersT value) {
		return _targetParametersList.remove(value);
	}

	public void clearTargetParameters() {
		_targetParametersList.clear();
	}

	/**
	 * Clears the list, then adds the array's elements in order, so passing an empty array empties
	 * the list.
	 */
	public void setTargetParameters(TargetParametersT[] values) {
		_targetParametersList.clear();
		_targetParametersList.addAll(java.util.Arrays.asList(values));
	}
}

/*
 * Castor data holder pairing a selection string with two ordered lists, calibration targets and
 * query sources. Both lists share one set of accessors: append, insert at an index, read by index
 * or as an array, count, remove, clear, and replace from an array. Both lists start empty and are
 * never null.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for how a science goal is calibrated: by the system, or by calibrators and
 * queries of the user.
 */
public class CalibrationSetupParametersT implements java.io.Serializable {

	private String _selection;
	/**
	 * Created with the object so every accessor can use the lists directly.
	 */
	private java.util.List<CalibrationTargetParametersT> _calibrationTargetParametersList = new java.util.ArrayList<CalibrationTargetParametersT>();
	private java.util.List<QuerySourceT> _querySourceList = new java.util.ArrayList<QuerySourceT>();

	public CalibrationSetupParametersT() {
		super();
	}

	public String getSelection() {
		return this._selection;
	}

	public void setSelection(String value) {
		this._selection = value;
	}

	public void addCalibrationTargetParameters(CalibrationTargetParametersT value) {
		_calibrationTargetParametersList.add(value);
	}

	/**
	 * Inserts before the element at index. index may equal the count to append; any value outside
	 * 0..count throws IndexOutOfBoundsException.
	 */
	public void addCalibrationTargetParameters(int index, CalibrationTargetParametersT value) {
		_calibrationTargetParametersList.add(index, value);
	}

	public CalibrationTargetParametersT getCalibrationTargetParameters(int index) {
		return _calibrationTargetParametersList.get(index);
	}

	/**
	 * Returns a new array sized to the list, so changing the array does not change the list,
	 * though the elements are shared.
	 */
	public CalibrationTargetParametersT[] getCalibrationTargetParameters() {
		return _calibrationTargetParametersList.toArray(new CalibrationTargetParametersT[_calibrationTargetParametersList.size()]);
	}

	public int getCalibrationTargetParametersCount() {
		return _calibrationTargetParametersList.size();
	}

	/**
	 * Removes the first element equal to value and reports whether one was found.
	 */
	public boolean removeCalibrationTargetParameters(CalibrationTargetParametersT value) {
		return _calibrationTargetParametersList.remove(value);
	}

	public void clearCalibrationTargetParameters() {
		_calibrationTargetParametersList.clear();
	}

	/**
	 * Replaces the content. A null array throws NullPointerException from Arrays.asList after the
	 * list has already been cleared.
	 */
	public void setCalibrationTargetParameters(CalibrationTargetParametersT[] values) {
		_calibrationTargetParametersList.clear();
		_calibrationTargetParametersList.addAll(java.util.Arrays.asList(values));
	}

	public void addQuerySource(QuerySourceT value) {
		_querySourceList.add(value);
	}

	public void addQuerySource(int index, QuerySourceT value) {
		_querySourceList.add(index, value);
	}

	public QuerySourceT getQuerySource(int index) {
		return _querySourceList.get(index);
	}

	public QuerySourceT[] getQuerySource() {
		return _querySourceList.toArray(new QuerySourceT[_querySourceList.size()]);
	}

	public int getQuerySourceCount() {
		return _querySourceList.size();
	}

	public boolean removeQuerySource(QuerySourceT value) {
		return _querySourceList.remove(value);
	}

	public void clearQuerySource() {
		_querySourceList.clear();
	}

	/**
	 * Same replacement as for calibration targets: clear, then add the array's elements in order.
	 */
	public void setQuerySource(QuerySourceT[] values) {
		_querySourceList.clear();
		_querySourceList.addAll(java.util.Arrays.asList(values));
	}
}

/*
 * Extends AbstractTargetParametersT with a type string, an optional isMosaic flag, an ordered list
 * of FieldT entries such as SinglePointT or RectangleT, and expected properties. The list starts
 * empty and accepts any mix of FieldT subtypes. _isMosaic is not derived from how many fields the
 * list holds.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for a science target of a science goal with its field: several pointings or
 * one rectangle.
 */
public class TargetParametersT extends AbstractTargetParametersT implements java.io.Serializable {

	private String _type;
	/**
	 * Paired with _has_isMosaic: getIsMosaic() returns false both before any set and after an
	 * explicit setIsMosaic(false), so only hasIsMosaic() tells these apart.
	 */
	private boolean _isMosaic;
	private boolean _has_isMosaic;
	private java.util.List<FieldT> _fieldList = new java.util.ArrayList<FieldT>();
	private ExpectedPropertiesT _expectedProperties;

	public TargetParametersT() {
		super();
	}

	public String getType() {
		return this._type;
	}

	public void setType(String value) {
		this._type = value;
	}

	public boolean getIsMosaic() {
		return this._isMosaic;
	}

	public void setIsMosaic(boolean value) {
		this._isMosaic = value;
		this._has_isMosaic = true;
	}

	public boolean hasIsMosaic() {
		return this._has_isMosaic;
	}

	public void deleteIsMosaic() {
		this._has_isMosaic = false;
	}

	public void addField(FieldT value) {
		_fieldList.add(value);
	}

	public void addField(int index, FieldT value) {
		_fieldList.add(index, value);
	}

	public FieldT getField(int index) {
		return _fieldList.get(index);
	}

	public FieldT[] getField() {
		return _fieldList.toArray(new FieldT[_fieldList.size()]);
	}

	public int getFieldCount() {
		return _fieldList.size();
	}

	/**
	 * Removes the first entry equal to value and returns false if none matched.
	 */
	public boolean removeField(FieldT value) {
		return _fieldList.remove(value);
	}

	public void clearField() {
		_fieldList.clear();
	}

	public void setField(FieldT[] values) {
		_fieldList.clear();
		_fieldList.addAll(java.util.Arrays.asList(values));
	}

	public ExpectedPropertiesT getExpectedProperties() {
		return this._expectedProperties;
	}

	public void setExpectedProperties(ExpectedPropertiesT value) {
		this._expectedProperties = value;
	}
}

package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for a double value with a unit attribute.
 */
public class DoubleWithUnitT implements java.io.Serializable {
	/**
	 * Defaults to 0.0, so an unset content cannot be told from zero.
	 */
	private double _content;

	/**
	 * Free text stored as given; null until set.
	 */
	private String _unit;

	public DoubleWithUnitT() {
		super();
	}

	public double getContent() {
		return this._content;
	}

	public java.lang.String getUnit() {
		return this._unit;
	}

	public void setContent(double content) {
		this._content = content;
	}

	public void setUnit(java.lang.String unit) {
		this._unit = unit;
	}
}

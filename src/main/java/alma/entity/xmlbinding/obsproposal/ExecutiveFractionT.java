package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for the fraction of the allocated time charged to one executive.
 */
public class ExecutiveFractionT implements java.io.Serializable {

	private java.lang.String _name;

	/**
	 * Zero until set. No range is checked here, so a value outside 0 to 1 is kept as given.
	 */
	private double _fraction = 0.0;

	public ExecutiveFractionT() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}

	public double getFraction() {
		return this._fraction;
	}

	public void setFraction(double fraction) {
		this._fraction = fraction;
	}
}

package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.UserAngleT;

/**
 * Castor XML binding for the preconditions of an observing unit: the hour angle range in which
 * it may be observed.
 */
public class PreconditionsT implements java.io.Serializable {

	/**
	 * Both bounds are optional and stored as given; nothing checks that the minimum is below the
	 * maximum.
	 */
	private UserAngleT _minAllowedHA;

	private UserAngleT _maxAllowedHA;

	public PreconditionsT() {
		super();
	}

	public UserAngleT getMinAllowedHA() {
		return this._minAllowedHA;
	}

	public void setMinAllowedHA(UserAngleT minAllowedHA) {
		this._minAllowedHA = minAllowedHA;
	}

	public UserAngleT getMaxAllowedHA() {
		return this._maxAllowedHA;
	}

	public void setMaxAllowedHA(UserAngleT maxAllowedHA) {
		this._maxAllowedHA = maxAllowedHA;
	}
}

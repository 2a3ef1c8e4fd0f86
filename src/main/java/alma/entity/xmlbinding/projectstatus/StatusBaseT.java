package alma.entity.xmlbinding.projectstatus;

/**
 * Castor XML binding for the part common to all status documents: the state of the project,
 * ObsUnitSet or SchedBlock, Ready when the status is made.
 */
public class StatusBaseT implements java.io.Serializable {

	private StatusTStateType _status = StatusTStateType.READY;

	public StatusBaseT() {
		super();
	}

	public StatusTStateType getStatus() {
		return this._status;
	}

	/**
	 * Unlike changeStatus, this skips the transition check, so a stored state can be read back as
	 * it is.
	 */
	public void setStatus(final StatusTStateType status) {
		this._status = status;
	}

	/**
	 * Moves to the state to if the state now allows that transition; else throws
	 * IllegalStateException and leaves the state as it is.
	 */
	public void changeStatus(final StatusTStateType to) {
		// A null target is never in the allowed list, so it throws here too.
		if (!_status.allows(to)) {
			throw new IllegalStateException("A status " + _status + " cannot change to " + to + ".");
		}
		this._status = to;
	}
}

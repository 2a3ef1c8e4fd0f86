/*
 * Wraps a single optional TimeAllocationBreakdownT that stays null until set.
 */
package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for the feedback on a proposal.
 */
public class ProposalFeedbackT implements java.io.Serializable {
	private TimeAllocationBreakdownT _timeAllocationBreakdown;

	public ProposalFeedbackT() {
		super();
	}

	public TimeAllocationBreakdownT getTimeAllocationBreakdown() {
		return this._timeAllocationBreakdown;
	}

	/**
	 * Stores the reference, not a copy, so later edits to that breakdown show here.
	 */
	public void setTimeAllocationBreakdown(TimeAllocationBreakdownT timeAllocationBreakdown) {
		this._timeAllocationBreakdown = timeAllocationBreakdown;
	}
}

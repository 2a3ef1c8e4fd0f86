package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for a reference to an observing proposal.
 */
public class ObsProposalRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityRefT; the separate class keeps proposal references typed apart.
	 */
	public ObsProposalRefT() {
		super();
	}
}

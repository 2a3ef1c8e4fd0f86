package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for the entity header of an observing proposal.
 */
public class ObsProposalEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityT; the separate class keeps proposal headers typed apart.
	 */
	public ObsProposalEntityT() {
		super();
	}
}

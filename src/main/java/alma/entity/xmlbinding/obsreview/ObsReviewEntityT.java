package alma.entity.xmlbinding.obsreview;

/**
 * Castor XML binding for the entity header of an observing review.
 */
public class ObsReviewEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityT; the separate class keeps review headers typed apart.
	 */
	public ObsReviewEntityT() {
		super();
	}
}

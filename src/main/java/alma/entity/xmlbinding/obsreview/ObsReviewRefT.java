package alma.entity.xmlbinding.obsreview;

/**
 * Castor XML binding for a reference to an observing review.
 */
public class ObsReviewRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityRefT; the separate class keeps review references typed apart.
	 */
	public ObsReviewRefT() {
		super();
	}
}

package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the entity header of an observing project.
 */
public class ObsProjectEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds nothing to EntityT beyond a distinct type for project headers.
	 */
	public ObsProjectEntityT() {
		super();
	}
}

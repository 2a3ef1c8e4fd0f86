package alma.entity.xmlbinding.projectstatus;

/**
 * Castor XML binding for the entity header of a project status.
 */
public class ProjectStatusEntityT extends alma.entities.commonentity.EntityT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityT; the separate class keeps these headers typed apart.
	 */
	public ProjectStatusEntityT() {
		super();
	}
}

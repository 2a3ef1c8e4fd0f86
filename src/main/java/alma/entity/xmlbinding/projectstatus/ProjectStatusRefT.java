package alma.entity.xmlbinding.projectstatus;

/**
 * Castor XML binding for a reference to a project status.
 */
public class ProjectStatusRefT extends alma.entities.commonentity.EntityRefT implements java.io.Serializable {
	/**
	 * Adds no fields to EntityRefT; the separate class keeps these references typed apart.
	 */
	public ProjectStatusRefT() {
		super();
	}
}

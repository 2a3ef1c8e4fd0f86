package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the observing program of a project.
 */
public class ObsProgramT implements java.io.Serializable {
	public ObsProgramT() {
		super();
	}
}

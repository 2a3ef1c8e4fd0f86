package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for an observing unit, the base of a scheduling block.
 */
public class ObsUnitT implements java.io.Serializable {
	public ObsUnitT() {
		super();
	}
}

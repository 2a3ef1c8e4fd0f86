package alma.entity.xmlbinding.projectstatus;

/**
 * Castor XML binding for the status of an observing unit.
 */
public class ObsUnitStatusT extends StatusBaseT implements java.io.Serializable {
	/**
	 * Adds nothing to StatusBaseT, so a new unit status starts Ready.
	 */
	public ObsUnitStatusT() {
		super();
	}
}

package alma.entity.xmlbinding.obsproposal;

/**
 * Castor XML binding for the breakdown of the allocated time.
 */
public class TimeAllocationBreakdownT implements java.io.Serializable {
	public TimeAllocationBreakdownT() {
		super();
	}
}

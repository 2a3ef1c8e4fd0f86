package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for the preconditions of an observing unit.
 */
public class PreconditionsT implements java.io.Serializable {
	public PreconditionsT() {
		super();
	}
}

package alma.entity.xmlbinding.valuetypes;

/**
 * Castor XML binding for the integration time spent on a source.
 */
public class IntTimeSourceT extends TimeT implements java.io.Serializable {

	/**
	 * Starts with content 0.0 and unit null, as for any TimeT.
	 */
	public IntTimeSourceT() {
		super();
	}
}

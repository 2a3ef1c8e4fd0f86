package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a temporal constraint of a scheduling block.
 */
public class TemporalConstraintsT implements java.io.Serializable {
	public TemporalConstraintsT() {
		super();
	}
}

package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a configuration of the ACA correlator.
 */
public class ACACorrelatorConfigurationT extends alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT implements java.io.Serializable {
	/**
	 * Adds no fields; durations, Walsh flag and baseband configs are inherited.
	 */
	public ACACorrelatorConfigurationT() {
		super();
	}
}

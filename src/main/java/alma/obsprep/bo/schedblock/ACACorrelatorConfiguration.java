/*
 * Binds the ACA correlator configuration to its ACACorrelatorConfigurationT storage. It provides a
 * defaulted new instance, a typed view of that storage and a typed deep copy; all other behaviour
 * comes from AbstractCorrelatorConfiguration.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.ACACorrelatorConfigurationT;
import alma.hla.runtime.obsprep.bo.CopyException;

/**
 * A configuration of the ACA (7 m array) correlator.
 */
public class ACACorrelatorConfiguration extends AbstractCorrelatorConfiguration {

	private static final long serialVersionUID = 1L;

	public ACACorrelatorConfiguration(ACACorrelatorConfigurationT castorObject) {
		super(castorObject);
	}

	public static ACACorrelatorConfiguration createACACorrelatorConfiguration() {
		ACACorrelatorConfiguration ret = new ACACorrelatorConfiguration(new ACACorrelatorConfigurationT());
		ret.initAsNew();
		return ret;
	}

	public ACACorrelatorConfigurationT getCastorObject() {
		return (ACACorrelatorConfigurationT) storageObject;
	}

	public ACACorrelatorConfiguration deepCopy() throws CopyException {
		return (ACACorrelatorConfiguration) super.deepCopy();
	}

	/**
	 * Gives a blank instance without initAsNew, unlike createACACorrelatorConfiguration, and
	 * declares no CopyException.
	 */
	protected ACACorrelatorConfiguration invokeCreateUnitialized() {
		return new ACACorrelatorConfiguration(new ACACorrelatorConfigurationT());
	}
}

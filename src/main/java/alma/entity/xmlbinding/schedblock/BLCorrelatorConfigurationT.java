/*
 * Adds a single dump duration, null until set, to the fields inherited from
 * AbstractCorrelatorConfigurationT. The getter returns the very TimeT object that was set, with no
 * check on its value.
 */
package alma.entity.xmlbinding.schedblock;

/**
 * Castor XML binding for a configuration of the baseline correlator.
 */
public class BLCorrelatorConfigurationT extends alma.entity.xmlbinding.schedblock.AbstractCorrelatorConfigurationT implements java.io.Serializable {
	private alma.entity.xmlbinding.valuetypes.TimeT _dumpDuration;

	public BLCorrelatorConfigurationT() {
		super();
	}

	public alma.entity.xmlbinding.valuetypes.TimeT getDumpDuration() {
		return this._dumpDuration;
	}

	public void setDumpDuration(alma.entity.xmlbinding.valuetypes.TimeT dumpDuration) {
		this._dumpDuration = dumpDuration;
	}
}

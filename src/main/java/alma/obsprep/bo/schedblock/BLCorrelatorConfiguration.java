/*
 * Wraps a stored baseline correlator configuration; DataRateCalculator reads a separate dump
 * duration only from this kind, other configurations use their channel average duration as the
 * dump.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.BLCorrelatorConfigurationT;
import alma.obsprep.bo.schedblock.data.BLCorrelatorConfigurationData;

/**
 * A configuration of the baseline (12 m array) correlator.
 */
public class BLCorrelatorConfiguration extends BLCorrelatorConfigurationData {

	private static final long serialVersionUID = 1L;

	public BLCorrelatorConfiguration(BLCorrelatorConfigurationT castorObject) {
		super(castorObject);
	}
}

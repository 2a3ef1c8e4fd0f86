/*
 * Typed data-rate value over its generated storage type, with its default unit taken from the unit
 * map.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.DataRateT;
import alma.valuetypes.data.DataRateData;

/**
 * A data rate.
 */
public class DataRate extends DataRateData<DataRate> {

	private static final long serialVersionUID = 1L;

	public DataRate(DataRateT val) {
		super(val);
	}

	@Override
	public String defaultUnit() {
		return unitMap().getDefaultUnit();
	}
}

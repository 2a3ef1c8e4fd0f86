package alma.observatorycharacteristics.policies;

import alma.valuetypes.Time;

/**
 * Observatory policies that shape generated scheduling blocks and the advice given to users.
 */
public class AlmaPolicies {

	/** Polarisation SBs must run this long to cover enough parallactic angle. */
	static final double MIN_POLARISATION_SB_HOURS = 3.0;
	/** Average data rates above this (MB/s) call for attention. */
	static final double WARNING_DATA_RATE_MBPS = 40.0;
	/** Shortest advised time window of a timing constraint, in days. */
	static final double MIN_ADVISED_TIME_MARGIN_DAYS = 7.0;

	private static AlmaPolicies instance;

	public static synchronized AlmaPolicies getInstance() {
		// Created on first use under the class lock, so all callers share one instance.
		if (instance == null) {
			instance = new AlmaPolicies();
		}
		return instance;
	}

	/** A new Time each call. */
	public Time getMinTimeForPolarisationSB() {
		// 3.0, expressed in hours rather than converted.
		return Time.createTime(MIN_POLARISATION_SB_HOURS, Time.UNIT_H);
	}

	public double getWarningDataRateMBPS() {
		// A plain number in MB/s, not a value type.
		return WARNING_DATA_RATE_MBPS;
	}

	/** A new Time each call. */
	public Time getMinAdvisedTimeMargin() {
		// 7.0, expressed in days rather than converted.
		return Time.createTime(MIN_ADVISED_TIME_MARGIN_DAYS, Time.UNIT_D);
	}
}

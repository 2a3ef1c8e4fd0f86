/*
 * Declares the time and data estimates an observing-time calculator offers, most of them per array
 * configuration: requested, on-source, calibration and overhead times, peak data rate and data
 * volume. Boolean flags choose which extra parts are counted, such as calibration, extra time,
 * atmospheric calibration or a second 12m compact array. Errors are reported through checked
 * exceptions.
 */
package alma.obsprep.services.etc;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.ToBeSupportedException;
import alma.valuetypes.DataRate;
import alma.valuetypes.StorageVolume;
import alma.valuetypes.Time;

import java.util.EnumSet;

public interface ObservingTimeCalculatorInterface {

	/**
	 * The flags are boxed Booleans, so a caller can pass null as well as true or false.
	 */
	Time getTotalRequestedTime(Array configuration, Boolean includeExtraTime, Boolean requestCalibration, Boolean includeAtmCalTime)
			throws InvalidObsProgramParametersException;

	/**
	 * Failure is reported through an exception nested in ObservingTimeCalculator rather than
	 * InvalidObsProgramParametersException.
	 */
	Time getTotalTimeForScienceGoal(Boolean requestCalibration, Boolean includeSecond12mCompactArray, Boolean includeExtraTime, Boolean requiresDedicatedSession)
			throws ObservingTimeCalculator.UnableToCalculateTimeEstimateException;

	Time getTotalTimeForScienceGoal(Boolean includeExtraTime) throws ObservingTimeCalculator.UnableToCalculateTimeEstimateException;

	/**
	 * A target that is never visible ends the call with SourceNeverVisibleException instead of
	 * returning a time.
	 */
	Time getCalibrationExecutionTimeStats(Boolean requestCalibration, Array configuration, TargetParameters targetName, boolean allArraysPresent)
			throws InvalidObsProgramParametersException, SourceNeverVisibleException;

	DataRate getPeakDataRate(Array configuration, boolean fullBandwidth)
			throws ObservingTimeCalculator.UnableToDetermineInstantaneousDataRateException;

	StorageVolume getDataVolume(Array configuration)
			throws InvalidObsProgramParametersException, ToBeSupportedException;

	Time getOnSourceOverheadsTime(Boolean includeCalibration, Array configuration)
			throws InvalidObsProgramParametersException;

	Time getOnTheoreticalOnSourceTimeForArray(Array configuration)
			throws InvalidObsProgramParametersException;

	Time getOverheadTimeForCalObs();
	/**
	 * The overhead kinds are chosen through an EnumSet, so each kind can be listed at most once.
	 */
	Time getOverheadTimes(Boolean requestCalibration, EnumSet<ObservingTimeCalculator.Overheads> subset, Array arrayConfiguration,
						  TargetParameters targetNames) throws InvalidObsProgramParametersException;

	Time getRequestedTimeForAllConfigurations(Array configuration, boolean allArraysPresent)
			throws InvalidObsProgramParametersException;

	Time getTimeForSecond12mCompactArray(Time timeFor12m, boolean requestCalibration)
			throws InvalidObsProgramParametersException;

	/**
	 * Differs from the two-argument overload only by the requestAtmCal flag.
	 */
	Time getTimeForSecond12mCompactArray(Time timeFor12m, boolean requestCalibration,
										 boolean requestAtmCal)
			throws InvalidObsProgramParametersException;

	Time getTotalOnSourceTime(Array arrayConfiguration, boolean requestCalibration)
			throws InvalidObsProgramParametersException;

	Time getTotalRequestedTime(Array arrayConfiguration) throws InvalidObsProgramParametersException;

	boolean isSBToBeExecutedUsingSessions();

	Time adjustForFullPolarization(Time initialTime);
}

/*
 * Builds the time-estimate report that a dialog shows for one science goal, as header rows plus
 * per-cluster key/value rows, many of them holding HTML markup. The public entry point first
 * checks the inputs and throws UnableToGenerateTimeEstimateException on any blocking problem. It
 * then builds one SchedBlockObservingTimeCalculator and walks the clusters that calculator
 * returns. Each cluster goes either to the 12-m-based writer or to the standalone ACA writer. Both
 * writers share the same TimeEstimateModel, calculator and running total Time, and each adds its
 * rows and then commits them. The grand total is therefore complete only after every cluster has
 * been processed.
 */
package alma.obsprep.ot.editors.sciencegoals;

import alma.entity.xmlbinding.obsproject.types.PerformanceParametersTTimingConstraintsTypeType;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.FieldTypeInfo;
import alma.obsprep.bo.obsproject.MonitoringConstraint;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.Rectangle;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.ot.editors.sciencegoals.EstimatedTimeInfoBuilder.TimeEstimateModel;
import alma.obsprep.ot.models.sciencegoals.AngularResolutionMode;
import alma.obsprep.ot.valdef.obsproject.PerformanceParametersValidator;
import alma.obsprep.services.calibration.CalType;
import alma.obsprep.services.etc.ObservingTimeCalculator.Overheads;
import alma.obsprep.services.etc.ObservingTimeCalculator.TimeSummary;
import alma.obsprep.services.etc.SchedBlockObservingTimeCalculator;
import alma.obsprep.services.etc.SourceClusterDetector;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.etc.editor.WaterVaporColumns;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.ScienceGoalConfigurations;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import alma.valuetypes.UserFrequency;
import alma.valuetypes.UserSensitivity;

import java.awt.Dimension;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Fills a TimeEstimateModel for the time-estimate dialog. The same TimeEstimateModel and
 * running-total Time pass through every helper, so rows and totals build up in call order.
 */
public class StandardTimeEstimate implements TimeEstimateInterface {

    /**
     * Per-instance logger used for fine-level tracing of intermediate on-source times. The warning
     * and info paths below get a logger from Log.logger instead.
     */
    private Log.Logger logger = Log.logger(this);

    /**
     * Validates the science goal, writes the shared header rows, then delegates each cluster to a
     * writer and returns the model with its total set. Any failed check or configuration lookup
     * throws UnableToGenerateTimeEstimateException with a user-facing message, so a partly filled
     * model is never returned from here.
     */
    @Override
    public TimeEstimateModel generateTimeEstimateModel(ScienceGoal scienceGoal) throws UnableToGenerateTimeEstimateException {

        // Check prerequisites for printing the Time Estimate
        SpectralSetupParameters simpleSpectralSetup = scienceGoal.getSpectralSetupParameters();

        //Split science goal into source cluster
        SourceClusterDetector sourceClusterDetector = new SourceClusterDetector(scienceGoal);
        // Clusters from the detector are used only for the configuration checks below; the rows
        // themselves are written for the clusters that the calculator reports later on.
        Collection<ScienceGoal> sourceClusters = null;
        try {
            sourceClusters = sourceClusterDetector
                    .splitScienceGoalIntoSourceClusters();
        } catch (InvalidObsProgramParametersException ex) {
            // Only the message of the detector's exception is kept, so the dialog shows its text
            // without the exception type.
            throw new UnableToGenerateTimeEstimateException(ex.getMessage());
        }

        // The resolution mode is read from the whole science goal, but the configuration checks
        // use each cluster's own representative frequency and parameters. A single failing cluster
        // stops the entire estimate.
        for (ScienceGoal scienceGoalCluster: sourceClusters) {

            AngularResolutionMode resMode = null;
            try
            {
                resMode = scienceGoal.getPerformanceParameters().getAngularResolutionMode();
                //if standalone ACA or any resolution there is nothing to check
                if (EnumSet.of(AngularResolutionMode.SACA, AngularResolutionMode.Any).contains(resMode))
                {
                    // All good at the moment!
                }
                //if range at least one 12M configuration must be found within it
                else if (resMode.equals(AngularResolutionMode.Range))
                {
                    // Range mode requires a best 12-m configuration for the cluster's sky-offset
                    // representative frequency in GHz. Receiving the ILLEGAL_CONFIG marker means
                    // that no 12-m configuration fits the range.
                    if (Configuration.getBestConfiguration(scienceGoalCluster.getPerformanceParameters().getRepresentativeFrequencyWithSkyOffset().getContentInGHz(), RequestedArray.TWELVE_M, scienceGoalCluster).equals(Configuration.ILLEGAL_CONFIG))
                    {
                        throw new UnableToGenerateTimeEstimateException("Unable to determine any 12-m configurations within the range for cluster");
                    }
                }
                //if desired angular resolution check that this is possible based on the desired resolution within the limits given by the available 12m configs
                else
                {
                    // Representative frequency in GHz, including the sky offset, that the
                    // validator uses when checking whether the desired resolution is achievable.
                    double rf = scienceGoalCluster.getPerformanceParameters().getRepresentativeFrequencyWithSkyOffset().getContentInGHz();
                    // The desired angular resolution is converted to arcseconds before the check,
                    // so the validator always receives that unit whatever unit the user entered.
                    if (!PerformanceParametersValidator.isDesiredAngularResolutionAchievableWith12mConfigs(scienceGoalCluster.getPerformanceParameters(), scienceGoalCluster.getPerformanceParameters().getDesiredAngularResolution().getContentInUnits(Angle.UNIT_ARCSEC), rf))
                    {
                        throw new UnableToGenerateTimeEstimateException("<html> No array configuration can be determined for the observing parameters specified: <ul> <li> Check that the desired angular resolution is within the range allowed by the available arrays and configuration</li></ul></html>");
                    }
                }
            }
            catch(InvalidConfigurationParametersException | Configuration.UnableToDetermineConfigurationException | InvalidObsProgramParametersException ex)
            {
                // All three configuration exceptions lead to the same HTML hint about the
                // resolution range. The original exception message is dropped.
                throw new UnableToGenerateTimeEstimateException("<html> No array configuration can be determined for the observing parameters specified: <ul> <li> Check that the desired angular resolution is within the range allowed by the available arrays and configuration</li></ul></html>");

            }
        }

        // Start generating the Time Estimate

        // Create time estimate model to be filled with data later
        TimeEstimateModel timeEstimateModel = new TimeEstimateModel();

        // Set window dimensions
        Dimension dialogWindowDimensions = new Dimension(600, 950);
        // Base dialog size of 600 by 950. The cluster writers enlarge it to 1000 when ACA or TP
        // rows are added, and to 1050 when several visits are shown.
        timeEstimateModel.setDialogWindowDimensions(dialogWindowDimensions);

        // Add initial data into model
        timeEstimateModel.addToHeader("Note: The time in brackets is that required to reach the sensitivity. <P>Operational requirements often mean that the actual observed time <P>is longer, especially for mosaics. Please see the User Manual for more details.<P>", "");

        // Add inputs
        PerformanceParameters sbPerformanceParameters = scienceGoal.getPerformanceParameters();
        // The desired sensitivity is copied into a plain Sensitivity in its default unit and then
        // converted to the friendly unit. This gives the header one readable unit whatever unit
        // the user chose.
        UserSensitivity us = sbPerformanceParameters.getDesiredSensitivity();
        Sensitivity sen = Sensitivity.createSensitivity();
        sen.setContentAndUnit(us.getContentInDefaultUnits(), us.defaultUnit());
        sen.convertToUnit(sen.getFriendlyUnit());

        // A sensitivity within 1e-09 of zero counts as unset and stops the estimate, because no
        // time can be derived for it.
        if (sen.isZero(1e-09)) {
            throw new UnableToGenerateTimeEstimateException(
                    "Unable to generate time estimate: the requested sensitivity " + sen + " is invalid");
        }

        // The rectangle check looks only at the sole target parameters and their first rectangle.
        TargetParameters targetParams = scienceGoal.getSoleTargetParameters();

        // A single-rectangle field with a zero long or short side has no area to mosaic, so the
        // estimate is refused with a message pointing to the field setup.
        if (targetParams.getType().equals(FieldTypeInfo.F_SingleRectangle.getValue())) {
            Rectangle rec = targetParams.getFieldRectangle()[0];
            if (rec.getLong().isZero() || rec.getShort().isZero()) {
                throw new UnableToGenerateTimeEstimateException(
                        "Rectangle definition incomplete - please define the rectangle in your field setup correctly");
            }
        }

        // Zero science windows are allowed only in spectral-scan mode, where the scan replaces
        // individual windows.
        if (simpleSpectralSetup.getScienceSpectralWindowCount() == 0 && !simpleSpectralSetup.isSpectralScan()) {
            throw new UnableToGenerateTimeEstimateException("No Spectral Window/Element is set.");
        }

        // With the user-defined sensitivity bandwidth, a width of zero or below would leave the
        // sensitivity bandwidth undefined, so a positive width is required.
        if (PerformanceParameters.DESIREDSENSITIVITYFREQUENCYMEASURE_USER.equals(sbPerformanceParameters
                .getDesiredSensitivityFrequencyMeasure())
                && (sbPerformanceParameters.getDesiredSensitivityReferenceFrequencyWidth().getContent() <= 0.0)) {
            throw new UnableToGenerateTimeEstimateException(
                    "Positive \"Frequency Width\" value must be set in choosing \"User\" type "
                    + "as \"Bandwidth used for Sensitivity\".");
        }


        String msg;

        timeEstimateModel.addToHeader("<b>Input Parameters</b>", "");

        // Four significant digits in the friendly unit; for example, 1.23456 mJy is shown as
        // "1.235 mJy".
        msg = String.format("%.4g %s", sen.getContentInUnits(sen.getFriendlyUnit()), sen.getFriendlyUnit());
        timeEstimateModel.addToHeader("Requested sensitivity", msg);

        Frequency sensFreqWidth = sbPerformanceParameters.getSensitivityFrequencyWidth();
        // Default rendering of the bandwidth with three digits. This is replaced below only when
        // the user gave the width in a unit other than the model unit.
        msg = TextUtils.format(sensFreqWidth, 3);

        if (sbPerformanceParameters.isUserSpecificFrequencyWidth()
                && sensFreqWidth instanceof UserFrequency) {
            // For a user-specified width, the value is shown as typed, in the user's own unit with
            // three decimals; for example, 31.25 in MHz gives "31.250 MHz".
            UserFrequency userSensFreqWidth = (UserFrequency) sensFreqWidth;
            if (!userSensFreqWidth.inModelUnit()) {
                msg = String.format("%.3f %s", userSensFreqWidth.getUserContent(), userSensFreqWidth.getUserUnit());
            }
        }
        timeEstimateModel.addToHeader("Bandwidth used for sensitivity", msg);

        // Spectral scans report the plain representative frequency; every other setup reports the
        // sky frequency of the first source.
        Frequency oRef;
        if (simpleSpectralSetup.isSpectralScan()) {
            // for scan mode, we use the representative frequency
            oRef = scienceGoal.getRepresentativeFrequency();
        } else {
            oRef = scienceGoal.getRepresentativeFrequencyInSky();
        }

        timeEstimateModel.addToHeader("Representative frequency (sky, first source)", TextUtils.format(oRef, 2));

        // The calculator is built once for the whole science goal and then passed to every cluster
        // writer. It also holds the calibration time summaries that the writers read.
        SchedBlockObservingTimeCalculator.Builder builder = new SchedBlockObservingTimeCalculator.Builder();
        builder.scienceGoal(scienceGoal);

        SchedBlockObservingTimeCalculator calculator;
        try {
            // Building the calculator can fail on invalid observing parameters; the message is
            // passed on unchanged.
            calculator = new SchedBlockObservingTimeCalculator(builder);
        } catch (InvalidObsProgramParametersException e) {
            throw new UnableToGenerateTimeEstimateException(
                    e.getMessage());
        }

        // Cluster numbers appear in the per-cluster total headings; the first cluster is shown as
        // 1.
        int clusterCount = 1; // For numbering, on the first cluster being 1
        // Running total that each cluster writer increases in place through aggregate, so it must
        // be a single shared instance.
        Time totalRequestedTime = Time.createTime();
        // Standalone ACA clusters use the 7-m writer, and every other cluster uses the 12-m
        // writer. The cluster number is incremented after each call, whichever branch ran.
        for (ScienceGoal currentScienceGoal : calculator.getScienceGoalsWithClusters()) {
            if (currentScienceGoal.isStandAloneACA()) {
                createStandaloneACATimeEstimate(calculator, currentScienceGoal, timeEstimateModel, totalRequestedTime, clusterCount);
            } else {
                createStandard12mBasedTimeEstimate(calculator, currentScienceGoal, timeEstimateModel, totalRequestedTime, clusterCount);
            }
            clusterCount++;
        }

        // Write the total time for the science goal
        timeEstimateModel.addToHeader("<h3>Estimated Total time for Science Goal</h3>", "<h3>"
                + TextUtils.format(totalRequestedTime.convertToFriendlyUnit(), 2) + "</h3>");
        // The model keeps the summed Time itself, in addition to the formatted header row.
        timeEstimateModel.setTotalTime(totalRequestedTime);
        return timeEstimateModel;
    }

    /**
     * Writes one 12-m cluster's rows: inputs, 12-m time breakdown, calibration breakdown, any
     * additional 12-m, ACA 7-m and TP times, and the cluster total. It then adds that total times
     * the visit count to the shared running total and commits the cluster rows. The returned model
     * is the same instance that was passed in.
     */
    private TimeEstimateModel createStandard12mBasedTimeEstimate(SchedBlockObservingTimeCalculator calculator,
            ScienceGoal currentScienceGoal,
            TimeEstimateModel timeEstimateModel,
            Time totalRequestedTimeAllClusters,
            int clusterNumber)
            throws UnableToGenerateTimeEstimateException {
        if (timeEstimateModel == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: timeEstimateModel");
        }

        // Every time queried in this method is for the 12-m array, except the explicit 7-m and TP
        // queries in the ACA block.
        Array array = Array.ARRAY_12M;
        PerformanceParameters sbPerformanceParameters;
        // Defaults mean one visit and no monitoring. They change only when the goal is
        // time-constrained and names a constraint type.
        Integer visits = 1;
        Integer continuousMonitoringVisits = 0;
        Time totalContinuousMonitoringTime = Time.createTimeSec(0.0);

        sbPerformanceParameters = currentScienceGoal.getPerformanceParameters();

        TargetParameters targetParams = currentScienceGoal.getSoleTargetParameters();
        timeEstimateModel.setClusterSpecificScienceGoal(currentScienceGoal);

        if (sbPerformanceParameters.getIsTimeConstrained() &&
                sbPerformanceParameters.getTimingConstraintsType() != null) {
            // Multiple visits set the visit count, which later multiplies both the displayed
            // cluster total and the amount added to the running total.
            if (sbPerformanceParameters.getTimingConstraintsType().equals(PerformanceParametersTTimingConstraintsTypeType.MULTIPLEVISITS.toString())) {
                visits = (Integer) sbPerformanceParameters.getVisitConstraintCount();
            } else if (sbPerformanceParameters.getTimingConstraintsType().equals(PerformanceParametersTTimingConstraintsTypeType.CONTINUOUSMONITORING.toString())) {
                // For continuous monitoring, each constraint length is adjusted for full
                // polarization and summed; for example, three 1 h windows sum to 3 h when no
                // adjustment applies. The number of constraints gives the count of monitoring
                // visits.
                MonitoringConstraint[] monitoringConstraints = sbPerformanceParameters.getMonitoringConstraint();
                for (MonitoringConstraint monitoringConstraint : monitoringConstraints) {
                    totalContinuousMonitoringTime
                            .aggregate(calculator.adjustForFullPolarization(monitoringConstraint
                                    .getMonitoringLength()));
                }
                continuousMonitoringVisits = sbPerformanceParameters.getMonitoringConstraint().length;
            }
        }

        // Holds the message of the first calculator failure in the block below. A non-null value
        // makes the method throw before any timing row is written.
        String errorMsg = null;

        Time onSourceSbToFirstSource = null;
        Time onSourceFirstSource = null;
        Time totalExtendedArraySBScienceIntegrationTimeFromSb12m = null;
        Time totalOnSourceTime12m = null;
        Time totalRequestedTime12m = null;
        Time onSourceOverheadsAllDataset12m = null;
        Time totalCalibrationTimeAllDataset12m = null;
        // The 7-m and TP totals start at zero, so the max and sum below still work when ACA or TP
        // is not used.
        Time totalTime7m = Time.createTime();
        Time totalTimeTpMosaic = Time.createTime();
        Time totalNonAntennaBasedCalibrationOverheadTimePerDataSet12m = null;
        Integer numSBExecutionsRequired12m = null;
        // Defaults to a single 12-m configuration. A value above one makes the method write the
        // additional-12-m row.
        Integer additionalArraysNumber = 1;
        ScienceGoalConfigurations scienceGoalConfigurationsSet = null;

        try {
            // The configuration set is stored on the model and later chooses the configuration
            // name shown in the 12-m heading.
            scienceGoalConfigurationsSet = Configuration.getConfigurationsToBeScheduled(currentScienceGoal);
            timeEstimateModel.setScienceGoalConfigurations(scienceGoalConfigurationsSet);

            // The first-source single-pointing time comes from the calculator; the SB-derived
            // figure from the next call but one is shown beside it in brackets.
            onSourceFirstSource = calculator.singlePointOnSourceTime(currentScienceGoal, array, targetParams, false)
                    .convertToFriendlyUnit();

            totalOnSourceTime12m = calculator.getTotalOnSourceTime(currentScienceGoal, array, false)
                    .convertToFriendlyUnit();

            onSourceSbToFirstSource = calculator.singlePointOnSourceTimeFromSB(currentScienceGoal, targetParams, array)
                    .convertToFriendlyUnit();

            totalExtendedArraySBScienceIntegrationTimeFromSb12m = calculator.getTotalExtendedArraySBScienceIntegrationTime(true, currentScienceGoal, array).convertToFriendlyUnit();

            // Full requested 12-m time over all SB executions. It is divided by the execution
            // count for the per-execution row and is the base of the cluster total.
            totalRequestedTime12m = calculator.getTotalRequestedTime(array, true, false, currentScienceGoal)
                    .convertToFriendlyUnit();

            numSBExecutionsRequired12m = calculator.getSBExecutionCount(currentScienceGoal, array);

            additionalArraysNumber = calculator.getNumberOfAntennaConfigurations(currentScienceGoal, RequestedArray.TWELVE_M);

            onSourceOverheadsAllDataset12m = currentScienceGoal.getOverheadTimes(EnumSet.of(Overheads.ONSOURCEOVERHEADS),
                    array, currentScienceGoal.getSoleTargetParameters(), true)
                    .convertToFriendlyUnit();

            // Calibration execution, overhead and slew times are summed for all datasets, with the
            // final flag false, while the on-source overheads above pass true.
            totalCalibrationTimeAllDataset12m = currentScienceGoal.getOverheadTimes(EnumSet.of(
                    Overheads.CALIBRATIONEXECTIMES,
                    Overheads.CALIBRATIONOVERHEADS,
                    Overheads.CALIBRATIONSLEWTIME), array, currentScienceGoal.getSoleTargetParameters(), false);
            assert totalCalibrationTimeAllDataset12m != null;

            // Only the calibration overhead and slew parts, divided by the execution count; for
            // example, 30 min over 3 executions gives 10 min per execution.
            totalNonAntennaBasedCalibrationOverheadTimePerDataSet12m = currentScienceGoal.getOverheadTimes(EnumSet.of(
                    Overheads.CALIBRATIONOVERHEADS,
                    Overheads.CALIBRATIONSLEWTIME), array, currentScienceGoal.getSoleTargetParameters(), false)
                    .divide(numSBExecutionsRequired12m.intValue());
            assert totalNonAntennaBasedCalibrationOverheadTimePerDataSet12m != null;

            if (totalExtendedArraySBScienceIntegrationTimeFromSb12m != null) {
                logger.fine("Total 12m ext array on-source time from SB generator " +
                        totalExtendedArraySBScienceIntegrationTimeFromSb12m
                                .convertToFriendlyUnit());
            }

            // Note this value can be NULL
            logger.fine("Total 12m ext array on-source time from SB OTC " +
                    totalExtendedArraySBScienceIntegrationTimeFromSb12m
                            .convertToFriendlyUnit());

            // Input Parameters
            int pwvContent = calculator.getWaterVapourContentUsed(currentScienceGoal);
            // The input rows are written only after every calculator call has succeeded, so a
            // failure leaves no partial input section for this cluster.
            timeEstimateModel.addClusterSpecificKeyValuePair("<b>Input Parameters</b>", "");
            timeEstimateModel.addClusterSpecificKeyValuePair("Precipitable water vapour (all sources)",
                    WaterVaporColumns.getWVIndexLabel(pwvContent));
            timeEstimateModel.addClusterSpecificKeyValuePair("", "");


        } catch (InvalidObsProgramParametersException | UnknownEntityException | InvalidFrequencyException
                | SourceNeverVisibleException ex) {
            errorMsg = ex.getMessage();
        }

        if (errorMsg != null) {
            // Strips any leading "qualified.Name: " prefixes from the message; for example,
            // "a.b.SomeException: Source too low" becomes "Source too low". If the message has a
            // line break, matches fails and the whole trimmed message is used.
            Pattern pattern = Pattern.compile("([\\$\\w\\.]*:[ ])*(.*)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(errorMsg);
            String errorText;
            if (matcher.matches()) {
                // The last group is the text left after every prefix.
                errorText = matcher.group(matcher.groupCount()).trim();
            } else {
                errorText = errorMsg.trim();
            }

            throw new UnableToGenerateTimeEstimateException("Unable to generate time estimate : " + errorText);
        }

        // Sums the 12-m pointing counts of all true target parameters, so mosaics add all their
        // pointings.
        Integer numPointings = 0;
        for (TargetParameters targetParam : currentScienceGoal.gettrueTargetParameters()) {
            numPointings += targetParam.getNumberOfPointings(Array.ARRAY_12M);
        }        // Number of pointings per high level Source

        // Write the time required for the 12m array
        String details = null;
        String config12m = null;

        // With no configuration set or no extended configuration, the heading shows a fallback
        // text instead of throwing.
        if (scienceGoalConfigurationsSet == null ||
                scienceGoalConfigurationsSet.getExtendedConfigurations().size() == 0) {
            config12m = "Unable to determine configuration";
        } else {
            // If ranged, pick the most demanding solution
            if (currentScienceGoal.getPerformanceParameters().isAngularResolutionModeRange()) {
                // Get a list of configuration sets based on the specified resolution range
                ScienceGoalConfigurations scienceGoalConfigurations = null;
                try {
                    // In range mode the configurations are looked up again and the most
                    // time-demanding solution set is used. Its TM1 configuration gives the name,
                    // and NO_CONFIG's name is used when the set has none.
                    scienceGoalConfigurations = Configuration.getConfigurationsToBeScheduled(
                            currentScienceGoal);
                } catch (InvalidObsProgramParametersException e) {
                    throw new UnableToGenerateTimeEstimateException("Unable to generate time estimate " + e.getMessage());
                }
                Optional<ConfigurationSet> mostDemandingSet = scienceGoalConfigurations.getMostTimeDemandingSolutionSet(currentScienceGoal);
                if (!mostDemandingSet.isPresent()) {
                    throw new UnableToGenerateTimeEstimateException("Unable to determine most time demanding configuration ");
                }
                config12m = mostDemandingSet.get().getTM1Configuration()
                        .orElse(Configuration.NO_CONFIG).getName();
            } else {
                // Outside range mode, the first extended configuration names the heading.
                config12m = scienceGoalConfigurationsSet.getExtendedConfigurations().get(0).getName();
            }
        }
        assert config12m != null;
        String configStr = String.format(" [%s]", config12m);
        // The 12-m array number in the heading is fixed at 1; any extra 12-m time appears under
        // Additional Arrays.
        String header = "<b>Time required for 12m (" + 1 + ")" + configStr + "</b>";
        timeEstimateModel.addClusterSpecificKeyValuePair(header, "");

        if (errorMsg != null) {
            details = errorMsg;
        } else {
            // Formats "SB time [calculator time, shadowing]" for the first source's single
            // pointing.
            details = getFirstPointOnSourceData(currentScienceGoal, array, onSourceSbToFirstSource, onSourceFirstSource);
        }

        timeEstimateModel.addClusterSpecificKeyValuePair("Time on source per pointing (first source)", details);
        timeEstimateModel.addClusterSpecificKeyValuePair("Total number of pointings (all sources)",
                numPointings.toString());
        try {
            // Tuning count comes from the calculator; a failure here aborts the whole estimate
            // rather than leaving the row empty.
            timeEstimateModel.addClusterSpecificKeyValuePair("Number of tunings",
                    Integer.toString(calculator.getNumRetunings(currentScienceGoal)));
        } catch (InvalidObsProgramParametersException | UnknownEntityException e) {
            throw new UnableToGenerateTimeEstimateException("Unable to determine the number of tunings");
        }

        // Shows the SB-generator science integration time, followed by the calculator's total
        // on-source time in brackets; this matches the header note that bracketed times are what
        // the sensitivity needs.
        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalExtendedArraySBScienceIntegrationTimeFromSb12m.convertToFriendlyUnit(), 2) + " [" + StringUtils
                .trim(TextUtils.format(totalOnSourceTime12m.convertToFriendlyUnit(), 2)) + "]");
        timeEstimateModel.addClusterSpecificKeyValuePair("Total time on source", details);

        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalCalibrationTimeAllDataset12m.convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Total calibration time", details);

        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(onSourceOverheadsAllDataset12m.convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Other overheads", details);


        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalRequestedTime12m.divide(numSBExecutionsRequired12m.intValue()).convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Total time for 1 SB execution", details);

        details = errorMsg != null ? errorMsg : numSBExecutionsRequired12m.toString();
        timeEstimateModel.addClusterSpecificKeyValuePair("Number of SB executions", details);

        details = (errorMsg != null) ? errorMsg : TextUtils
                .format(totalRequestedTime12m.convertToFriendlyUnit(), 2);
        timeEstimateModel.addClusterSpecificKeyValuePair("Total time to complete SB", details);

        // An override is only displayed here; it replaces the 12-m time later when the
        // additional-array time and the cluster total are computed.
        if (sbPerformanceParameters.getNeedsMoreTime()) {
            Time requestedTimeConverted = sbPerformanceParameters.getDesiredTime().deepCopy();
            timeEstimateModel.addClusterSpecificKeyValuePair("Time override",
                    TextUtils.format(requestedTimeConverted.convertToFriendlyUnit(), 2));
        }

        timeEstimateModel.addClusterSpecificKeyValuePair("", "");

        if (errorMsg != null) {
            return timeEstimateModel;
        }

        // If SB will be executed via sessions add an asterix
        if (calculator.isSBToBeExecutedUsingSessions()) {
            timeEstimateModel.addClusterSpecificKeyValuePair("<b>Calibration Breakdown per SB execution<sup>*</sup></b>", "");
        } else {
            timeEstimateModel.addClusterSpecificKeyValuePair("<b>Calibration Breakdown per SB execution</b>", "");

        }

        // Add calibration details into time estimate model
        Map<CalType, TimeSummary> calTimesSummary = calculator.getTimeSummary(currentScienceGoal);

        // if time stats have not been initialised yet
        if (calTimesSummary == null || calTimesSummary.isEmpty()) {
            try {
                calculator.getCalibrationExecutionTimeStats(
                        currentScienceGoal, true, array, targetParams, true);
                calTimesSummary = calculator.getTimeSummary(currentScienceGoal);
            } catch (InvalidObsProgramParametersException | SourceNeverVisibleException e) {
                throw new UnableToGenerateTimeEstimateException("Unable to generate time estimate "
                        + e.getMessage());
            }
        }
        // Each calibration type's total is divided by the execution count to give a per-execution
        // time.
        for (TimeSummary ts : calTimesSummary.values()) {
            Time time = ts.getTotalTime()
                    .divide(numSBExecutionsRequired12m.intValue())
                    .convertToFriendlyUnit();
            // Runs per execution, as the time is: a calibration observed once per session of three
            // executions shows 0.33, 7 runs over 3 executions 2.33.
            double perExec = ts.getNumExec() / numSBExecutionsRequired12m.doubleValue();
            // Whole counts print without decimals; other counts print two decimals in Locale.ROOT,
            // so the decimal mark is always a point whatever the default locale.
            String numExec = perExec == Math.rint(perExec) ? String.valueOf((long) perExec) : String.format(java.util.Locale.ROOT, "%.2f", perExec);
            CalType type = ts.getType();
            // The Delay type is given a descriptive label; other types use their enum text.
            String typeName = type.toString().equals("Delay") ? "Phase reference check source" : type.toString();
            // With the standard system calibration strategy the bandpass entry is labelled amplitude/bandpass
            if (ts.getType().equals(CalType.Bandpass) && ts.isStandardSystemCalibrationStrategyUsed()) {
                typeName = "Amplitude/bandpass";
            }
            String calTimeDescription = numExec + " x " + typeName.toString();
            String calTimeTime = null;
            calTimeTime = (errorMsg != null) ? errorMsg : TextUtils
                    .format(time.convertToFriendlyUnit(), 2);

            timeEstimateModel.addClusterSpecificKeyValuePair("&nbsp;" + calTimeDescription, calTimeTime);
        }

        details = (errorMsg != null) ? errorMsg : TextUtils
                .format(totalNonAntennaBasedCalibrationOverheadTimePerDataSet12m.convertToFriendlyUnit(), 2);
        timeEstimateModel.addClusterSpecificKeyValuePair("Calibration overheads", details);

        if (calculator.isSBToBeExecutedUsingSessions()) {
            timeEstimateModel.addClusterSpecificKeyValuePair("<html><small><sup>*</sup>Sessions assumed: some calibrations are only observed <P>during the first SB execution</small></html>",
                    "");
        }


        timeEstimateModel.addClusterSpecificKeyValuePair("", "");

        // Makes sure the Additional Arrays heading is written once, whether the additional-12-m
        // block or the ACA block reaches it first.
        boolean isCommentSet = false;

        // Write the time required for the other 12m arrays
        if (additionalArraysNumber > 1) {
            if (!isCommentSet) {
                timeEstimateModel.addClusterSpecificKeyValuePair("<b>Additional Arrays</b>", "");
                isCommentSet = true;
            }

            // The second compact 12-m time is derived from a copy of the requested 12-m time, or
            // from the override when one is set.
            Time timeForConfiguration = totalRequestedTime12m.deepCopy();

            // If Time override is set... make additional runs totalTime equal "timeOverride"
            if (sbPerformanceParameters.getNeedsMoreTime()) {
                timeForConfiguration = sbPerformanceParameters.getDesiredTime().deepCopy();
            }

            try {
                details = TextUtils
                        .format(calculator
                                .getTimeForSecond12mCompactArray(currentScienceGoal,
                                        timeForConfiguration,
                                        true, true)
                                .convertToFriendlyUnit(), 2);
            } catch (InvalidObsProgramParametersException e) {
                errorMsg = e.getMessage();
            }

            timeEstimateModel.addClusterSpecificKeyValuePair("Time required for additional 12-m", details);
        }

        // Write ACA related times if they are being used

        // we do not print TP only times
        Boolean isACAUsed = sbPerformanceParameters.gettrueUseACA();
        Boolean isTpUsed = sbPerformanceParameters.gettrueUseTP();

        // Boolean.TRUE.equals treats a null flag as false.
        if (Boolean.TRUE.equals(isACAUsed)) {
            timeEstimateModel.setDialogWindowDimensions(new Dimension(600, 1000));

            //Header if it was not called before
            if (!isCommentSet) {
                timeEstimateModel.addClusterSpecificKeyValuePair("<b>Additional Arrays</b>", "");
                isCommentSet = true;
            }

            // Write the time required for ACA 7m
            double multiplier = 0.0;
            String key = "Undefined";
            try
            {
                multiplier = Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACA7M, currentScienceGoal);
                // The label shows the multiplier to three significant digits; for example, 1.7
                // appears as "t_12m x 1.70".
                key = String.format("ACA 7-m time (t_12m x %.3g)", multiplier);
            }
            catch(InvalidObsProgramParametersException e)
            {
                Log.logger(StandardTimeEstimate.class).warning("Unable to determine multiplier for ACA 7m");
                timeEstimateModel.addClusterSpecificKeyValuePair("ACA 7-m time (t_12m x ?)", "ACA invalid with this configuration");
            }

            if (multiplier != 0.0)
            {
                try {
                    // The 7-m requested time comes from the calculator, not from multiplying the
                    // 12-m time; the multiplier is used only in the label.
                    totalTime7m = calculator.getTotalRequestedTime(Array.ARRAY_7M, true, false, currentScienceGoal)
                            .convertToFriendlyUnit();
                } catch (InvalidObsProgramParametersException e) {
                    errorMsg = e.getMessage();
                }

                timeEstimateModel.addClusterSpecificKeyValuePair(key, (errorMsg != null) ? errorMsg : TextUtils.format(totalTime7m, 2));
            }




            // TP follows the same pattern as the 7-m block. A failed multiplier lookup leaves the
            // TP total at zero.
            if (Boolean.TRUE.equals(isTpUsed)) {
                // Write the time required for ACA TP
                multiplier = 0.0;
                key = "Undefined";
                try
                {
                    multiplier = Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACATP, currentScienceGoal);
                    key = String.format("ACA TP time (t_12m x %.3g)", multiplier);
                }
                catch(InvalidObsProgramParametersException e)
                {
                    Log.logger(StandardTimeEstimate.class).warning("Unable to determine multiplier for ACA TP");
                    timeEstimateModel.addClusterSpecificKeyValuePair("ACA TP time (t_12m x ?)", "ACA invalid with this configuration");
                }

                if (multiplier != 0.0)
                {
                    try {
                        totalTimeTpMosaic = calculator
                                .getTotalRequestedTime(Array.ARRAY_TP, true, false, currentScienceGoal)
                                .convertToFriendlyUnit();
                    } catch (InvalidObsProgramParametersException e) {
                        errorMsg = e.getMessage();
                    }

                    timeEstimateModel.addClusterSpecificKeyValuePair(key, (errorMsg != null) ? errorMsg : TextUtils.format(totalTimeTpMosaic, 2));
                }
            }

            // Total ACA Time
            timeEstimateModel.addClusterSpecificKeyValuePair("Total ACA time (max[t_7-m,t_TP])",
                    TextUtils.format(totalTime7m.isGreaterThan(totalTimeTpMosaic) ? totalTime7m : totalTimeTpMosaic, 2));
            timeEstimateModel.addClusterSpecificKeyValuePair("", "");
        }

        // Write out the total time for the Sci Goal
        Time totalTime = totalRequestedTime12m;
        if (sbPerformanceParameters.getNeedsMoreTime()) {
            totalTime = sbPerformanceParameters.getDesiredTime().deepCopy().convertToFriendlyUnit();
        }

        // Adjust the total time for full polarization
        totalTime = calculator.adjustForFullPolarization(totalTime).convertToFriendlyUnit();
        // the estimate always shows the total including the first 12-m, ACA etc.

        try {
            // If simultaneous 12-m and ACA then just add one ACA time else for compact add it to the 12m compact and ACA times
            Time acaTotalTime = (totalTime7m.isGreaterThan(totalTimeTpMosaic) ? totalTime7m : totalTimeTpMosaic);
            Time totalTimeIncluding12mCompArray = null;
            // Simultaneous 12-m and 7-m adds only the ACA maximum. Otherwise the second compact
            // 12-m time is added as well; for example, 2 h + 1 h + 3 h gives 6 h.
            if (sbPerformanceParameters.gettrueIsSimultaneous12and7()) {
                totalTimeIncluding12mCompArray = totalTime.plus(acaTotalTime);
                totalTimeIncluding12mCompArray = totalTimeIncluding12mCompArray.convertToFriendlyUnit();
            } else {
                Time secondCompactArrayTime = calculator.getTimeForSecond12mCompactArray(currentScienceGoal, totalTime, true, true);
                totalTimeIncluding12mCompArray = totalTime.plus(secondCompactArrayTime);
                totalTimeIncluding12mCompArray = totalTimeIncluding12mCompArray.plus(acaTotalTime);
                totalTimeIncluding12mCompArray = totalTimeIncluding12mCompArray.convertToFriendlyUnit();
            }
            totalTime = totalTimeIncluding12mCompArray;
        } catch (InvalidObsProgramParametersException e) {
            // If the second compact time cannot be found, the total keeps only the adjusted 12-m
            // or override time, without any ACA time.
            Log.logger(this).info("Unable to determine the total time for a science goal " + e.getMessage());
        }


        // Number of visits required
        if (visits > 1) {
            timeEstimateModel.setDialogWindowDimensions(new Dimension(600, 1050));
            timeEstimateModel.addClusterSpecificKeyValuePair("Number of visits", visits.toString());

            String formatedTime = "<h3>"
                    + TextUtils.format(totalTime.multiply(visits).convertToFriendlyUnit(), 2) + "</h3>";
            timeEstimateModel.addClusterSpecificKeyValuePair(
                    String.format("<h3>Estimated total time for cluster %d</h3>", clusterNumber), formatedTime);
        } else if (continuousMonitoringVisits > 0) {
            String formatedTime = null;
            timeEstimateModel.addClusterSpecificKeyValuePair("No of continuous monitoring visits", continuousMonitoringVisits.toString());
            formatedTime = "<h3>" + TextUtils.format(totalContinuousMonitoringTime
                            .convertToFriendlyUnit(),
                    2) + "</h3>";
            timeEstimateModel.addClusterSpecificKeyValuePair(String
                            .format("<h3>Estimated total time for continuous monitoring time for cluster %d </h3>", clusterNumber),
                    formatedTime);
        } else {
            String formatedTime = "<b>" + TextUtils
                    .format(totalTime.convertToFriendlyUnit(), 2) + "</b>";
            timeEstimateModel.addClusterSpecificKeyValuePair(
                    String.format("<h3>Estimated total time for cluster %d</h3>", clusterNumber), formatedTime);
        }
        // The running total is changed in place, so the caller's single Time collects every
        // cluster.
        totalRequestedTimeAllClusters.aggregate(totalTime.multiply(visits));

        // Commits the rows added since this cluster began; it runs after the last
        // addClusterSpecificKeyValuePair call for the cluster.
        timeEstimateModel.commitClusterSpecificData();
        return timeEstimateModel;
    }

    /**
     * Formats the first-source pointing line as "SB time [calculator time, shadowing = N%] ",
     * including a trailing space. The shadowing part appears only when the array's shadow
     * multiplier differs from 1.0.
     */
    private String getFirstPointOnSourceData(ScienceGoal scienceGoal,
            Array array,
            Time onSourceSbToFirstSource,
            Time onSourceFirstSource) {

        String details = null;

        // put on source first point time
        double shadowMultiplier = 1.0; // Default value
        double shadowPercent = 0.0; // Default value

        try {
            shadowMultiplier = Configuration.getShadowMultiplierForArray(array, scienceGoal);
            shadowPercent = Configuration.getShadowingPercentage(array, scienceGoal);

        } catch (InvalidObsProgramParametersException ex) {

        }

        String shadowString = "";
        if (shadowMultiplier != 1.0) {
            // Two significant digits with a literal percent sign; for example, 12.4 becomes "12%".
            shadowString = String.format(", shadowing = %.2g%%", shadowPercent);
        }

        details = String.format("%s [%s%s] ", TextUtils
                .format(onSourceSbToFirstSource.convertToFriendlyUnit(),
                        2), TextUtils
                .format(onSourceFirstSource.convertToFriendlyUnit(), 2), shadowString);

        assert (details != null);

        return details;
    }

    /**
     * Writes one standalone ACA cluster's rows, using the 7-m array as the main array and TP as
     * the only additional array. It finishes like the 12-m writer, by adding to the shared running
     * total and committing the cluster rows.
     */
    private TimeEstimateModel createStandaloneACATimeEstimate(SchedBlockObservingTimeCalculator calculator,
            ScienceGoal scienceGoalCluster,
            TimeEstimateModel timeEstimateModel,
            Time totalRequestedTimeAllClusters,
            int numberClusters) throws UnableToGenerateTimeEstimateException {

        Array array = Array.ARRAY_7M;

        PerformanceParameters sbPerformanceParameters;
        Integer visits = 1;

        Integer continuousMonitoringVisits = 0;
        Time totalContinuousMonitoringTime = Time.createTimeSec(0.0);

        sbPerformanceParameters = scienceGoalCluster.getPerformanceParameters();

        TargetParameters targetParams = scienceGoalCluster.getSoleTargetParameters();
        timeEstimateModel.setClusterSpecificScienceGoal(scienceGoalCluster);

        if (sbPerformanceParameters.getIsTimeConstrained() &&
                sbPerformanceParameters.getTimingConstraintsType() != null) {
            if (sbPerformanceParameters.getTimingConstraintsType().equals(PerformanceParametersTTimingConstraintsTypeType.MULTIPLEVISITS.toString())) {
                visits = (Integer) sbPerformanceParameters.getVisitConstraintCount();
            } else if (sbPerformanceParameters.getTimingConstraintsType().equals(PerformanceParametersTTimingConstraintsTypeType.CONTINUOUSMONITORING.toString())) {
                MonitoringConstraint[] monitoringConstraints = sbPerformanceParameters.getMonitoringConstraint();
                for (MonitoringConstraint monitoringConstraint : monitoringConstraints) {
                    totalContinuousMonitoringTime
                            .aggregate(calculator
                                    .adjustForFullPolarization(monitoringConstraint
                                            .getMonitoringLength()));
                }
                continuousMonitoringVisits = sbPerformanceParameters.getMonitoringConstraint().length;
            }
        }

        String errorMsg = null;

        Time onSourceSbToFirstSource = null;
        Time onSourceFirstSource = null;
        Time totalExtendedArraySBScienceIntegrationTimeFromSb7m = null;
        Time totalOnSourceTime7m = null;
        Time totalRequestedTime7m = null;
        Time onSourceOverheadsAllDataset7m = null;
        Time totalCalibrationTimeAllDataset7m = null;
        Time totalNonAntennaBasedCalibrationOverheadTimePerDataSet7m = null;
        Integer numSBExecutionsRequired7m = null;

        // Stays null unless the goal needs more time. When set, it feeds the TP time and the
        // cluster total below.
        Time timeOverride = null;
        Time overrideTPTime = Time.createTime();

        ScienceGoalConfigurations scienceGoalConfigurationsSet = null;
        try {
            // Configurations are requested for the 7-m array explicitly, and a failure aborts the
            // estimate at once.
            scienceGoalConfigurationsSet = Configuration.getConfigurationsToBeScheduled(
                    scienceGoalCluster, RequestedArray.SEVEN_M);
        } catch (InvalidObsProgramParametersException e) {
            throw new UnableToGenerateTimeEstimateException(e.getMessage());
        }

        timeEstimateModel.setScienceGoalConfigurations(scienceGoalConfigurationsSet);

        try {
            onSourceFirstSource = calculator.singlePointOnSourceTime(scienceGoalCluster, array, targetParams, false).convertToFriendlyUnit();

            // Unlike the 12-m writer, the total on-source time here uses the overload that takes
            // no science goal.
            totalOnSourceTime7m = calculator.getTotalOnSourceTime(array, false).convertToFriendlyUnit();

            onSourceSbToFirstSource = calculator.singlePointOnSourceTimeFromSB(scienceGoalCluster, targetParams, array).convertToFriendlyUnit();

            totalExtendedArraySBScienceIntegrationTimeFromSb7m = calculator.getTotalExtendedArraySBScienceIntegrationTime(true, scienceGoalCluster, array).convertToFriendlyUnit();

            totalRequestedTime7m = calculator.getTotalRequestedTime(array, true, false, scienceGoalCluster).convertToFriendlyUnit();

            numSBExecutionsRequired7m = calculator.getSBExecutionCount(scienceGoalCluster, Array.ARRAY_7M);

            onSourceOverheadsAllDataset7m = scienceGoalCluster.getOverheadTimes(EnumSet.of(Overheads.ONSOURCEOVERHEADS),
                    array, scienceGoalCluster.getSoleTargetParameters(), true)
                    .convertToFriendlyUnit();

            totalCalibrationTimeAllDataset7m = scienceGoalCluster.getOverheadTimes(EnumSet.of(
                    Overheads.CALIBRATIONEXECTIMES,
                    Overheads.CALIBRATIONOVERHEADS,
                    Overheads.CALIBRATIONSLEWTIME), array, scienceGoalCluster.getSoleTargetParameters(), false);
            assert totalCalibrationTimeAllDataset7m != null;

            totalNonAntennaBasedCalibrationOverheadTimePerDataSet7m = scienceGoalCluster.getOverheadTimes(EnumSet.of(
                    Overheads.CALIBRATIONOVERHEADS,
                    Overheads.CALIBRATIONSLEWTIME), array, scienceGoalCluster.getSoleTargetParameters(), false)
                    .divide(numSBExecutionsRequired7m.intValue());
            assert totalNonAntennaBasedCalibrationOverheadTimePerDataSet7m != null;

            if (totalExtendedArraySBScienceIntegrationTimeFromSb7m != null) {
                logger.fine("Total 7m ext array on-source time from SB generator " + totalExtendedArraySBScienceIntegrationTimeFromSb7m
                        .convertToFriendlyUnit());
            }

            logger.fine("Total 7m ext array on-source time from SB OTC " + totalExtendedArraySBScienceIntegrationTimeFromSb7m
                    .convertToFriendlyUnit());

            int pwvContent = calculator.getWaterVapourContentUsed(scienceGoalCluster);
            timeEstimateModel.addClusterSpecificKeyValuePair("<b>Input Parameters</b>", "");
            timeEstimateModel.addClusterSpecificKeyValuePair("Precipitable water vapour (all sources)",
                    WaterVaporColumns.getWVIndexLabel(pwvContent));
            timeEstimateModel.addClusterSpecificKeyValuePair("", "");

        } catch (InvalidObsProgramParametersException | UnknownEntityException | InvalidFrequencyException
                | SourceNeverVisibleException ex) {
            errorMsg = ex.getMessage();
        }

        if (errorMsg != null) {
            // Same prefix stripping as in the 12-m writer, but the message is wrapped in HTML with
            // the error text in bold.
            Pattern pattern = Pattern.compile("([\\$\\w\\.]*:[ ])*(.*)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(errorMsg);
            String errorText;
            if (matcher.matches()) {
                errorText = matcher.group(matcher.groupCount()).trim();
            } else {
                errorText = errorMsg.trim();
            }
            throw new UnableToGenerateTimeEstimateException("<html>Unable to generate time estimate : " + "<b>"
                    + errorText + "</b></html>");
        }

        // Pointings are counted for the 7-m array.
        Integer numPointings = 0;
        for (TargetParameters targetParam : scienceGoalCluster.gettrueTargetParameters()) {
            numPointings += targetParam.getNumberOfPointings(Array.ARRAY_7M);
        }        // Number of pointings per high level Source

        // Write the time required for the ACA 7-m array
        String details = null;

        String header = "<b>Time required for ACA 7-m array</b>";
        timeEstimateModel.addClusterSpecificKeyValuePair(header, "");

        if (errorMsg != null) {
            details = errorMsg;
        } else {
            details = getFirstPointOnSourceData(scienceGoalCluster, array, onSourceSbToFirstSource, onSourceFirstSource);
        }

        timeEstimateModel.addClusterSpecificKeyValuePair("Time on source per pointing (first source)", details);
        timeEstimateModel.addClusterSpecificKeyValuePair("Total number of pointings (all sources)",
                numPointings.toString());
        try {
            timeEstimateModel.addClusterSpecificKeyValuePair("Number of tunings",
                    Integer.toString(calculator.getNumRetunings(scienceGoalCluster)));
        } catch (InvalidObsProgramParametersException | UnknownEntityException e) {
            throw new UnableToGenerateTimeEstimateException("Unable to determine the number of tunings");
        }

        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalExtendedArraySBScienceIntegrationTimeFromSb7m.convertToFriendlyUnit(), 2) + " [" + StringUtils
                .trim(TextUtils.format(totalOnSourceTime7m.convertToFriendlyUnit(), 2)) + "]");

        timeEstimateModel.addClusterSpecificKeyValuePair("Total time on source", details);

        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalCalibrationTimeAllDataset7m.convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Total calibration time", details);

        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(onSourceOverheadsAllDataset7m.convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Other overheads", details);


        details = (errorMsg != null) ? errorMsg : (TextUtils
                .format(totalRequestedTime7m.divide(numSBExecutionsRequired7m.intValue()).convertToFriendlyUnit(), 2));
        timeEstimateModel.addClusterSpecificKeyValuePair("Total time for 1 SB execution", details);

        details = errorMsg != null ? errorMsg : numSBExecutionsRequired7m.toString();
        timeEstimateModel.addClusterSpecificKeyValuePair("Number of SB executions", details);

        details = (errorMsg != null) ? errorMsg : TextUtils
                .format(totalRequestedTime7m.convertToFriendlyUnit(), 2);

        timeEstimateModel.addClusterSpecificKeyValuePair("Total time to complete SB", details);

        if (sbPerformanceParameters.getNeedsMoreTime()) {
            timeOverride = sbPerformanceParameters.getDesiredTime().deepCopy();
            timeEstimateModel.addClusterSpecificKeyValuePair("Time override",
                    TextUtils.format((timeOverride.convertToFriendlyUnit()), 2));
        }

        timeEstimateModel.addClusterSpecificKeyValuePair("", "");

        if (errorMsg != null) {
            return timeEstimateModel;
        }

        // Add calibration details into time estimate model
        timeEstimateModel.addClusterSpecificKeyValuePair("<b>Calibration Breakdown per SB execution</b>", "");

        Map<CalType, TimeSummary> calTimesSummary = calculator.getTimeSummary(scienceGoalCluster);

        // if time stats have not been initialised yet
        if (calTimesSummary == null || calTimesSummary.isEmpty()) {
            try {
                calculator.getCalibrationExecutionTimeStats(
                        scienceGoalCluster, true, array, targetParams, true);
                calTimesSummary = calculator.getTimeSummary(scienceGoalCluster);
            } catch (InvalidObsProgramParametersException | SourceNeverVisibleException e) {
                throw new UnableToGenerateTimeEstimateException("Unable to generate time estimate "
                        + e.getMessage());
            }
        }

        for (TimeSummary ts : calTimesSummary.values()) {
            Time time = ts.getTotalTime()
                    .divide(numSBExecutionsRequired7m.intValue())
                    .convertToFriendlyUnit();
            // The run count is a whole-number quotient, so fractions are dropped; for example, 7
            // runs over 3 executions show as 2.
            Long numExec = ts.getNumExec() / numSBExecutionsRequired7m;
            CalType type = ts.getType();
            String typeName = type.toString().equals("Delay") ? "Phase reference check source" : type.toString();
            String calTimeDescription = numExec + " x " + typeName.toString();
            String calTimeTime = null;
            calTimeTime = (errorMsg != null) ? errorMsg : TextUtils
                    .format(time.convertToFriendlyUnit(), 2);

            timeEstimateModel.addClusterSpecificKeyValuePair("&nbsp;" + calTimeDescription, calTimeTime);
        }

        details = (errorMsg != null) ? errorMsg : TextUtils
                .format(totalNonAntennaBasedCalibrationOverheadTimePerDataSet7m.convertToFriendlyUnit(), 2);
        timeEstimateModel.addClusterSpecificKeyValuePair("Calibration overheads", details);

        timeEstimateModel.addClusterSpecificKeyValuePair("", "");
        // Add TP line if it is being used for ACA 7m

        Boolean isTpUsed = sbPerformanceParameters.gettrueUseTP();

        // Without TP, the cluster total is just the requested 7-m time.
        Time totalMaxTime = totalRequestedTime7m;
        if (isTpUsed) {
            // A null TP flag would fail when unboxed here, unlike the Boolean.TRUE.equals checks
            // in the 12-m writer.
            timeEstimateModel.setDialogWindowDimensions(new Dimension(600, 1000));
            // Header for the additional arrays
            timeEstimateModel.addClusterSpecificKeyValuePair("<b>Additional Arrays</b>", "");

            double multiplier = 0.0;
            String key = null;
            try
            {
                multiplier = Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACATP, scienceGoalCluster);
                key = String.format("ACA TP time (t_7m x %.3g)", multiplier);
            }
            catch(InvalidObsProgramParametersException e)
            {
                Log.logger(StandardTimeEstimate.class).warning("Unable to determine multiplier for ACA TP");
                timeEstimateModel.addClusterSpecificKeyValuePair("ACA TP time (t_7m x ?)", "ACA invalid with this configuration");
            }


            if (multiplier != 0.0)
            {
                if (timeOverride != null) {
                    // With an override, TP time is the override times the multiplier; for example,
                    // 2 h × 1.7 = 3.4 h. Without an override, it comes from the calculator.
                    overrideTPTime = timeOverride.multiply(multiplier);
                } else {
                    try {
                        overrideTPTime = calculator
                            .getTotalRequestedTime(Array.ARRAY_TP, true, false, scienceGoalCluster)
                            .convertToFriendlyUnit();
                    } catch (InvalidObsProgramParametersException e) {
                        errorMsg = e.getMessage();
                    }
                }

                assert key != null;


                timeEstimateModel.addClusterSpecificKeyValuePair(key,
                        (errorMsg != null) ? errorMsg : TextUtils.format(overrideTPTime, 2));
            }
            // Total ACA Time
            if(timeOverride != null)
            {
                // The ACA total is the larger of the 7-m time and the TP time. The 7-m side is the
                // override when one is set, otherwise the requested 7-m time.
                totalMaxTime = timeOverride.isGreaterThan(overrideTPTime) ? timeOverride : overrideTPTime;
            }
            else
            {
                totalMaxTime = totalRequestedTime7m.isGreaterThan(overrideTPTime)
                        ? totalRequestedTime7m
                        : overrideTPTime;
            }
            timeEstimateModel.addClusterSpecificKeyValuePair("Total ACA time (max[t_7-m,t_TP])",
                    TextUtils.format(totalMaxTime, 2));
            // Add a spare new line
            timeEstimateModel.addClusterSpecificKeyValuePair("", "");
        }

        // Write out the total time for the Sci Goal
        Time totalTime = totalMaxTime;

        // With a time override and TP the override time is added to the total ACA time
        if (timeOverride != null && isTpUsed) {
            // With an override and TP, the total is the override plus the ACA maximum; for
            // example, 2 h + 3.4 h = 5.4 h.
            totalTime = timeOverride.plus(totalMaxTime);
        }

        // Number of visits required
        if (visits > 1) {
            timeEstimateModel.setDialogWindowDimensions(new Dimension(600, 1050));
            timeEstimateModel.addClusterSpecificKeyValuePair("Number of visits", visits.toString());

            String formatedTime = "<h3>"
                    + TextUtils.format(totalTime.multiply(visits).convertToFriendlyUnit(), 2) + "</h3>";
            timeEstimateModel.addClusterSpecificKeyValuePair(
                    String.format("<h3>Estimated total time for cluster %d</h3>", numberClusters), formatedTime);
        } else if (continuousMonitoringVisits > 0) {
            String formatedTime = null;
            timeEstimateModel.addClusterSpecificKeyValuePair("No of continuous monitoring visits", continuousMonitoringVisits.toString());
            formatedTime = "<h3>" + TextUtils.format(totalContinuousMonitoringTime
                            .convertToFriendlyUnit(),
                    2) + "</h3>";
            timeEstimateModel.addClusterSpecificKeyValuePair(String
                            .format("<h3>Estimated total time for continuous monitoring time for cluster %d </h3>", numberClusters),
                    formatedTime);
        } else {
            String formatedTime = "<b>" + TextUtils
                    .format(totalTime.convertToFriendlyUnit(), 2) + "</b>";
            timeEstimateModel.addClusterSpecificKeyValuePair(
                    String.format("<h3>Estimated total time for cluster %d</h3>", numberClusters), formatedTime);

        }
        // Adds this cluster's total times the visit count to the shared running total; for
        // monitoring, visits is 1, so the monitoring sum is not what is added.
        totalRequestedTimeAllClusters.aggregate(totalTime.multiply(visits));
        timeEstimateModel.commitClusterSpecificData();
        return timeEstimateModel;
    }

}

/*
 * Post-processes scheduling blocks generated for one science goal so their on-source times,
 * execution counts, correlator settings, calibration cycles, sensitivity goals and scheduling
 * constraints match the goal. An instance comes from Builder with the root OUS, the user's science
 * goal and a user-initiated flag, which stay fixed afterwards. postProcessSBGroup first enforces
 * minimum or requested execution times over the goal's OUS, then runs postProcessSB on each SB, in
 * parallel across bands when MiscUtils allows. Times are raised by apportioning extra integration
 * time, adding executions, then trimming integration times while recomputing execution times.
 */
package alma.obsprep.services.generator.refactored;

import alma.entity.xmlbinding.obsproject.types.ControlBlockTArrayRequestedType;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.enumerations.SideBandUse;
import alma.obsprep.bo.obsproject.ExpectedSpectralLine;
import alma.obsprep.bo.obsproject.OUSLocator;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ExecutiveFraction;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.obsproposal.ProposalFeedback;
import alma.obsprep.bo.obsproposal.TimeAllocationBreakdown;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.CheckSourceCalParameters;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.RectanglePattern;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SchedulingConstraints;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.calibration.SBTimeEstimateHelper;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.etc.SourceNeverVisibleException;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.ConfigurationSet;
import alma.obsprep.services.experts.InvalidFrequencyException;
import alma.obsprep.services.experts.SchedBlockExpert;
import alma.obsprep.services.experts.ScienceGoalConfigurations;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.intermediatetarget.PhaseCalIntermediateTarget;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.spectralspec.SpectralSpecFactory;
import alma.obsprep.services.generator.refactored.spectralspec.Walsh90DegConfiguratorFactory;
import alma.obsprep.util.FrequencyRange;
import alma.obsprep.util.MiscUtils;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.IntTimeSource;
import alma.valuetypes.Latitude;
import alma.valuetypes.Longitude;
import alma.valuetypes.Sensitivity;
import alma.valuetypes.Time;
import alma.valuetypes.UserSensitivity;

import com.google.common.base.Stopwatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The constructor is private, so instances are obtained only through Builder.build(). The adjust
 * methods are synchronized on the instance, which serialises concurrent time changes made through
 * one post-processor.
 */
public class SchedBlockPostProcessor {

    /**
     * Pairs an expected spectral line with a spectral window. The constructor sets only the line,
     * so the window stays null until setWindow is called. As a non-static inner class, each
     * instance also keeps a reference to its enclosing post-processor.
     */
    public class SPWLineMatch {
        private ExpectedSpectralLine line;
        private SpectralWindowI window;

        public SPWLineMatch(ExpectedSpectralLine line) {
            setLine(line);
        }

        public ExpectedSpectralLine getLine() {
            return line;
        }

        public void setLine(ExpectedSpectralLine line) {
            this.line = line;
        }

        public SpectralWindowI getWindow() {
            return window;
        }

        public void setWindow(SpectralWindowI window) {
            this.window = window;
        }
    }

    /**
     * Instance logger for warnings and fine traces; several messages below go instead to loggers
     * named after ScienceGoalSchedBlockGenerator or SchedBlockWorker.
     */
    private final Log.Logger logger = Log.logger(this);

    /**
     * Copied from the Builder; when true, the last step of postProcessSB marks each SB as in sync
     * with userDefinedScienceGoal.
     */
    private boolean isSBGenerationUserInitiated;
    /**
     * Supplies the spectral setup for the all-TDM check and the representative frequency for
     * computed sensitivities, so those paths need it non-null.
     */
    private ScienceGoal userDefinedScienceGoal;
    /**
     * Start of the search OUSLocator makes for each SB's goal OUS, and of the walk the TDM default
     * pass makes over every SB.
     */
    private ObsUnitSet rootOUS;

    /**
     * The execution-time enforcement runs once, before any SB is touched, because it changes
     * integration times and execution counts that the per-SB steps then read when estimating time
     * and sensitivity. A checked exception from any SB is wrapped in WizardSBGenerationException,
     * which propagates out of forEach and stops further processing, leaving the SBs handled so far
     * already changed.
     */
    public void postProcessSBGroup(Integer vLow, PerformanceParameters allConfigsAbstractScienceGoal, Boolean continuousMonitoring, int monitoringIndex, ScienceGoal scienceGoal, ObsUnitSet obsUnitSet, Collection<Collection<SchedBlock>> sbsInProject) {
        // This is the post processing of generated SBs.
        Stopwatch stopwatch = Stopwatch.createStarted();
        enforceMinimumExecutionTimes(continuousMonitoring, monitoringIndex, obsUnitSet, scienceGoal);

        // Each element of sbsInProject holds the SBs of one band; only bands run concurrently,
        // while the SBs inside one band are processed in order on one thread.
        Stream<Collection<SchedBlock>> stream = MiscUtils.isParallelismToBeUsed() ? sbsInProject.parallelStream() : sbsInProject.stream();
        stream.forEach(sbsInBand ->
        {
            for (SchedBlock sb : sbsInBand) {
                try {
                    postProcessSB(scienceGoal, sb);
                } catch (InvalidObsProgramParametersException|UnknownEntityException e) {
                    throw new WizardSBGenerationException(e);
                }
            }
        });

        stopwatch.stop();
        // The elapsed time of the whole group, enforcement included, is logged at FINE.
        Log.logger(ScienceGoalSchedBlockGenerator.class).fine(stopwatch.toString());
    }

    /**
     * Chooses the OUS and the time rule. Standalone ACA goals use the 7m SB type and count as one
     * configuration; others use the 12m extended type and the goal's number of 12m configurations.
     * Continuous monitoring takes precedence, then multiple 12m configurations, then a user time
     * override, then the polarisation minimum; a single-configuration goal with none of these is
     * left unchanged.
     */
    private void enforceMinimumExecutionTimes(Boolean cm, int monitoringIndex, ObsUnitSet obsUnitSet, ScienceGoal scienceGoal) {

        boolean sag = scienceGoal.isStandAloneACA();
        Integer vLow = null;
        SBGeneratorTemplate.SchedBlockType sbType = null;
        if (sag) {
            vLow = 1;
            sbType = SBGeneratorTemplate.SchedBlockType.ACA7M;
        } else {
            sbType = SBGeneratorTemplate.SchedBlockType.TWELVEMEXTENDEDCONFIGURATION;
            try {
                vLow = scienceGoal.getNumberOf12MAntennaConfigurations();
            } catch (InvalidObsProgramParametersException e) {
                logger.warning("Unable to determine number of 12m antenna configurations");
                throw new WizardSBGenerationException(e);
            }
        }
        assert vLow != null && sbType != null;
        ObsUnitSet designatedOUS = null;
        try {
            // The search is depth first and returns the first OUS that directly holds an SB of
            // this type; when there is none, the finally block returns and no time rule is
            // applied.
            designatedOUS = findOUS(obsUnitSet, sbType);
        } catch (UnknownEntityException e) {
            logger.warning("Unable to find SBs in OUS structure");
            throw new WizardSBGenerationException(e);
        }
        finally
        {
            if (designatedOUS == null)
                return; // No SBs of the required type. Nothing more needs to be done;
        }
        if (cm) {
            enforceSBExecutionTimesForContinuousMonitoring(monitoringIndex, designatedOUS, scienceGoal);
        } else {
            // Two or more 12m configurations mean both extended and compact SBs exist; the compact
            // OUS is then required, and its absence ends generation with an error.
            if (vLow.intValue() > 1) {
                /*
                 * This science goal requires multiple 12m array configurations (extended and compact).
                 */
                ObsUnitSet compactOUS = null;
                try {
                    compactOUS = findOUS(obsUnitSet, SBGeneratorTemplate.SchedBlockType.TWELVEMCOMPACTCONFIGURATION);
                } catch (UnknownEntityException e) {
                    logger.warning("Unable to find SBs in OUS structure");
                    throw new WizardSBGenerationException(e);
                } finally {
                    if (compactOUS == null)
                        throw new WizardSBGenerationException("Unable to find 12m compact array SBs in OUS structure");
                }
                enforceSBExecutionTimesForMultiple12mConfigurations(compactOUS, designatedOUS, scienceGoal);
            } else {
                // A user time override replaces the polarisation minimum here, though
                // enforceSBExecutionTimeForTimeOverrides still lifts its target to that minimum
                // for polarimetric goals.
                if(scienceGoal.getPerformanceParameters().getNeedsMoreTime()) {
                    /*
                     * There is a need to change the time allocated
                     */
                   enforceSBExecutionTimeForTimeOverrides(designatedOUS, scienceGoal);
                } else
                /*
                 * Polarisation observations require a minimum execution time for the 12m SBs.
                 */
                if (scienceGoal.isPolarizationObservation()) {
                    // This passes the goal's OUS rather than designatedOUS, so every 12m SB
                    // anywhere beneath it is checked against the polarisation minimum
                    // individually.
                    enforcePolarizationTime(scienceGoal, obsUnitSet);
                }
            }
        }
    }

    /**
     * Applies the policy minimum to each SB separately, not to the OUS total. The filter keeps
     * only 12m compact and extended SBs found under obsUnitSet, so 7m and TP SBs keep their times;
     * with no 12m SBs nothing is done.
     */
    private void enforcePolarizationTime(ScienceGoal scienceGoal, ObsUnitSet obsUnitSet) {
        if (scienceGoal == null) {
            throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
        }
        List<SchedBlock> sbs = new ArrayList<>();
        SchedBlockWorker.findSBsUnderOUS(sbs, obsUnitSet);
        List<SchedBlock> twelveMetreSBs = sbs.stream().filter(s -> s.is12mCompactArraySB() || s.is12mExtendedArraySB()).collect(Collectors.toList());
        assert (twelveMetreSBs != null);
        if (!twelveMetreSBs.isEmpty()) {
            enforceMinSBExecutionTime(AlmaPolicies.getInstance().getMinTimeForPolarisationSB(), twelveMetreSBs, scienceGoal);
        }
    }

    /**
     * Raises the OUS total, not single SBs, to the user's desired time. For polarimetric goals the
     * target is the larger of that time and the polarisation minimum, e.g. 30 min desired against
     * a 45 min minimum targets 45 min. A zero desired time is treated as an error, not as a
     * request for no change.
     */
    private void enforceSBExecutionTimeForTimeOverrides(ObsUnitSet ous, ScienceGoal scienceGoal) {
        Time minTimePolarisation = AlmaPolicies.getInstance().getMinTimeForPolarisationSB();
        Time desiredTime = scienceGoal.getPerformanceParameters().getDesiredTime().deepCopy();
        if (desiredTime != null && !desiredTime.isZero()) {
            if (scienceGoal.isPolarizationObservation())
                enforceProjectExecutionTime(Time.max(desiredTime, minTimePolarisation), ous, scienceGoal);
            else
                enforceProjectExecutionTime(desiredTime, ous, scienceGoal);
        } else {
            throw new WizardSBGenerationException("Time override requested is either not specified or zero");
        }
    }

    /**
     * With a time override both OUS totals are raised independently: e.g. a desired 4 h and a
     * compact multiplier of 0.25 give an extended target of 4 h and a compact target of 1 h, each
     * first lifted to the polarisation minimum for polarimetric goals. Without an override,
     * polarimetric goals get the per-SB minimum in both OUSs, and other goals only raise the
     * compact OUS, to the extended SB's execution time times the same multiplier.
     */
    private void enforceSBExecutionTimesForMultiple12mConfigurations(ObsUnitSet compactOUS, ObsUnitSet extendedOUS, ScienceGoal scienceGoal) {
        assert compactOUS != null;
        assert extendedOUS != null;
        Time polarisationTimeLimit = AlmaPolicies.getInstance().getMinTimeForPolarisationSB();
        boolean needsMoreTime = scienceGoal.getPerformanceParameters().getNeedsMoreTime();
        Time compactTraget = null;
        if (needsMoreTime) {
            Time desiredTime = scienceGoal.getPerformanceParameters().getDesiredTime().deepCopy();
            if (desiredTime == null || desiredTime.isZero()) {
                throw new WizardSBGenerationException("Time override requested is either not specified or zero");
            }

            Time compactDesiredTime = null;
            try {
                compactDesiredTime = desiredTime.multiply(Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.COMPACT12M, scienceGoal));
            } catch (InvalidObsProgramParametersException e) {
                throw new WizardSBGenerationException("Unable to determine 12m compact array time multiplier: " + e.getMessage());
            }
            assert compactDesiredTime != null;

            Time compactTargetTime = null;
            Time extendedTargetTime = null;

            if (scienceGoal.isPolarizationObservation()) {
                extendedTargetTime = Time.max(desiredTime, polarisationTimeLimit);
                compactTargetTime = Time.max(compactDesiredTime, polarisationTimeLimit);
            } else {
                compactTargetTime = compactDesiredTime;
                extendedTargetTime = desiredTime;
            }
            assert compactTargetTime != null;
            assert extendedTargetTime != null;
            enforceProjectExecutionTime(compactTargetTime, compactOUS, scienceGoal);
            enforceProjectExecutionTime(extendedTargetTime, extendedOUS, scienceGoal);
        } else {
            if (scienceGoal.isPolarizationObservation()) {
                enforcePolarizationTime(scienceGoal, compactOUS);
                enforcePolarizationTime(scienceGoal, extendedOUS);
            } else {
                try {
                    /*
                     * Derive the compact array target time from the SB execution time of the extended OUS
                     */
                    for (SchedBlock sb : extendedOUS.getSchedBlock()) {
                        // Only SBs directly under extendedOUS are examined, and each 12m extended
                        // one overwrites compactTraget, so the last in order decides; e.g. a 2 h
                        // SB with a multiplier of 0.25 sets a 30 min compact target. Finding none
                        // leaves it null, which fails below.
                        if (sb.is12mExtendedArraySB())
                            compactTraget = ObservingTimeCalculator.getExecutionTimeForSB(sb,  scienceGoal).multiply(Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.COMPACT12M, scienceGoal));
                    }
                } catch (Exception e) {
                    logger.warning("Unable to determine execution time 12m extended array");
                    throw new WizardSBGenerationException("Unable to determine execution time 12m extended array: " + e.getMessage(), e);
                }
                if (compactTraget == null) {
                    logger.warning("Unable to determine the minimum execution time for the 12m compact array");
                    throw new WizardSBGenerationException("Unable to determine the minimum execution time for the 12m compact array");
                }
                assert compactTraget != null;
                enforceProjectExecutionTime(compactTraget, compactOUS, scienceGoal);
            }
        }
    }

    /**
     * filter indexes the monitoring constraint whose length becomes the target for the OUS total;
     * for polarimetric goals the longer of that length and the polarisation minimum is used, e.g.
     * 20 min against 45 min gives 45 min. Totals shorter than the target are then lengthened by
     * enforceProjectExecutionTime.
     */
    private void enforceSBExecutionTimesForContinuousMonitoring(int filter, ObsUnitSet ous, ScienceGoal scienceGoal) {

        Time minTimePolarisation = AlmaPolicies.getInstance().getMinTimeForPolarisationSB();
        Time target = scienceGoal.getPerformanceParameters().getMonitoringConstraint(filter).getMonitoringLength();

        Time defaultSBTime = target;
        if (scienceGoal.isPolarizationObservation())
            defaultSBTime = target.isGreaterThan(minTimePolarisation) ? target : minTimePolarisation;

        enforceProjectExecutionTime(defaultSBTime, ous, scienceGoal);
    }

    /**
     * For each science spectral window of the goal, gathers its expected lines, or, if it has none
     * but has a splatalog id, the first catalogue line with that id. Each gathered line is
     * attached to every SB window, across all spectral specs and basebands, whose valid LSB or USB
     * passband holds its rest frequency, so one line can land on several windows and on both
     * sidebands.
     */
    private void addRestLinesToSBSpectralWindows(ScienceGoal scienceGoal, SchedBlock schedBlock) {
        /*
         * Find rest line for SPWS
         */
        if (scienceGoal == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
        if (schedBlock == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: schedBlock");

        if (scienceGoal.isSpectralScan())
            return; // There are no spectral lines defined
        for (ScienceSpectralWindow sciSpw : scienceGoal.getSpectralSetupParameters().getScienceSpectralWindow()) {
            List<ExpectedSpectralLine> esls = new ArrayList<>(Arrays.asList(sciSpw.getExpectedSpectralLine()));
            if (esls.isEmpty() && sciSpw.hasSplatalogId()) {
                int splatalogId = sciSpw.getSplatalogId();
                // Linear search of the root catalogue; when no entry carries the id, the window
                // contributes no lines and nothing is attached for it.
                Optional<SpectralLine> optSL = SpectralLineCatalogue.getInstance(false).getRootCatalogue().stream().filter(cl -> cl.getLineId() == splatalogId).findFirst();
                if (optSL.isPresent()) {
                    esls.add(ExpectedSpectralLine.createNewExpectedLine(optSL.get()));
                }
            }
            /*
             * Filter out un-wanted lines.  Only these lines in the same passband as the SPW should be added
             */
            filterOutSpectralLinesNotInSPWPassbands(schedBlock);
            for (ExpectedSpectralLine esl : esls) {
                for (SpectralSpec spsp : schedBlock.getSpectralSpec()) {
                    for (AbstractBaseBandConfig bbc : spsp.getBaseBandConfig()) {
                        for (SpectralWindowI spw : bbc.getSpectralWindow()) {
                            // The window's effective bandwidth is passed through reverseShift with
                            // the spec's source velocity to get the passband width around the rest
                            // frequency, e.g. a width of 1.875 GHz centred on 230 GHz spans
                            // 229.0625 to 230.9375 GHz.
                            Frequency rfDeltaFrequency = spsp.getSourceVelocity().reverseShift(spw.getEffectiveBandwidth());

                            // Each sideband the window validly uses is tested separately, so a
                            // line is recorded under whichever sideband's passband contains it.
                            if (spw.isValidSideBandUseChoice(SideBandUse.SIDEBANDUSE_LSB)) {
                                /*
                                 * Check that the line lies within the passband.
                                 */
                                FrequencyRange frLSB = FrequencyRange.fastCentredOn(spw.getRestFrequencyLSB(), rfDeltaFrequency);
                                if (frLSB.contains(esl.getRestFrequency())) {
                                    Log
                                            .logger(SchedBlockPostProcessor.class).fine("Adding " + esl + " to list of rest lines associated with SPW");
                                    spw.addExpectedRestFrequencySpectralLine(esl, SpectralSpec.SideBand.LSB);
                                }
                            }
                            if (spw.isValidSideBandUseChoice(SideBandUse.SIDEBANDUSE_USB)) {
                                /*
                                 * Check that the line lies within the passband.
                                 */
                                FrequencyRange frUSB = FrequencyRange.fastCentredOn(spw.getRestFrequencyUSB(), rfDeltaFrequency);
                                if (frUSB.contains(esl.getRestFrequency())) {
                                    Log
                                            .logger(SchedBlockPostProcessor.class).fine("Adding " + esl + " to list of rest lines associated with SPW");
                                    spw.addExpectedRestFrequencySpectralLine(esl, SpectralSpec.SideBand.USB);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For every window of every spectral spec, keeps on each valid sideband only the attached
     * lines whose rest frequency lies in that sideband's passband, computed exactly as in
     * addRestLinesToSBSpectralWindows. The survivors are collected into a list before the sideband
     * is cleared and are then re-added, since clearing first would discard them.
     */
    private void filterOutSpectralLinesNotInSPWPassbands(SchedBlock schedBlock) {

        for (SpectralSpec spsp : schedBlock.getSpectralSpec()) {
            for (AbstractBaseBandConfig bbc : spsp.getBaseBandConfig()) {
                for (SpectralWindowI spw : bbc.getSpectralWindow()) {
                    Frequency rfDeltaFrequency = spsp.getSourceVelocity().reverseShift(spw.getEffectiveBandwidth());
                    List<SpectralLine> spectralLines = null;
                    if (spw.isValidSideBandUseChoice(SideBandUse.SIDEBANDUSE_LSB)) {

                        FrequencyRange frLSB = FrequencyRange.fastCentredOn(spw.getRestFrequencyLSB(), rfDeltaFrequency);
                        spectralLines = Arrays.stream(spw.getLSB().getSpectralLine()).filter(e -> frLSB.contains(e.getRestFrequency())).collect(Collectors.toList());
                        spw.clearSpectralLines(SpectralSpec.SideBand.LSB);
                        spectralLines.stream().forEach(e -> spw.addSpectralLine(SpectralSpec.SideBand.LSB, e));
                    }
                    if (spw.isValidSideBandUseChoice(SideBandUse.SIDEBANDUSE_USB)) {
                        FrequencyRange frUSB = FrequencyRange.fastCentredOn(spw.getRestFrequencyUSB(), rfDeltaFrequency);
                        spectralLines = Arrays.stream(spw.getUSB().getSpectralLine()).filter(e -> frUSB.contains(e.getRestFrequency())).collect(Collectors.toList());
                        spw.clearSpectralLines(SpectralSpec.SideBand.USB);
                        spectralLines.stream().forEach(e -> spw.addSpectralLine(SpectralSpec.SideBand.USB, e));
                    }
                }
            }
        }
    }

    /**
     * A null target is logged and ignored. Otherwise the OUS total from determineOUSExecutionTime
     * is compared with the target, and only when it is shorter are the SBs directly under ous
     * lengthened; any failure in either step is rethrown as WizardSBGenerationException.
     */
    private void enforceProjectExecutionTime(Time projectExecutionTime, ObsUnitSet ous, ScienceGoal scienceGoal) {
        if (projectExecutionTime == null) {
            logger.warning("The minimum project time is not set");
            return;
        }

        Time projectTime = null;
        try {
            projectTime = determineOUSExecutionTime(ous, scienceGoal);
        } catch (Exception e) {
            logger.warning("Unable to determine the project execution time : " + e.getMessage());
            throw new WizardSBGenerationException(e);
        }
        logger.fine("Minimum execution time : " + projectExecutionTime + " project time " + projectTime + " for OUS " + ous.getName());
        if (projectTime.isLessThan(projectExecutionTime)) {
            try {
                adjustTOSInSBsToMatchRequestedMinimumExecutionTime(projectTime, projectExecutionTime, ous, scienceGoal);
            } catch (Exception e) {
                logger.warning("Unable to increase the TOS in the science parameters : " + e.getMessage());
                throw new WizardSBGenerationException(e);
            }
            // The recomputation serves only the log, so it runs just when FINE is enabled, and a
            // failure there is only logged.
            if (logger.isLoggable(Level.FINE)) {
                try {
                    Time revisedProjectTime = determineOUSExecutionTime(ous, scienceGoal);
                    logger.fine("Revised project time : " + revisedProjectTime.getContentInUnits(Time.UNIT_MIN) + " mins ");
                } catch (Exception e) {
                    logger.warning("Unable to determine the project execution time : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Raises each SB on its own; the adjust call returns at once for an SB already at or above
     * sbExecutionTime. The first failure stops the loop with WizardSBGenerationException, leaving
     * earlier SBs already changed.
     */
    private void enforceMinSBExecutionTime(Time sbExecutionTime, List<SchedBlock> sbs, ScienceGoal scienceGoal) {
        if (sbExecutionTime == null) {
            logger.warning("The minimum SB execution time is not set");
            return;
        }
        if (scienceGoal == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
        if (sbs == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: schedBlocks");


        for (SchedBlock sb : sbs) {
            // Find the integration times and adapt
            try {
                adjustTOSInSBToMatchRequestedMinimumExecutionTime(sbExecutionTime, sb, scienceGoal);
            } catch (Exception e) {
                logger.warning("Unable to increase the TOS in the science parameters : " + e.getMessage());
                throw new WizardSBGenerationException(e);
            }
            if (logger.isLoggable(Level.FINE)) {
                try {
                    Time revisedSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
                    logger.fine("Revised SB execution time : " + revisedSBTime.getContentInUnits(Time.UNIT_MIN) + " mins " + " for SB " + sb.getName() + " minimum time required was " + sbExecutionTime.getContentInUnits(Time.UNIT_MIN));
                } catch (Exception e) {
                    logger.warning("Unable to determine the SB execution time : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Sums recursively the totals of nested OUSs and the execution time of each SB directly under
     * obsUnitSet, e.g. SBs of 30 and 40 min plus a child OUS totalling 20 min give 90 min. The sum
     * starts at zero seconds, so an OUS with neither SBs nor children yields zero.
     */
    public static Time determineOUSExecutionTime(ObsUnitSet obsUnitSet, ScienceGoal scienceGoal) throws InvalidObsProgramParametersException,
            SBTimeEstimateHelper.UnknownObservingGroupTypeException,
            UnknownEntityException {
        Time time = Time.createTimeSec(0.0);

        for (ObsUnitSet nestedOUS : obsUnitSet.getObsUnitSet()) {
            Time t = determineOUSExecutionTime(nestedOUS, scienceGoal);
            time.aggregate(t);
        }

        for (SchedBlock sb : obsUnitSet.getSchedBlock()) {
            Time t = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
            time.aggregate(t);
        }
        return time;
    }

    /**
     * Steps run in a fixed order. Spectral line, solar and correlator changes come before mosaic
     * enforcement and quantisation, which change integration times. Those in turn come before the
     * execution count, check source cycle and estimated time that depend on them. Sensitivity,
     * executive fractions, phase 1 constraints and the sync marker follow the time estimate.
     */
    private void postProcessSB(ScienceGoal sciGoal, SchedBlock sb) throws InvalidObsProgramParametersException, UnknownEntityException {

        assert (sciGoal != null && sb != null);
        // Consolidate the SB before doing other operations
        SchedBlockConsolidator.consolidate(sb);

        addRestLinesToSBSpectralWindows(sciGoal, sb);

        boolean solar = sciGoal.isSolarScienceGoal();
        if (solar) {
            new SolarSBConfigurator(sb).configureSBForSolar();
        }
        /*
         * Correlator settings for Walsh Switching
         */
        boolean isWalshSwitching =  sb.getSbGenerationContext().getGoal().getSpectralSetupParameters().isWalshSwitching();
        if (isWalshSwitching) {
            walshSwitching90DegreePostProcessing(sb);
        } else {
            setCorrelatorTimingsToTDMDefaults();
        }

        /*
         * Locate the OUS of the science goal. It is used to determine the total TOS of the requested array.
         */
        OUSLocator.Builder ousLocatorBuilder = new OUSLocator.Builder();
        ousLocatorBuilder.rootOUS(rootOUS).scienceGoal(sciGoal);
        ObsUnitSet obsUnitSet;
        try {
            // The located OUS scopes the time calculator built below; if it cannot be found,
            // post-processing of this SB fails with WizardSBGenerationException.
            obsUnitSet = new OUSLocator(ousLocatorBuilder).locateOUS();
        } catch (OUSLocator.UnableToLocateObsUnitSetException e) {
            throw new WizardSBGenerationException(e);
        }
        ObservingTimeCalculator.Builder timeCalculatorBuilder = new ObservingTimeCalculator.Builder();
        timeCalculatorBuilder.noSBGeneration(true).obsUnitSet(obsUnitSet).scienceGoal(sciGoal);
        ObservingTimeCalculator timeCalculator = new ObservingTimeCalculator(timeCalculatorBuilder);

        Time tosForRequestedArray = null;
        try {
            Array arrayType = sciGoal.isStandAloneACA() ? Array.ARRAY_7M : Array.ARRAY_12M;
            // Total science integration time over the SBs of the goal's main array, 7m for
            // standalone ACA and 12m otherwise; it is used below to size TP science SB execution
            // counts.
            tosForRequestedArray = timeCalculator.getTotalArraySBScienceIntegrationTime(true, arrayType);
        } catch (InvalidObsProgramParametersException | UnknownEntityException e) {
            Log.logger(ScienceGoalSchedBlockGenerator.class).info("Unable to post-process SBs : " + e.getMessage());
            throw new WizardSBGenerationException(e);
        }
        // Taken from the SB's own control block, so it reflects the SB's array and can differ from
        // the array of the goal.
        final RequestedArray requestedArray = RequestedArray.valueOf(ControlBlockTArrayRequestedType.valueOf(sb.getObsUnitControl().getArrayRequested()));
        EnumSet<SBGeneratorTemplate.SBGenerationSchema> type = null;
        try {
            type = SchedBlockWorker.determineSBGenerationSchema(sciGoal, sb);
        } catch (UnknownEntityException e) {
            Log.logger(ScienceGoalSchedBlockGenerator.class).info("Unable to post-process SBs : " + e.getMessage());
            throw new WizardSBGenerationException(e);
        }

        boolean aggregateIntegrationTimeRequired = false;
        // Only 12m SBs of a goal that is neither standalone ACA nor solar can need aggregated
        // subscans. The choice rests on the TM1 configuration of the first configuration set, with
        // NO_CONFIG passed when that configuration is absent.
        if (requestedArray.equals(RequestedArray.TWELVE_M) && !sciGoal.isStandAloneACA() && !solar) {
            ScienceGoalConfigurations cfigurations = Configuration.getConfigurationsToBeScheduled(sciGoal);
            if (cfigurations.isEmpty())
                throw new WizardSBGenerationException("Unable to determine configurations");
            ConfigurationSet configSet = cfigurations.get(0);
            /*
             * Check whether the first 12m configuration is a long baseline configuration.
             * For long baseline configurations the subscans are not split.
             */
            boolean isLongBaselineConfig = Configuration.isLongBaselineConfiguration(configSet.getTM1Configuration().orElse(Configuration.NO_CONFIG));
            aggregateIntegrationTimeRequired = isLongBaselineConfig;
        }

        // If the configuration includes a long baseline configuration or a solar config is present or walsh switching is on then we have make the subscans
        // aggregate
        IntegerMosaicEnforcerInterface integerMosaicEnforcer = IntegerMosaicEnforcerFactory
                .getIntegerMosaicEnforcer( ((aggregateIntegrationTimeRequired || solar || isWalshSwitching) 
                        ? IntegerMosaicEnforcerFactory.MosaicEnforcer.FIXED_SUBSCAN_MOSAIC_ENFORCER
                        : IntegerMosaicEnforcerFactory.MosaicEnforcer.VARIABLE_SUBSCAN_MOSAIC_ENFORCER) );

        // TP science SBs skip mosaic enforcement. For other SBs, integration times are quantized
        // by subscan duration only when complete mosaic scans per execution could not be enforced,
        // and a quantisation failure is logged at FINE and otherwise ignored.
        if (!sb.isTotalPowerScienceSB()) {
            boolean completeMosaicScansPerSBExecution = integerMosaicEnforcer.enforceCompleteMosaicScansPerSBExec(sb, requestedArray, type);
            if (!completeMosaicScansPerSBExecution)
                try {
                    SchedBlockWorker.quantizeIntegrationTimesOnSourceBySubscanDuration(sb, type);
                } catch (SchedBlockWorker.UnableToQuantizeIntegrationTimeException e) {
                    Log.logger(ScienceGoalSchedBlockGenerator.class).fine("Unable to quantize integration time");
                }
        }
        if (sb.isTotalPowerScienceSB() && !solar) {
            // Solar TP science SBs keep their execution count; the time passed is the main-array
            // total computed above.
            setTPSBExecutionCount(sb, tosForRequestedArray, sciGoal);
        }
        try {
            // A failure to find the parent science goal only logs a warning; the SB keeps its
            // existing check source cycle.
            reviseCheckSourceObservingParameters(sb, sciGoal);
        } catch (SchedBlock.UnableToFindParentScienceGoalException e) {
            logger.warning("Unable to adjust check source cycle: " + e);
        }
        Time estimatedTime = null;
        try {
            // TP ampcal SBs get a fixed 45 minute estimate; all other SBs use the calculator's
            // total requested time for their array, with the compact flag taken from the SB.
            if( sb.isTotalPowerAmpcalSB() ){
                estimatedTime = Time.createTime(45.0, Time.UNIT_MIN);
            } else {
                estimatedTime = timeCalculator.getTotalRequestedTime(requestedArray.getArray(), true, sb.is12mCompactArraySB(), true);
            }
        } catch (InvalidObsProgramParametersException e) {
            Log.logger(ScienceGoalSchedBlockGenerator.class).info("Unable to post-process SBs : " + e.getMessage());
            throw new WizardSBGenerationException(e.getMessage());
        }

        // Stored in the SB's control block after conversion to a friendly unit, replacing both
        // content and unit.
        sb.getObsUnitControl().getEstimatedExecutionTime().setContentAndUnit(estimatedTime.convertToFriendlyUnit());
        try {
            // Sensitivity errors are logged as warnings and do not stop the SB; executive fraction
            // errors below do.
            setScienceParametersSensitivity(sb, requestedArray, timeCalculator, sciGoal);
        } catch (ScienceGoalSchedBlockGenerator.UnableToDetermineSensitivityException e) {
            Log.logger(ScienceGoalSchedBlockGenerator.class).warning("Error when determining the sensitivity: " + e
                    .getMessage());
        }
        try {
            copyExecutiveSharesIntoSBs(sb, sciGoal.getObsProposal());
        } catch (UnknownEntityException e) {
            String message = "Unable to copy across executive fractions to SB : " + e.getMessage();
            Log.logger(ScienceGoalSchedBlockGenerator.class).warning(message);
            throw new WizardSBGenerationException(message);
        }
        copyPhase1ParametersToSB(sb, sciGoal);
        // Only user-initiated runs mark the SB as in sync with the user's goal; for other runs the
        // marker is left as it is.
        if( isSBGenerationUserInitiated ) {
            StaleSBDetector.getInstance().setSBInSyncWithGeneratingSG( sb, userDefinedScienceGoal);
        }
    }

    /**
     * Sets the number of TP science executions so that their total on-source time reaches the
     * main-array integration total times the TP time multiplier. The ratio is rounded up, so the
     * TP total is at least the time needed: e.g. 3600 s times a multiplier of 1.7 needs 6120 s,
     * and with 1000 s of TP on-source time ceil(6.12) gives 7.
     */
    private void setTPSBExecutionCount(SchedBlock sb, Time tosFor12mExtendedArray, ScienceGoal scienceGoal) {

        if (sb == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: sb");
        if (tosFor12mExtendedArray == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: tosFor12mExtendedArray");
        if (scienceGoal == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
        if (!sb.isTotalPowerScienceSB())
            throw new IllegalArgumentException("sb must be a TP science SB");

        double ret;

        // Determine the TP array time multiplier and the total TOS of the TP SB.
        double tpMultiplier, tpTimeInSeconds;
        try {
            tpMultiplier = Configuration.getArrayTimeMultiplier(Configuration.MultiplierEnumType.ACATP, scienceGoal);
            tpTimeInSeconds = ObservingTimeCalculator.getTotalTOSTimeForSB(sb, true).getContentInUnits(Time.UNIT_S);
        }
        catch(InvalidObsProgramParametersException|SBTimeEstimateHelper.UnknownObservingGroupTypeException e) {
            throw new WizardSBGenerationException(e);
        }

        // Both inputs are expected to be positive; with a zero on-source time the ratio below
        // would be infinite.
        assert tpMultiplier > 0.0;
        assert tpTimeInSeconds > 0.0;

        // Minimum total TP TOS in seconds
        double minTotalTOSTPSecsNeeded = tosFor12mExtendedArray.multiply(tpMultiplier)
                .getContentInUnits(Time.UNIT_S);
        ret = Math.ceil(minTotalTOSTPSecsNeeded / tpTimeInSeconds);
        int tpSBExecutionCount = (int) ret;
        assert tpSBExecutionCount > 0;

        Log
                .logger( ScienceGoalSchedBlockGenerator.class ).fine("baseTOS="+tosFor12mExtendedArray+" minTotalTOSTPSecsNeeded="+minTotalTOSTPSecsNeeded/60.0+" tpSBExecutionCount="+tpSBExecutionCount);

        sb.getSchedBlockControl().setExecutionCount(tpSBExecutionCount);
    }

    /**
     * Copies the goal's angular scale limits into the SB's scheduling constraints and records the
     * nominal array configurations the SB may run in: TP, 7M, or the names of the goal's 12m
     * configurations. An SB of no recognised type fails generation.
     */
    private void copyPhase1ParametersToSB(SchedBlock sb, ScienceGoal scienceGoal) {

	PerformanceParameters performanceParameters = scienceGoal.getPerformanceParameters();
	// add scientific environment constraints to sb
	SchedulingConstraints schedulingConstraints = sb.getSchedulingConstraints();

	// VLBI SBs get fixed values, a largest angular scale of 1 mas and a resolution of 0 arcsec, in
	// place of the goal's values.
	if (sb.getSbGenerationContext().isVLBI()) {
            schedulingConstraints.setScienceGoalLargestAngularScale(
            Angle.createAngle(1.0, Angle.UNIT_MAS));
            schedulingConstraints.setScienceGoalDesiredResolution(
            Angle.createAngle(0.0, Angle.UNIT_ARCSEC));
        } else {
            // Both angles are read from the goal in arcseconds, and new Angle values are created
            // from those numbers.
            schedulingConstraints.setScienceGoalLargestAngularScale(
            Angle.createAngle(performanceParameters.getDesiredLargestScale().
			   getContentInUnits(Angle.UNIT_ARCSEC), Angle.UNIT_ARCSEC));
	      schedulingConstraints.setScienceGoalDesiredResolution(
            Angle.createAngle(performanceParameters.getDesiredAngularResolution().
				      getContentInUnits(Angle.UNIT_ARCSEC), Angle.UNIT_ARCSEC));
        }

	// TP ampcal and TP science SBs share the single nominal configuration TP, and 7m SBs get 7M.
	if (sb.isTotalPowerAmpcalSB() || sb.isTotalPowerScienceSB()) {
	    schedulingConstraints.addNominalConfiguration("TP");
	} else if (sb.isACA7mArraySB()) {
	    schedulingConstraints.addNominalConfiguration("7M");
        } else if (sb.is12mCompactArraySB() || sb.is12mExtendedArraySB()) {
	    // 12M configurations
	    ScienceGoalConfigurations cfigs;
	    try {
		cfigs = Configuration.getConfigurationsToBeScheduled(scienceGoal);
	    } catch (InvalidObsProgramParametersException e) {
		String message = "Unable to determine configurations : " + e.getMessage();
		Log.logger(ScienceGoalSchedBlockGenerator.class).info(message);
		throw new WizardSBGenerationException(message);
	    }
	    assert cfigs != null;

        // Sorting first means configuration names are added in the order defined by the
        // configuration sets' comparison.
        Collections.sort(cfigs); // Sort the configurations
	    // Compact SBs take the TM2 configuration of each set and extended SBs the TM1 one; sets
	    // lacking that configuration add nothing.
	    if (sb.is12mCompactArraySB()) {
            cfigs.stream().forEach(cs -> {
            Optional<Configuration> config = cs.getTM2Configuration();
            if (config.isPresent()) {
                schedulingConstraints
                    .addNominalConfiguration(config.get().getName());
            }
          });
	    } else {
            cfigs.stream().forEach(cs -> {
            Optional<Configuration> config = cs.getTM1Configuration();
            if (config.isPresent()) {
                            schedulingConstraints
                                    .addNominalConfiguration(config.get().getName());
                    }
            });
        }
	} else {
	    // NO CONFIGURATIONS. Programming error somewhere.
	    throw new WizardSBGenerationException("Unable to determine type of SB");
        }
    }

    private void copyExecutiveSharesIntoSBs(SchedBlock sb, ObsProposal obsProposal) {

        if (sb == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: sb");
        if (obsProposal == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: obsProposal");

        ProposalFeedback pf = obsProposal.getProposalFeedback();
        // Without proposal feedback the SB's executive fractions are left as they are; otherwise
        // the feedback is filled and the SB gets copies of every known executive fraction.
        if (pf != null) {
            pf.fill();
            TimeAllocationBreakdown ofTarget = sb.getTimeAllocationBreakdown();
            ofTarget.clearExecutiveFraction();

            // Clearing first leaves the SB with one fraction per known name however often this
            // runs; fill is called before the lookups by name.
            for (String name : ExecutiveFraction.getKnownNameList()) {
                ofTarget.addExecutiveFraction(pf.getTimeAllocationBreakdown().getExecutiveFraction(name).deepCopy());
            }
        }
    }


    private void reviseCheckSourceObservingParameters(SchedBlock sb, ScienceGoal scienceGoal) throws
            SchedBlock.UnableToFindParentScienceGoalException {

        if (sb.isTotalPowerAmpcalSB() || sb.isTotalPowerScienceSB())
            return; //  Nothing to do here;
        /*
         * Determine the check source cycle time. It is the larger of one third of the total science integration time
         * and three times the phase calibrator cycle time plus overheads. Not done for the high bands.
         */
        if (!PhaseCalIntermediateTarget.HIGHBANDS.contains(scienceGoal.getSpectralSetupParameters().getReceiverBand())) {
            // Each observing group is handled on its own. Science integration times are summed
            // over all of its targets. The phase calibrator cycle and subscan duration, taken from
            // the first phase cal parameters, and the check source all come from the last target
            // in order that has them.
            for (ObservingGroup og : sb.getObservingGroup()) {
                Time totalScienceIntegration = Time.createTime();
                Time phaseCalCycleTime = null;
                Time subScanDuration = null;
                Target chkSrc = null;
                for (OrderedTarget ot : og.getOrderedTarget()) {
                    Target t = ot.getTarget();
                    for (ScienceParameters sp : t.getScienceParametersList()) {
                        totalScienceIntegration.aggregate(sp.getIntegrationTime().getTime());
                    }
                    if (t.hasPhaseCalParameters()) {
                        phaseCalCycleTime = t.getPhaseCalParametersList()[0].getCycleTime();
                        subScanDuration = t.getPhaseCalParametersList()[0].getSubScanDuration();
                    }
                    if (t.hasCheckSourceCalParameters()) {
                        chkSrc = t;
                    }
                }
                // Groups lacking science time, a phase calibrator or a check source are left
                // untouched.
                if (!totalScienceIntegration.isZero() && phaseCalCycleTime != null && chkSrc != null) {

                    Time scienceFractionTotalIntegration = totalScienceIntegration.multiply(1.0 / 3);
                    /*
                     * Time per phase calibrator offset is phase cal cycle + overhead + sub scan duration.
                     */
                    Time phaseCalCyclerTimeAndOverhead =
                            phaseCalCycleTime.plus(Time.createTimeSec(7.0))
                                    .plus(subScanDuration);

                    // The cycle is the larger of the two candidates: e.g. 1800 s of science time
                    // gives 600 s, while a 300 s phase cal cycle with 6 s subscans gives 3 × (300
                    // + 7 + 6) = 939 s, so 939 s is set.
                    Time calculatedCycle = phaseCalCyclerTimeAndOverhead.multiply(3.0);
                    CheckSourceCalParameters checkSourceCalParameters = chkSrc.getCheckSourceCalParametersList()[0];

                    if (calculatedCycle.isGreaterThan(scienceFractionTotalIntegration)) {
                        checkSourceCalParameters.setCycleTime(calculatedCycle);
                    } else {
                        checkSourceCalParameters.setCycleTime(scienceFractionTotalIntegration);
                    }
                }
            }
        }
    }

    /**
     * Sets the sensitivity goal on the first science parameters of each science target. Standalone
     * ACA 7m SBs and 12m extended SBs take the goal's desired sensitivity; all others get a
     * sensitivity computed from an on-source time. A target whose sensitivity cannot be computed
     * is skipped with a warning, but missing target parameters throw and end the whole method.
     */
    private void setScienceParametersSensitivity(SchedBlock sb, RequestedArray requestedArray, ObservingTimeCalculator timeCalculator, ScienceGoal
            scienceGoal) throws ScienceGoalSchedBlockGenerator.UnableToDetermineSensitivityException {
        Integer executionCount = sb.getSchedBlockControl().getExecutionCount();

        List<Target> targets = sb.getAllTargets(Optional.of(s -> s.hasScienceParameters()));
        for (Target target : targets) {
            ScienceParameters[] scienceParametersArray = target.getScienceParametersList();
            /*
             * There must be at least one science parameter
             */
            assert (scienceParametersArray.length > 0);
            ScienceParameters scienceParameters = scienceParametersArray[0];
            boolean standAloneACASB = scienceGoal.isStandAloneACA();
            if ((standAloneACASB && sb.isACA7mArraySB()) || sb.is12mExtendedArraySB()) {
                /*
                 * For 12-M extended and standalone ACA SBs, the sensitivity goal is the desired sensitivity of the science goal
                 */
                UserSensitivity sensitivity = scienceGoal.getPerformanceParameters().getDesiredSensitivity();
                // The desired sensitivity is read in its friendly unit and recreated as a
                // Sensitivity in that same unit.
                scienceParameters.setSensitivityGoal(Sensitivity.createSensitivity(sensitivity.getContentInUnits(sensitivity.getFriendlyUnit()), sensitivity
                        .getFriendlyUnit()));
            } else {
                /*
                 * Otherwise the sensitivity is calculated from the on source time
                 */
                TargetParameters targetParameters = null;
                // TP ampcal SBs take the key target parameters of the field source's query source;
                // other SBs take the field source's own target parameters.
                if (sb.isTotalPowerAmpcalSB()) {
                    targetParameters = target.getFieldSource().getQuerySource().getKeyTargetParameters();
                } else {
                    targetParameters = target.getFieldSource().getTargetParameters();
                }
                if (targetParameters == null)
                    throw new ScienceGoalSchedBlockGenerator.UnableToDetermineSensitivityException("keyTargetParameters has not been specified");
                Sensitivity sensitivity;
                try {
                    // The frequency comes from userDefinedScienceGoal, not from the scienceGoal
                    // argument, so the user's goal fixes the sky frequency for all computed
                    // sensitivities.
                    Frequency frequency = userDefinedScienceGoal.getSpectralSetupParameters().getRepresentativeFrequencyWithSkyOffset();
                    FieldPattern fieldPattern = target.getFieldSource().getFieldPattern();
                    assert (fieldPattern != null);
                    // This antenna-related TOS multiplier from the SB's generation context scales
                    // the single-point time in the non-mosaic branch below.
                    final double compactTimeMultiplier = sb.getSbGenerationContext().getAntennaRelatedTOSTimeMultiplier();

                    Time tos = null;

                    // For a TP ampcal rectangle, the on-source time per point is the total
                    // integration over all executions divided by the number of beams covering the
                    // rectangle: e.g. 1200 s times 2 executions is 2400 s, and a 120 by 120 arcsec
                    // area over a beam area of 400 in the units read here is 36 beams, giving
                    // about 66.7 s.
                    if( (sb.isTotalPowerAmpcalSB()) && (fieldPattern instanceof RectanglePattern)){
                        RectanglePattern cfp = (RectanglePattern)fieldPattern;
                        double areaOfMosaic = (cfp.getLatitudeLength().getContentInUnits(Latitude.UNIT_ARCSEC) *
                                cfp.getLongitudeLength().getContentInUnits(Longitude.UNIT_ARCSEC));
                        Angle beamArea = Antenna.ANTENNA_12M.getBeamArea(frequency);
                        assert( beamArea != null );

                        tos = scienceParameters.getIntegrationTime().getTime().multiply(executionCount) // 1 Total time
                                .divide(
                                        (areaOfMosaic /
                                                beamArea.getContentInUnits(Angle.UNIT_ARCSEC))); // 2 Actual time exposed on source (nFields) as
                        // AsquareMosaic/AsingleField
                    } else {
                        // Otherwise the calculator's single-point on-source time for the goal's
                        // main array is scaled by the antenna multiplier, e.g. 600 s with a
                        // multiplier of 0.5 gives 300 s.
                        tos = timeCalculator.singlePointOnSourceTime(standAloneACASB ? Array.ARRAY_7M :
                        Array.ARRAY_12M, targetParameters, false).multiply(compactTimeMultiplier);
                    }
                    assert( tos != null );

                    // Sensitivity is evaluated for the SB's requested array, which can differ from
                    // the array used for the on-source time above.
                    sensitivity = timeCalculator.singlePointOnSourceSensitivity(requestedArray.getArray(), tos, targetParameters,
                            frequency);
                    Log
                            .logger(ScienceGoalSchedBlockGenerator.class).fine(String.format("Sensitivity for array %s for an integration time of %s for a sky freq of %s and a declination of " +
					 "%s is %s", requestedArray.getArray().toString(),
				     tos.toString(), frequency.toString(), targetParameters.getSourceCoordinates().getLatitude().toString(),
                            sensitivity.toString()));

                } catch (InvalidFrequencyException | SourceNeverVisibleException | InvalidObsProgramParametersException e) {
                    Log
                            .logger(ScienceGoalSchedBlockGenerator.class).warning("Unable to determine sensitivity from integration time");
                    // The target keeps its previous sensitivity goal and the loop moves on to the
                    // next target.
                    continue;
                }
                assert (sensitivity != null);
		Log
                        .logger(ScienceGoalSchedBlockGenerator.class).fine("Sensitivity calculated from science integration time : " + sensitivity);
                scienceParameters.setSensitivityGoal(sensitivity);
            }
        }
    }

    /**
     * Depth-first search that checks an OUS's own SBs before its children. It returns the first
     * OUS directly holding an SB of the given type, or null when none does. Because only the first
     * match is returned, TP science, which can have several SBs, is refused.
     */
    private ObsUnitSet findOUS(ObsUnitSet rootOUS, SBGeneratorTemplate.SchedBlockType type) throws UnknownEntityException {

        if (SBGeneratorTemplate.SchedBlockType.TPSCIENCE.equals(type)) {
            throw new RuntimeException("There can be multiple TP science SBs: this method cannot support that");
        }
        ObsUnitSet ous = null;
        for (SchedBlock sb : rootOUS.getSchedBlock()) {
            SBGeneratorTemplate.SchedBlockType sbTypeInSB = sb.getSbGenerationContext().getSBType();
            if (sbTypeInSB.equals(type))
                return rootOUS;
        }
        for (ObsUnitSet o : rootOUS.getObsUnitSet()) {
            ous = findOUS(o, type);
            if (ous != null)
                break; // Found it, terminate
        }
        return ous;
    }

    /**
     * Lengthens the SBs directly under ous that match the goal's main array until the OUS total
     * reaches a slightly padded target. For each SB, extra integration time is first shared among
     * changeable science parameters, and executions are added when that is not enough. Integration
     * times are then cut in steps of 30 s divided by the number of parameters while the OUS total
     * exceeds the target.
     */
    public synchronized void adjustTOSInSBsToMatchRequestedMinimumExecutionTime(Time projectTime, Time requestedTime, ObsUnitSet ous,
            ScienceGoal scienceGoal) throws UnknownEntityException, InvalidObsProgramParametersException,
            SBTimeEstimateHelper.UnknownObservingGroupTypeException {
        // Allow a small margin over the requested time
        Time targetTime;
        // Up to 10 h the padding is 4%, above it 8%: e.g. 5 h becomes 5.2 h and 12 h becomes 12.96
        // h.
        if (requestedTime.isLessThanOrEqualTo(Time.createTime(10.0, Time.UNIT_H))) {
            targetTime = requestedTime.multiply(1.04);
        } else {
            targetTime = requestedTime.multiply(1.08);
        }
        Log.logger(SchedBlockWorker.class).fine("ObsUnit : " + ous + " project execution time : ");
        // missingTime is computed once from the starting total and used for every SB in the loop;
        // e.g. a 5.2 h target against a 4 h total leaves 1.2 h.
        Time missingTime = targetTime.minus(projectTime);
        for (SchedBlock sb : ous.getSchedBlock()) {
            EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema = SchedBlockWorker.determineSBGenerationSchema(scienceGoal, sb);
            Time originalSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
            RequestedArray requestedArray = scienceGoal.isStandAloneACA() ? RequestedArray.SEVEN_M : RequestedArray.TWELVE_M;
            // SBs of other arrays, such as TP SBs of a 12m goal, are left unchanged.
            if (sb.getObsUnitControl().getArrayRequested().equals(requestedArray.getType())) {
                Integer changeableTargets = 0;
                IntTimeSource totalIntegrationTime = IntTimeSource.createIntTimeSource();
                Log.logger(SchedBlockWorker.class)
                        .fine("Re-adjusting the execution time of the SB : " + sb.getEntityID());
                Map<String, ScienceParameters> scienceParametersById = new HashMap<>();
                for (ObservingGroup og : sb.getObservingGroup()) {
                    for (OrderedTarget ot : og.getOrderedTarget()) {
                        Target t = ot.getTarget();
                        // A target counts as changeable when its first science parameters allow
                        // integration time changes. All of its parameters are then summed, and the
                        // map keyed by entity part id keeps one entry per parameter even if
                        // targets share it.
                        if (t.hasScienceParameters()
                                && t.getScienceParametersList()[0].isIntegrationTimeChangeable()) {
                            changeableTargets = changeableTargets.intValue() + 1;
                            for (ScienceParameters sp : t.getScienceParametersList()) {
                                totalIntegrationTime = (IntTimeSource) totalIntegrationTime.plus(sp.getIntegrationTime());
                                if (!scienceParametersById.containsKey(sp.getEntityPartId())) {
                                    scienceParametersById.put(sp.getEntityPartId(), sp);
                                }
                            }
                        }
                    }
                }
                boolean tosApportioned = true;
                if (changeableTargets.intValue() > 0) {
                    apportionAdditionalTOSToScienceParameters(schema, changeableTargets, totalIntegrationTime, scienceParametersById);
                } else {
                    tosApportioned = false;
                }
                int executionCount = sb.getSchedBlockControl().getExecutionCount();
                Time revisedSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
                Time addedTime = revisedSBTime.minus(originalSBTime);
                // If the apportioned time falls short of missingTime, executions are added: e.g.
                // 3000 s still missing with 2400 s per execution adds ceil(1.25) = 2 executions.
                if (addedTime.isLessThan(missingTime)) {
                    // Add executions to cover the remaining missing time
                    int additionalExecutions = (int) Math.ceil(missingTime.minus(addedTime).getContentInUnits(Time.UNIT_S)
                            / (revisedSBTime.getContentInUnits(Time.UNIT_S) / executionCount));
                    sb.getSchedBlockControl().setExecutionCount(executionCount + additionalExecutions);
                    if (tosApportioned) {
                        // Reduce the integration times step by step until the target time is no longer exceeded
                        Time decrement = Time.createTimeSec(30.0).divide(scienceParametersById.size());
                        Time zero = Time.createTimeSec(0.0);
                        boolean exhausted = false;
                        while (!exhausted && determineOUSExecutionTime(ous, scienceGoal).isGreaterThan(targetTime)) {
                            for (String id : scienceParametersById.keySet()) {
                                ScienceParameters sp = scienceParametersById.get(id);
                                Time reduced = sp.getIntegrationTime().getTime().deepCopy().minus(decrement);
                                if (reduced.isGreaterThan(zero)) {
                                    sp.setIntegrationTime(IntTimeSource.createIntTimeSource(reduced.getContentInUnits(Time.UNIT_S),
                                            Time.UNIT_S));
                                    continue;
                                }
                                exhausted = true;
                                break;
                            }
                        }
                    }
                } else if (tosApportioned) {
                    Time decrement = Time.createTimeSec(30.0).divide(scienceParametersById.size());
                    Time zero = Time.createTimeSec(0.0);
                    boolean exhausted = false;
                    Map<String, IntTimeSource> previousIntegrationTimes = new HashMap<>();
                    while (!exhausted && determineOUSExecutionTime(ous, scienceGoal).isGreaterThan(targetTime)) {
                        for (String id : scienceParametersById.keySet()) {
                            ScienceParameters sp = scienceParametersById.get(id);
                            Time reduced = sp.getIntegrationTime().getTime().minus(decrement);
                            if (reduced.isGreaterThan(zero)) {
                                previousIntegrationTimes.put(id, sp.getIntegrationTime());
                                sp.setIntegrationTime(IntTimeSource.createIntTimeSource(reduced.getContentInUnits(Time.UNIT_S),
                                        Time.UNIT_S));
                                continue;
                            }
                            exhausted = true;
                            break;
                        }
                    }
                    // Undo the last reduction if it went below the target time
                    if (determineOUSExecutionTime(ous, scienceGoal).isLessThan(targetTime)) {
                        assert previousIntegrationTimes.size() != 0;
                        for (String id : scienceParametersById.keySet()) {
                            scienceParametersById.get(id).setIntegrationTime(previousIntegrationTimes.get(id));
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the on-source time a nominal-length SB would have, subtracts the current total, and
     * splits the rest equally per changeable target, adding that share to every collected
     * parameter. E.g. a 60 min nominal length with a ratio of 2 gives 30 min; a current 10 min
     * over 2 targets adds 10 min to each. If the current total exceeds the nominal TOS, the share
     * is negative and times shrink.
     */
    private void apportionAdditionalTOSToScienceParameters(EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema,
            Integer targetCount, IntTimeSource totalIntegrationTime, Map<String, ScienceParameters> scienceParametersById) {
        double nominalExecutionTimeToTOSRatio = SchedBlockExpert.getNominalExecutionTimeToTOSRatio(schema);
        // Share the TOS missing to a nominal length SB equally between the targets
        Time additionalTOS = SchedBlockExpert.NOMINAL_SB_LENGTH.divide(nominalExecutionTimeToTOSRatio)
                .minus(totalIntegrationTime.getTime()).divide(targetCount.intValue());
        for (String id : scienceParametersById.keySet()) {
            ScienceParameters sp = scienceParametersById.get(id);
            sp.setIntegrationTime(IntTimeSource.createIntTimeSource(sp.getIntegrationTime()
                    .getTime().plus(additionalTOS).getContentInUnits(Time.UNIT_S), Time.UNIT_S));
        }
    }

    /**
     * Single-SB counterpart of adjustTOSInSBsToMatchRequestedMinimumExecutionTime. SBs already at
     * or above requestedTime return unchanged, the target is padded by 34%, and the loops watch
     * this SB's own execution time instead of an OUS total. The SB must be on the goal's main
     * array, and science targets come from getAllTargets, not from observing groups.
     */
    public synchronized void adjustTOSInSBToMatchRequestedMinimumExecutionTime(Time requestedTime, SchedBlock sb,
            ScienceGoal scienceGoal) throws UnknownEntityException, InvalidObsProgramParametersException,
            SBTimeEstimateHelper.UnknownObservingGroupTypeException {
        Time originalSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
        if (originalSBTime.isGreaterThanOrEqualTo(requestedTime)) {
            return;
        }
        // E.g. a 40 min minimum gives a 53.6 min target; an SB estimated at 30 min then misses
        // 23.6 min.
        Time targetTime = requestedTime.multiply(1.34);
        Time missingTime = targetTime.minus(originalSBTime);
        EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema = SchedBlockWorker.determineSBGenerationSchema(scienceGoal, sb);
        RequestedArray requestedArray = scienceGoal.isStandAloneACA() ? RequestedArray.SEVEN_M : RequestedArray.TWELVE_M;
        if (sb.getObsUnitControl().getArrayRequested().equals(requestedArray.getType())) {
            int changeableTargets = 0;
            IntTimeSource totalIntegrationTime = IntTimeSource.createIntTimeSource();
            Log.logger(SchedBlockWorker.class)
                    .fine("Re-adjusting the execution time of the SB : " + sb.getEntityID());
            Map<String, ScienceParameters> scienceParametersById = new HashMap<>();
            for (Target t : sb.getAllTargets(Optional.of(st -> st.hasScienceParameters()))) {
                if (!t.getScienceParametersList()[0].isIntegrationTimeChangeable()) {
                    continue;
                }
                changeableTargets++;
                for (ScienceParameters sp : t.getScienceParametersList()) {
                    totalIntegrationTime = (IntTimeSource) totalIntegrationTime.plus(sp.getIntegrationTime());
                    if (!scienceParametersById.containsKey(sp.getEntityPartId())) {
                        scienceParametersById.put(sp.getEntityPartId(), sp);
                    }
                }
            }
            boolean tosApportioned = true;
            if (changeableTargets > 0) {
                apportionAdditionalTOSToScienceParameters(schema, changeableTargets, totalIntegrationTime, scienceParametersById);
            } else {
                tosApportioned = false;
            }
            // addedTime is what apportioning gained for this SB; comparing it with missingTime
            // decides between adding executions and only trimming.
            Time revisedSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
            Time addedTime = revisedSBTime.minus(originalSBTime);
            Map<String, IntTimeSource> previousIntegrationTimes = new HashMap<>();
            Time largeExcess = Time.createTime(10.0, Time.UNIT_MIN);
            if (addedTime.isLessThan(missingTime)) {
                // Add executions to cover the remaining missing time
                int executionCount = sb.getSchedBlockControl().getExecutionCount();
                int additionalExecutions = (int) Math.ceil(missingTime.minus(addedTime).getContentInUnits(Time.UNIT_S)
                        / (revisedSBTime.getContentInUnits(Time.UNIT_S) / executionCount));
                sb.getSchedBlockControl().setExecutionCount(executionCount + additionalExecutions);
                if (tosApportioned) {
                    Time zero = Time.createTimeSec(0.0);
                    boolean exhausted = false;
                    Time currentSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal);
                    Time largeStep = Time.createTimeSec(30.0);
                    Time smallStep = Time.createTimeSec(10.0);
                    // Reduce with larger steps while the excess is large
                    for (; !exhausted && currentSBTime.isGreaterThan(targetTime); currentSBTime = ObservingTimeCalculator.getExecutionTimeForSB(sb,
                            scienceGoal)) {
                        // While the SB exceeds the target by more than 10 min, each pass removes
                        // 30 s shared across the parameters, otherwise 10 s, e.g. 15 s or 5 s each
                        // for two parameters. The execution time is recomputed after every pass.
                        Time decrement = (currentSBTime.minus(targetTime).isGreaterThan(largeExcess) ? largeStep
                                : smallStep).divide(scienceParametersById.size());
                        for (String id : scienceParametersById.keySet()) {
                            ScienceParameters sp = scienceParametersById.get(id);
                            Time reduced = sp.getIntegrationTime().getTime().minus(decrement);
                            // A parameter that would reach zero or below ends all reduction,
                            // leaving the earlier parameters of that pass reduced.
                            if (!reduced.isGreaterThan(zero)) {
                                exhausted = true;
                                break;
                            }
                            previousIntegrationTimes.put(id, sp.getIntegrationTime());
                            sp.setIntegrationTime(IntTimeSource.createIntTimeSource(reduced.getContentInUnits(Time.UNIT_S),
                                    Time.UNIT_S));
                        }
                    }
                }
            } else if (tosApportioned) {
                Time decrement = Time.createTimeSec(30.0).divide(scienceParametersById.size());
                Time zero = Time.createTimeSec(0.0);
                boolean exhausted = false;
                while (!exhausted && ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal).isGreaterThan(targetTime)) {
                    for (String id : scienceParametersById.keySet()) {
                        ScienceParameters sp = scienceParametersById.get(id);
                        Time reduced = sp.getIntegrationTime().getTime().minus(decrement);
                        if (reduced.isGreaterThan(zero)) {
                            previousIntegrationTimes.put(id, sp.getIntegrationTime());
                            sp.setIntegrationTime(IntTimeSource.createIntTimeSource(reduced.getContentInUnits(Time.UNIT_S),
                                    Time.UNIT_S));
                            continue;
                        }
                        exhausted = true;
                        break;
                    }
                }
            }
            // Undo the last reduction, where one was made, if it went below the target time
            if (!previousIntegrationTimes.isEmpty() && ObservingTimeCalculator.getExecutionTimeForSB(sb, scienceGoal).isLessThan(targetTime)) {
                for (String id : previousIntegrationTimes.keySet()) {
                    scienceParametersById.get(id).setIntegrationTime(previousIntegrationTimes.get(id));
                }
            }
        }
    }


    /**
     * Collects the three settings copied into the post-processor. Unset ones default to false or
     * null, and build() may be called more than once, each time producing a new instance.
     */
    public static class Builder {

        private boolean isSBGenerationUserInitiated;
        private ScienceGoal userDefinedScienceGoal;
        private ObsUnitSet rootOUS;

        public Builder isSBGenerationUserInitiated(boolean isSBGenerationUserInitiated) {
            this.isSBGenerationUserInitiated = isSBGenerationUserInitiated;
            return this;
        }
        public Builder userDefinedScienceGoal(ScienceGoal userDefinedScienceGoal) {
            this.userDefinedScienceGoal = userDefinedScienceGoal;
            return this;
        }
        public Builder rootOUS(ObsUnitSet rootOUS) {
            this.rootOUS = rootOUS;
            return this;
        }
        public SchedBlockPostProcessor build() {
            return new SchedBlockPostProcessor(this);
        }
    }

    /**
     * Applies default TDM integration and dump times to the science targets of every non-TP SB
     * under rootOUS, but only for spectral line goals whose science windows are all TDM. Both
     * fields must be set, else NullPointerException is thrown; a goal with no science windows
     * counts as all TDM.
     */
    void setCorrelatorTimingsToTDMDefaults() {

	if (userDefinedScienceGoal == null)
	    throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
	if (rootOUS == null)
	    throw new NullPointerException("Illegal argument. The argument cannot be null: obsUnitSet");

        /*
	 * If this is a line science goal then check if any of the spectral windows are TDM.  If all of them are then
	 * set the integration and dump times in all correlator configurations to defaults.
	 */
	SpectralSetupParameters params = this.userDefinedScienceGoal.getSpectralSetupParameters();
	if( !params.isSpectralLine() ){
	    return ;
	}

	boolean isAllTDM = true;
	for( ScienceSpectralWindow sspw : params.getScienceSpectralWindow() ){
	    if( !sspw.isModeFilterTDM() ){
		isAllTDM = false;
        break;
	    }
    }

    if( !isAllTDM ){
	    return ;
    }

        List<SchedBlock> scheds = new ArrayList<SchedBlock>();
        SchedBlockWorker.findSBsUnderOUS( scheds, this.rootOUS );
        for( SchedBlock sb : scheds ){
            if( sb.isTotalPowerAmpcalSB() || sb.isTotalPowerScienceSB())
                // No correlator configurations for TP SBs
                continue;

            // Only targets with science parameters are recalculated, each against its own spectral
            // spec and the SB's generation context.
            for( Target t : sb.getTarget() ){
                if( !t.hasScienceParameters() ){
                    continue;
                }

                // Set default integration/dump times
                SpectralSpecFactory.calculateTDMTimeAndDurations(true, t.getSpectralSpec(), sb.getSbGenerationContext());
            }
        }

        return ;
    }

    /**
     * Copies the Builder's settings, so later Builder changes do not affect this instance.
     */
    private SchedBlockPostProcessor(Builder builder) {
        isSBGenerationUserInitiated = builder.isSBGenerationUserInitiated;
        userDefinedScienceGoal = builder.userDefinedScienceGoal;
        rootOUS = builder.rootOUS;
    }

    /**
     * Configures the observing parameters of all targets, and the field sources of the targets using a
     * spectral spec with 90 degree Walsh switching, when Walsh switching is requested.
     *
     * TP SBs are left unchanged.
     *
     * @param sb SchedBlock to adjust
     * @throws NullPointerException if sb argument is null
     */
    private void walshSwitching90DegreePostProcessing( SchedBlock sb ){

        if (sb == null)
            throw new NullPointerException("Illegal argument. The argument cannot be null: sb");

        if( sb.isTotalPowerAmpcalSB() || sb.isTotalPowerScienceSB() ){
            return ;
        }

        SBGenerationContext sbGenCtx = sb.getSbGenerationContext();
        if( !sbGenCtx.getGoal().getSpectralSetupParameters().isWalshSwitching() ){
            return ;
        }

        /*
         * Collect the spectral specs of the science targets with 90 degree Walsh switching enabled
         */
        Walsh90DegConfiguratorFactory.Walsh90DegSpectralSpecConfigurator configurator = null;
        // Holds the spectral specs of science targets whose correlator configuration enables the
        // 90 degree Walsh function; membership in this set decides below which targets also get
        // their field source configured.
        Set<SpectralSpec> ss_switching = new HashSet<>();
        for( Target t : sb.getAllTargets(Optional.of(st -> st.hasScienceParameters() )) ){
            SpectralSpec sp = t.getSpectralSpec();

            if( sp.getAbstractCorrelatorConfiguration().getEnable90DegreeWalshFunction() ){
                ss_switching.add( sp );
            }
        }

        // Runs over every target that getAllTargets returns without a filter, not just science
        // targets.
        for( Target t : sb.getAllTargets(Optional.empty()) ){
            // The configurator is chosen once, from the correlator configuration of the first
            // target returned, and is reused for all targets.
            if( configurator == null ){
                configurator = Walsh90DegConfiguratorFactory.getConfigurator( t.getSpectralSpec().getAbstractCorrelatorConfiguration() );
            }

            // For all fields - adjust observing parameters
            configurator.configureObservingParameters( t, sbGenCtx );

            // For targets using a switching spectral spec - adjust fieldsource.
            if( ss_switching.contains( t.getSpectralSpec() ) ){
                configurator.configureFieldSource( t, sbGenCtx );
            }
        }

    }
}

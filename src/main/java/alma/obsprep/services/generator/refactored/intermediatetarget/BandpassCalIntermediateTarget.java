/*
 * Builds the bandpass calibration targets for a scheduling block and gives them their default
 * integration times. The constructor picks a branch from the requested generation schemas. Each
 * branch gets an observing group index from the manager, makes a science target and a TDM target
 * with TargetCreator, and passes both to completeTargetConstruction. That method gives the targets
 * spectral specs and integration times, then adds them to the inherited targets and orderedTargets
 * lists. The four per-array, per-correlator lookup methods map the receiver band (and, for bands 5
 * and 7, the atmospheric window) to a time in minutes.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.obsproject.UnableToFindSolutionException;
import alma.obsprep.bo.schedblock.BandpassCalParameters;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.spectralspec.SpectralSpecFactory;
import alma.obsprep.services.generator.refactored.targetcreator.TargetCreator;
import alma.valuetypes.Time;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;

/**
 * The bandpass calibration intermediate target.
 */
public class BandpassCalIntermediateTarget extends AbstractIntermediateTarget {

    /**
     * Intent used only for the TDM target's spectral spec; the science target's spec is always
     * built with ObsType.SCIENCE.
     */
    private final ObsType intent = ObsType.BANDPASS;

    /**
     * Create a bandpass calibration intermediate target.
     *
     * @param targetWithIntent a target and its category
     * @param ssp the spectral setup parameters for the target
     * @param requestedArray the requested array
     * @param observingGroupManager the handle for managing this target
     * @param observingGroupNumber the observing group number used for multiple tuning
     * @param schemas the schemas to be used
     * @param sbContext the SBContext
     */
    public BandpassCalIntermediateTarget(TargetWithIntent targetWithIntent,
                                         SpectralSetupParameters ssp,
                                         RequestedArray requestedArray,
                                         ObservingGroupManager observingGroupManager,
                                         Integer observingGroupNumber,
                                         EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas,
                                         SBGenerationContext sbContext) {
        // The context and manager must be stored first, because the multiple-tuning branch reads
        // the sbContext field rather than the argument.
        this.sbContext = sbContext;
        setObservingGroupManager(observingGroupManager);

        // The schema checks run in a fixed order, so if several schemas are present,
        // STANDARD_CYCLE1 wins, then MULTIPLE_TUNING, then the two spectral-scan variants.
        if (schemas.contains(SBGeneratorTemplate.SBGenerationSchema.STANDARD_CYCLE1)) {
            // Unlike the other branches, the standard schema takes its index from the CALIBRATOR
            // group type, always group 1, and uses the unmodified setup for both targets.
            final Integer obsGroupIndex = observingGroupManager.getObservingGroupIndex(
                    ObservingGroupManager.ObservingGroupType.CALIBRATOR, 1);
            final Target tdm = TargetCreator.createTarget(targetWithIntent, ssp, obsGroupIndex, sbContext);
            final Target science = TargetCreator.createTarget(targetWithIntent, ssp, obsGroupIndex, sbContext);
            completeTargetConstruction(tdm, science, ssp,
                    sbContext);
        } else if (schemas.contains(SBGeneratorTemplate.SBGenerationSchema.MULTIPLE_TUNING)) {
            // Puts both targets in the science group numbered observingGroupNumber instead of a
            // fixed group 1.
            assignMultipleVelocitySourceTargetsToObservingGroups(targetWithIntent, ssp, requestedArray,
                    observingGroupManager, observingGroupNumber);

        } else if (schemas.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN_MULTIPLE_SB)) {
            // Only one tuning of the spectral scan is turned into targets here; which one comes
            // from the context, so one SB is produced per tuning.
            Integer tuning = sbContext.getSpectralScanTuningIndex();
            assert (tuning != null) : "The tuning index for which we should generate an SB should be specified";
            SpectralSetupParameters newSsp = null;
            try {
                // Builds a new spectral-window-based setup from the selected tuning; later steps
                // use this setup instead of the original ssp.
                newSsp = SpectralScan.createSPWBasedSSPFromSpectralScanTuning(ssp,
                        ssp.getSpectralScan().getTunings().getTuning(tuning));
                final Integer obsGroupIndex = observingGroupManager.getObservingGroupIndex(
                        ObservingGroupManager.ObservingGroupType.SCIENCE, 1);
                final Target science = TargetCreator.createTarget(targetWithIntent, newSsp, obsGroupIndex, sbContext);
                final Target tdm = TargetCreator.createTarget(targetWithIntent, newSsp, obsGroupIndex, sbContext);
                completeTargetConstruction(tdm, science, newSsp, sbContext);
            } catch (SpectralScan.SpectralScanTunings.SpectralScanTuningException|UnableToFindSolutionException e) {
                // On failure the constructor logs and returns early, so setTargetPriority(3) is
                // skipped and no targets are added for this branch.
                Log.logger(this).log(Level.WARNING, "Failed to create a bandpass intermediate target ", e);
                return;
            }
        } else if (schemas.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)) {
            SpectralSetupParameters newSsp = null;
            try {
                SpectralScan sspSpectralScan = ssp.getSpectralScan();
                SpectralScan.SpectralScanTunings sspSpectralScanTunings = sspSpectralScan.getTunings();
                // Group numbers start at 1 and rise by one per tuning. With three tunings, the
                // targets land in science groups 1, 2 and 3, each with its own derived setup.
                Integer obsGroupNum = 1;
                for (List tuning : sspSpectralScanTunings.getTunings()) {
                    newSsp = SpectralScan.createSPWBasedSSPFromSpectralScanTuning(ssp, tuning);
                    final Integer obsGroupIndex = observingGroupManager.getObservingGroupIndex(
                            ObservingGroupManager.ObservingGroupType.SCIENCE, obsGroupNum++);
                    final Target science = TargetCreator.createTarget(targetWithIntent, newSsp, obsGroupIndex, sbContext);
                    final Target tdm = TargetCreator.createTarget(targetWithIntent, newSsp, obsGroupIndex, sbContext);
                    completeTargetConstruction(tdm, science, newSsp, sbContext);
                }
            } catch (SpectralScan.SpectralScanTunings.SpectralScanTuningException|UnableToFindSolutionException e) {
                // Targets completed for earlier tunings stay in the lists when a later tuning
                // fails, because the loop exits by returning after the log line.
                Log.logger(this).log(Level.WARNING, "Failed to create a bandpass intermediate target ", e);
                return;
            }
        } else {
            // An empty schema set, or one with none of the four handled schemas, ends up here.
            throw new UnsupportedOperationException("Unknown SB schema specified " + schemas);
        }
        // Reached only by branches that finished without an exception.
        setTargetPriority(3);
    }

    /**
     * Bands 3, 4, 6 and 7 to 10 give 10 minutes. Band 5 depends on the window found from the
     * representative frequency.
     */
    @Override
    public Time get7mTDMIntegrationTimes(final SpectralSetupParameters ssp)
            throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        // Null acts as a sentinel meaning "no rule matched". Any band outside the cases, such as 1
        // or 2, leaves it null and ends in the undetermined exception.
        Time integrationTime = null;
        if (ssp != null && ssp.getReceiverBand() != null) {
            final int receiverBandNumber = ssp.getReceiverBand().getNumber();
            switch (receiverBandNumber) {

                case 3:
                case 4:
                case 6:
                    integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    break;

                case 7:
                case 8:
                case 9:
                case 10:
                    integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    break;

                case 5:
                    AtmosphericWindow window = null;
                    try {
                        // Only the 175 GHz window is offered as a candidate. A frequency outside
                        // it is handled by the catch, which gives 10 minutes, while a match gives
                        // 20.
                        window = AtmosphericWindow.determineAtmosphericWindow(ssp.getRepresentativeFrequency(),
                                EnumSet.of(AtmosphericWindow.GHZ175));

                        if (window.equals(AtmosphericWindow.GHZ175)) {
                            integrationTime = Time.createTime(20.0, Time.UNIT_MIN);
                        }
                    } catch (AtmosphericWindowNotFoundException e) {
                        integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    }
                    break;
            }
            // Also covers band 5 when the returned window is not GHZ175, since that path assigns
            // nothing.
            if (integrationTime == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for 7m TDM and receiver band " + receiverBandNumber);
            }
        } else {
            // A null setup or a null receiver band is reported as undetermined instead of causing
            // a null dereference.
            throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
        }
        return integrationTime;
    }

    /**
     * For the 12m array with TDM, every listed band (3 to 10) gives 5 minutes, with no window
     * lookup.
     */
    @Override
    public Time get12mTDMIntegrationTimes(final SpectralSetupParameters ssp)
            throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        Time integrationTime = null;
        if (ssp != null && ssp.getReceiverBand() != null) {
            final int receiverBandNumber = ssp.getReceiverBand().getNumber();
            switch (receiverBandNumber) {
                case 3:
                case 4:
                case 6:
                    integrationTime = Time.createTime(5.0, Time.UNIT_MIN);
                    break;

                case 7:
                case 8:
                case 9:
                case 10:
                case 5:
                    integrationTime = Time.createTime(5.0, Time.UNIT_MIN);
                    break;

            }
            // Only bands outside 3 to 10 reach this throw.
            if (integrationTime == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for 12m TDM and receiver band " + receiverBandNumber);
            }
        } else {
            throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
        }
        return integrationTime;
    }

    /**
     * The 7m FDM table is the longest. Bands 3, 4 and 6 give 10 minutes, bands 8 to 10 give 30,
     * and bands 5 and 7 depend on the atmospheric window.
     */
    @Override
    public Time get7mFDMIntegrationTimes(final SpectralSetupParameters ssp)
            throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        Time integrationTime = null;
        if (ssp != null && ssp.getReceiverBand() != null) {
            final int receiverBandNumber = ssp.getReceiverBand().getNumber();
            switch (receiverBandNumber) {

                case 3:
                case 4:
                case 6:
                    integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    break;

                case 8:
                case 9:
                    integrationTime = Time.createTime(30.0, Time.UNIT_MIN);
                    break;

                case 10:
                    integrationTime = Time.createTime(30.0, Time.UNIT_MIN);
                    break;

                case 7:
                    AtmosphericWindow window = null;
                    try {
                        // Band 7 is checked against the 321 GHz and 365 GHz windows. Either match
                        // gives 30 minutes, and a frequency in neither window is caught below and
                        // gives 20 minutes.
                        window = AtmosphericWindow.determineAtmosphericWindow(ssp.getRepresentativeFrequency(),
                                EnumSet.of(AtmosphericWindow.GHZ321, AtmosphericWindow.GHZ365));
                        assert (window != null);
                        switch (window) {
                            case GHZ321:
                                integrationTime = Time.createTime(30.0, Time.UNIT_MIN);
                                break;
                            case GHZ365:
                                integrationTime = Time.createTime(30.0, Time.UNIT_MIN);
                                break;

                            default:
                                // Only a window outside the two candidates would reach this. It is
                                // an unchecked-exception path, not the undetermined exception.
                                throw new WizardSBGenerationException("Unknown atmospheric window detected " + window);
                        }

                    } catch (AtmosphericWindowNotFoundException e) {
                        // Example: a band 7 setup whose frequency is in neither window gets 20
                        // minutes instead of 30.
                        integrationTime = Time.createTime(20.0, Time.UNIT_MIN);
                    }

                    break;

                case 5:
                    AtmosphericWindow band5Window = null;
                    try {
                        // For band 5, the 175 GHz window gives 30 minutes and a frequency outside
                        // it gives 10.
                        band5Window = AtmosphericWindow.determineAtmosphericWindow(ssp.getRepresentativeFrequency(),
                                EnumSet.of(AtmosphericWindow.GHZ175));

                        if (band5Window.equals(AtmosphericWindow.GHZ175)) {
                            integrationTime = Time.createTime(30.0, Time.UNIT_MIN);
                        }
                    } catch (AtmosphericWindowNotFoundException e) {
                        integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    }
                    break;

            }
            if (integrationTime == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for 7m FDM and receiver band " + receiverBandNumber);
            }
        } else {
            throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
        }
        return integrationTime;
    }


    /**
     * For the 12m FDM case, times are half or less of the 7m FDM case. Bands 3, 4 and 6 give 5
     * minutes, bands 8 to 10 give 15, and band 7 in either window gives 15, otherwise 10.
     */
    @Override
    public Time get12mFDMIntegrationTimes(final SpectralSetupParameters ssp)
            throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        Time integrationTime = null;
        if (ssp != null && ssp.getReceiverBand() != null) {
            final int receiverBandNumber = ssp.getReceiverBand().getNumber();
            switch (receiverBandNumber) {

                case 3:
                case 4:
                case 6:
                    integrationTime = Time.createTime(5.0, Time.UNIT_MIN);
                    break;

                case 8:
                case 9:
                    integrationTime = Time.createTime(15.0, Time.UNIT_MIN);
                    break;

                case 10:
                    integrationTime = Time.createTime(15.0, Time.UNIT_MIN);
                    break;

                case 7:
                    AtmosphericWindow window = null;
                    try {
                        window = AtmosphericWindow.determineAtmosphericWindow(ssp.getRepresentativeFrequency(),
                                EnumSet.of(AtmosphericWindow.GHZ321, AtmosphericWindow.GHZ365));
                        // Switching on the result dereferences it, so a null window would throw
                        // here rather than reach the default case.
                        switch (window) {
                            case GHZ321:
                                integrationTime = Time.createTime(15.0, Time.UNIT_MIN);
                                break;
                            case GHZ365:
                                integrationTime = Time.createTime(15.0, Time.UNIT_MIN);
                                break;

                            default:
                                // Same guard as the 7m FDM variant, but it throws a plain
                                // RuntimeException.
                                throw new RuntimeException("Unknown atmospheric window detected " + window);

                        }

                    } catch (AtmosphericWindowNotFoundException e) {
                        integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    }
                    break;

                case 5:
                    AtmosphericWindow band5Window = null;
                    try {
                        // Band 5 is the last case, so leaving the switch needs no break. A 175 GHz
                        // match gives 15 minutes and a miss gives 10.
                        band5Window = AtmosphericWindow.determineAtmosphericWindow(ssp.getRepresentativeFrequency(),
                                EnumSet.of(AtmosphericWindow.GHZ175));
                        if (band5Window.equals(AtmosphericWindow.GHZ175)) {
                            integrationTime = Time.createTime(15.0, Time.UNIT_MIN);
                        }
                    } catch (AtmosphericWindowNotFoundException e) {
                        integrationTime = Time.createTime(10.0, Time.UNIT_MIN);
                    }

            }
            // Shared exit check for every band, including band 5 when the window comparison fails.
            if (integrationTime == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for 12m FDM and receiver band " + receiverBandNumber);
            }
        } else {
            throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
        }
        return integrationTime;
    }

    /**
     * Utility method to complete the construction of a target's calibration (a bandpass calibration target).
     *
     * @param tdmTarget         the tdm reference target
     * @param scienceTarget     the science target
     * @param ssp               the spectral setup parameters
     * @param sbContext         the context
     */
    private void completeTargetConstruction(Target tdmTarget,
                                            Target scienceTarget,
                                            SpectralSetupParameters ssp,
                                            SBGenerationContext sbContext) {

        // Local list of the targets made in this call, used at the end to add OrderedTarget
        // wrappers in the same order as they were added to targets.
        final List<Target> list = new ArrayList<Target>();

        // The velocity object passed to the science spec is one returned by deepCopy, not ssp's
        // own reference; the TDM spec below gets its own deepCopy result too.
        Velocity scienceVelocity = ssp.getSourceVelocity().deepCopy();
        final SpectralSpecFactory spectralSpecFactory = new SpectralSpecFactory(sbContext);
        // The science target always gets a spec and is always added. Whether a second target is
        // added depends on needsTDMSpec below.
        scienceTarget.setSpectralSpec(spectralSpecFactory.getSpectralSpec(ssp, scienceVelocity, ObsType.SCIENCE));
        targets.add(scienceTarget);
        list.add(scienceTarget);

        // Every bandpass parameter set on the science target gets a time and a name derived from
        // that target's spec.
        for (BandpassCalParameters cal : scienceTarget.getBandpassCalParametersList()) {
            Time singular = null;
            try {
                // The first argument is true unless the setup is pure TDM, so the science
                // calibration is timed with the non-TDM rule whenever the setup is not pure TDM.
                singular = determineIntegrationTimes(!ssp.isPureTDM(), ssp, sbContext.getArray());
            } catch (IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException e) {
                logger.warning("Unable to determine integration time for science bandpass calibration " + e.getMessage() + " reverting to default");

            }
            // If resolution failed, the parameter keeps whatever default it already had; unlike
            // the TDM path, there is no 1-minute fallback here.
            if (singular != null) {
                cal.setDefaultIntegrationTime(singular);
            }
            cal.setName("BandpassCalParameters (" + scienceTarget.getSpectralSpec().getName() + ")");
        }

        // if a TDM spectral spec is needed, we add a 2nd target
        if (ssp.needsTDMSpec(sbContext.getArray())) {

            // This spec is built with the BANDPASS intent from the field, which sets it apart from
            // the science spec built from the same setup.
            tdmTarget.setSpectralSpec(spectralSpecFactory.getSpectralSpec(ssp, ssp.getSourceVelocity().deepCopy(), intent));

            for (BandpassCalParameters cal : tdmTarget.getBandpassCalParametersList()) {

                cal.setName("BandpassCalParameters (" + tdmTarget.getSpectralSpec().getName() + ")");
                Time integrationTime = null;
                try {
                    // Passing false asks determineIntegrationTimes for the time with the first
                    // argument false, the one the science path uses only for pure-TDM setups.
                    integrationTime = determineIntegrationTimes(false, ssp, sbContext.getArray());
                } catch (IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException e) {
                    logger.warning("Unable to determine integration time for science bandpass calibration " + e.getMessage() + " reverting to default");
                }
                if (integrationTime != null) {
                    cal.setDefaultIntegrationTime(integrationTime);
                } else {
                    // Fallback when no rule applies, for example a band with no table entry: the
                    // TDM calibration gets 1 minute.
                    cal.setDefaultIntegrationTime(Time.createTime(1.0, Time.UNIT_MIN));
                }
            }

            // Renames the science calibrations again after the TDM spec has been assigned.
            for (BandpassCalParameters cal : scienceTarget.getBandpassCalParametersList()) {
                cal.setName("BandpassCalParameters (" + scienceTarget.getSpectralSpec().getName() + ")");
            }

            // Both targets share the science target's field source, so they point at the same sky
            // position.
            tdmTarget.setFieldSource(scienceTarget.getFieldSource());

            targets.add(tdmTarget);
            list.add(tdmTarget);

        }

        // One OrderedTarget per target in this call. The science target always comes first and the
        // TDM target, when present, comes second.
        for (Target target : list) {
            OrderedTarget orderedTarget = OrderedTarget.createOrderedTarget();
            orderedTarget.setTarget(target);
            orderedTargets.add(orderedTarget);

        }
    }


    /**
     * The group index comes from the caller's group number within the SCIENCE type, and the
     * targets come from the unmodified setup. Called from the constructor's MULTIPLE_TUNING branch
     * after sbContext is set.
     */
    @Override
    public void assignMultipleVelocitySourceTargetsToObservingGroups(TargetWithIntent targetWithIntent,
                                                                     SpectralSetupParameters ssp,
                                                                     RequestedArray requestedArray,
                                                                     ObservingGroupManager manager,
                                                                     Integer observingGroupNumber) {
        final Integer obsGroupIndex = manager.getObservingGroupIndex(
                ObservingGroupManager.ObservingGroupType.SCIENCE, observingGroupNumber);
        // Reads the sbContext field, not a parameter, so this needs the field to be set before the
        // call.
        final Target science = TargetCreator.createTarget(targetWithIntent, ssp, obsGroupIndex, sbContext);
        final Target tdm = TargetCreator.createTarget(targetWithIntent, ssp, obsGroupIndex, sbContext);

        // Two targets are created but the TDM one is added only if the setup needs a TDM spec for
        // the context's array.
        completeTargetConstruction(tdm, science, ssp, sbContext);
    }
}

/*
 * Builds amplitude calibration targets for scheduling-block generation. The constructor passes
 * ObsType.AMPLITUDE to the parent and sets target priority 2. For total power arrays it then
 * rewrites rectangle scan patterns, subscan durations and integration times on the targets. For
 * spectral scans, extra targets are made per tuning: one per tuning when the schema is
 * SPECTRAL_SCAN, or just the tuning chosen by the context when it is SPECTRAL_SCAN_MULTIPLE_SB.
 * The four TDM/FDM integration-time resolvers pass to two helpers that know only receiver band 5,
 * giving a fixed time and throwing for any other band.
 */
package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.entity.xmlbinding.schedblock.types.RectanglePatternTScanningCoordinateSystemType;
import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.Antenna;
import alma.obsprep.bo.obsproject.SpectralScan;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproject.TargetWithIntent;
import alma.obsprep.bo.obsproject.UnableToFindSolutionException;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.RectanglePattern;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ObsType;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorTemplate;
import alma.obsprep.services.generator.refactored.spectralspec.SpectralSpecFactory;
import alma.obsprep.services.generator.refactored.targetcreator.TargetCreator;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;

import java.util.EnumSet;
import java.util.Optional;
import java.util.logging.Level;

public class AmplitudeCalIntermediateTarget extends StandardCalIntermediateTarget {


    /**
     * Builds extra targets for a spectral scan and finishes each one with
     * completeTargetConstruction. Tuning and no-solution failures are logged as warnings and
     * swallowed, so targets built before the failure stay and later tunings are skipped. An
     * unknown schema throws WizardSBGenerationException, which is not caught here.
     */
    @Override
    protected void determineAdditionalTargetsRequiredForSpectralScans(TargetWithIntent intent, SpectralSetupParameters parameters, RequestedArray array) {
        EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemaToUseForSBGeneration = sbContext.getSchemaToUseForSBGeneration();
        // The assertion runs only when assertions are enabled; without them, a schema missing both
        // values reaches the else branch and throws.
        assert schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)
                || schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN_MULTIPLE_SB)
                : "The SB generation schema should be spectral scan";
        try {
            SpectralScan.SpectralScanTunings tunings = parameters.getSpectralScan().getTunings();
            if (schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN)) {
                // groupIndex starts at 1, so tuning i goes into science observing group i+1; with
                // three tunings, groups 1, 2 and 3 are used.
                Integer groupIndex = 1;
                for (int i = 0; i < tunings.getNumberOfTunings(); i++) {
                    SpectralSetupParameters tuningParameters = SpectralScan.createSPWBasedSSPFromSpectralScanTuning(parameters, tunings.getTunings().get(i));
                    Target lamTarget = TargetCreator.createTarget(intent, tuningParameters,
                            getObservingGroupManager().getObservingGroupIndex(ObservingGroupManager.ObservingGroupType.SCIENCE, groupIndex).intValue(), sbContext);
                    completeTargetConstruction(lamTarget, tuningParameters, array);
                    groupIndex++;
                }
            } else if (schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.SPECTRAL_SCAN_MULTIPLE_SB)) {
                // The context's tuning index is used directly as a zero-based position in the
                // tunings list. Every target in this case goes into science observing group 1.
                Integer spectralScanTuningIndex = sbContext.getSpectralScanTuningIndex();
                assert spectralScanTuningIndex != null : "The tuning index for which we should generate an SB should be specified";
                SpectralSetupParameters tuningParameters = SpectralScan.createSPWBasedSSPFromSpectralScanTuning(parameters, tunings.getTunings().get(spectralScanTuningIndex));
                Target lamTarget = TargetCreator.createTarget(intent, tuningParameters,
                        getObservingGroupManager().getObservingGroupIndex(ObservingGroupManager.ObservingGroupType.SCIENCE, 1).intValue(), sbContext);
                completeTargetConstruction(lamTarget, tuningParameters, array);
            } else {
                throw new WizardSBGenerationException("Unknown SB generation schema provided");
            }
        } catch (SpectralScan.SpectralScanTunings.SpectralScanTuningException e) {
            Log.logger(this).log(Level.WARNING, "Failed to create an amplitude intermediate target ", e);
        } catch (UnableToFindSolutionException e) {
            Log.logger(this).log(Level.WARNING, "Failed to create an amplitude intermediate target ", e);
        }
    }

    /**
     * Creates the amplitude calibration target; for total power arrays the
     * scanning patterns and integration times are set up as well.
     *
     * @param intent         the calibration intent
     */
    public AmplitudeCalIntermediateTarget(TargetWithIntent intent, SpectralSetupParameters parameters, RequestedArray array, ObservingGroupManager manager, Integer observingGroupIndex, ObservingGroupManager.ObservingGroupType sciInt, EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemas, SBGenerationContext sbContext) {
        super(intent, parameters, array, ObsType.AMPLITUDE, manager, observingGroupIndex, sciInt, schemas, sbContext);
        // Priority is set after super and before the total power setup.
        this.setTargetPriority(2);
        // This runs after super, so it works on whatever targets the parent construction left in
        // this.targets; other arrays keep the parent's settings.
        if (RequestedArray.TP.equals(array)) {
            setupTPAmplitudeCalibrations();
        }
    }

    /**
     * Visits each science parameter set of each target that has science parameters. When the field
     * pattern is a rectangle, it forces longitude scans in J2000 and computes subscan and total
     * times. The pattern is fetched from the target, so it is rewritten again for every parameter
     * set. The reference position is set for every parameter set, whatever the pattern shape.
     */
    private void setupTPAmplitudeCalibrations() {
        for (Target target : this.targets) {
            if (target.hasScienceParameters()) {
                for (ScienceParameters parameters : target.getScienceParametersList()) {
                    FieldPattern fieldPattern = target.getFieldSource().getFieldPattern();
                    if (fieldPattern instanceof RectanglePattern) {
                        RectanglePattern pattern = (RectanglePattern) fieldPattern;
                        pattern.setScanDirection(RectanglePattern.SCANDIRECTION_LONGITUDE);
                        pattern.setScanningCoordinateSystem(RectanglePatternTScanningCoordinateSystemType.J2000.toString());
                        double placeholder = 0.0d;
                        SpectralSpec spectralSpec = target.getSpectralSpec();
                        // l is the pattern's length for amplitude observing, later read in
                        // arcseconds.
                        ValueUnitPair l = SpectralSpecFactory.getL(null, spectralSpec, ObsType.AMPLITUDE, Optional.empty());
                        // create UserAngle of 1 Fraction of Main beam in arcsec
                        assert l != null;
                        Frequency highestFreq;
                        // The beam is always sized for the 12 m antenna, even though this code
                        // runs for total power arrays.
                        Antenna antenna = Antenna.ANTENNA_12M;
                        try {
                            // The highest-frequency window gives the smallest main beam. An
                            // incomplete correlator setup is rethrown as
                            // WizardSBGenerationException, which ends the whole setup.
                            highestFreq = spectralSpec.getFilteredSpectralWindow(SpectralSpec.FilteringCriteria.HIGHESTFREQUENCY);
                        } catch (SpectralSpec.IncompleteCorrelatorSetupFoundException e) {
                            throw new WizardSBGenerationException(e);
                        }
                        // One fraction of the main beam means one full beam width at highestFreq.
                        UserAngle beamAngle = UserAngle.createUserAngle(1.0, UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM, highestFreq);
                        beamAngle.setAntenna(antenna);
                        double lSizeArcsec = beamAngle.getContentInUnits(Angle.UNIT_ARCSEC) * 1.0d;
                        Time integrationTime = target.getSpectralSpec().getAbstractCorrelatorConfiguration().getIntegrationDuration();
                        // Scanning the length at five integrations per beam width gives the
                        // estimate: with a 1 s integration, l = 60 arcsec and a 10 arcsec beam,
                        // the result is 1 × 60 × 5 / 10 = 30 s.
                        double subscanDurationEstimate = integrationTime.getContentInUnits(Time.UNIT_S) * l.getContentInUnits(Angle.UNIT_ARCSEC) * 5.0d / lSizeArcsec;
                        assert subscanDurationEstimate > 0d;
                        // The helper adjusts the estimate using the integration time in seconds.
                        // The assertions that follow check positivity only when enabled.
                        double subscanDuration = CorrelatorExpert.TPCorrelatorConfiguratorHelper.calcSubscanDuration(subscanDurationEstimate, integrationTime.getContentInUnits(Time.UNIT_S));
                        assert subscanDuration > 0d;
                        // update total integration time
                        double totalIntegrationTime = subscanDuration * Integer.valueOf(pattern.getRowCount()) * 4d;
                        parameters.setSubScanDuration(Time.createTime(subscanDuration, Time.UNIT_S));
                        Time integTime = Time.createTimeSec(totalIntegrationTime);
                        // The existing integration time object is updated in place rather than
                        // replaced.
                        parameters.getIntegrationTime().setContentAndUnit(integTime);
                    }
                    // The reference position is set up per parameter set, including targets whose
                    // pattern is not a rectangle.
                    TPReferencePositionWorker.setupReferencePosition(target);
                }
            }
        }
    }

    /**
     * The correlator mode makes no difference here: TDM and FDM on 7 m both return the 7 m band 5
     * time.
     */
    @Override
    public Time get7mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        return this.getStandard7mB5AmplitudeCalibrationTime(parameters);
    }

    /**
     * Both 12 m modes return the 12 m band 5 time.
     */
    @Override
    public Time get12mTDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        return this.getStandard12mB5AmplitudeCalibrationTime(parameters);
    }

    @Override
    public Time get7mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        return this.getStandard7mB5AmplitudeCalibrationTime(parameters);
    }

    @Override
    public Time get12mFDMIntegrationTimes(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        return this.getStandard12mB5AmplitudeCalibrationTime(parameters);
    }

    /**
     * Returns a fixed 2.5 minutes for receiver band 5. Null parameters or a null band throw
     * "Unable to determine receiver band". Any other band throws, with the band number appended
     * straight after "ampcal" in the message.
     */
    private Time getStandard12mB5AmplitudeCalibrationTime(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        if (parameters != null && parameters.getReceiverBand() != null) {
            Time i = null;
            int band = parameters.getReceiverBand().getNumber();
            if (band == 5) {
                i = Time.createTime(2.5d, Time.UNIT_MIN);
            }
            if (i == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for ampcal" + band);
            }
            return i;
        }
        throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
    }

    /**
     * Same rules as the 12 m helper, but band 5 gets 5 minutes: null parameters or band throw, and
     * any other band throws with its number in the message.
     */
    private Time getStandard7mB5AmplitudeCalibrationTime(SpectralSetupParameters parameters) throws IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException {
        if (parameters != null && parameters.getReceiverBand() != null) {
            Time i = null;
            int band = parameters.getReceiverBand().getNumber();
            if (band == 5) { // fixed at 5min
                i = Time.createTime(5.0d, Time.UNIT_MIN);
            }
            if (i == null) {
                throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine integration time for ampcal" + band);
            }
            return i;
        }
        throw new IntegrationTimeResolverInterface.IntegrationTimeUndeterminedException("Unable to determine receiver band");
    }


}

package alma.obsprep.services.generator.refactored.spectralspec;

import alma.hla.runtime.obsprep.util.Log;
import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.schedblock.ACACorrelatorConfiguration;
import alma.obsprep.bo.schedblock.AbstractBaseBandConfig;
import alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.AbstractSpectralWindow;
import alma.obsprep.bo.schedblock.AmplitudeCalParameters;
import alma.obsprep.bo.schedblock.BLCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.BandpassCalParameters;
import alma.obsprep.bo.schedblock.BaseBandSpecification;
import alma.obsprep.bo.schedblock.CheckSourceCalParameters;
import alma.obsprep.bo.schedblock.PhaseCalParameters;
import alma.obsprep.bo.schedblock.Reference;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerationContext;
import alma.obsprep.util.FrequencyRange;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;
import alma.valuetypes.Time;

import java.util.Optional;

import org.apache.axis.utils.StringUtils;

/**
 * Expertise for handling 90 degree Walsh switching.
 */
public class Walsh90DegConfiguratorFactory {

    /**
     * Common stuff
     */
    private static class WalshSwitching90DegConfigurator {
        public void configureImageSpectralWindows(final SBGenerationContext sbContext, final SpectralSpec ss) {
            if (sbContext == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
            }
            if (ss == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: ss");
            }

            final SpectralSetupParameters sfgParameters = sbContext.getGoal().getSpectralSetupParameters();
            // When Walsh switching is off, the sideband use stays exactly as built.
            if (!sfgParameters.isWalshSwitching()) {
                // No Walsh switching, this does not apply to us.
                return;
            }

            ScienceSpectralWindow spw;
            SpectralWindowI[] spwProxyList;

            // First SFG spectral window
            for (final ScienceSpectralWindow sfgWindow : sfgParameters.getScienceSpectralWindow()) {
                // The image sideband is not used in this SFG spectral window.
                // We must enable only one sideband on the SB spectral window.
                if (!sfgWindow.getAdvancedWindowSetup().getUseImage()) {
                    // Every baseband is scanned for each SFG window that does not use the image
                    // sideband. The windows of the current window can sit in any baseband.
                    final AbstractBaseBandConfig[] abbcs = ss.getAbstractCorrelatorConfiguration().getBaseBandConfig();
                    for (AbstractBaseBandConfig abbc : abbcs) {
                        // then proxy SB spectral windows
                        spwProxyList = abbc.getSpectralWindow();

                        for (SpectralWindowI spwProxy : spwProxyList) {

                            // get proper sfg spw
                            spw = spwProxy.getScienceSpectralWindow();

                            // is the current proxy SB spectral window
                            // representing the current
                            // SFG spectral window ?
                            if (spw != null) {
                                // Windows are matched by UUID, so every SB window that shares the
                                // SFG window's UUID gets changed. Proxies with no science window
                                // are skipped.
                                if (spw.getUUID().equals(sfgWindow.getUUID())) {
                                    // yes, then handle it.

                                    final AbstractSpectralWindow lsb = spwProxy.getLSB();

                                    // Determine where the SFG
                                    // spectral window is using
                                    // in the sky.
                                    final Frequency lsbSkyStart = lsb.getSkyFrequencyLSB();
                                    final Frequency centerFrequencySky = sfgWindow.getCenterFrequencySky();
                                    // The range is centred on the LSB sky frequency and spans the
                                    // effective bandwidth. For example, a 2 GHz bandwidth covers 1
                                    // GHz on either side.
                                    final FrequencyRange lsbSkyRange = FrequencyRange.fastCentredOn(lsbSkyStart,
                                            lsb.getEffectiveBandwidth());
                                    // Any window whose centre is not inside that range has its LSB
                                    // switched off, even when it is outside both sidebands. Only
                                    // one sideband stays enabled either way.
                                    if (lsbSkyRange.contains(centerFrequencySky)) {
                                        // The SFG window lies in the LSB range,
                                        // so the USB is switched off.

                                        spwProxy.changeSideBandUse(spwProxy.getSideBandUse().enableUSB(false));

                                    } else {
                                        // Otherwise the LSB is switched off.

                                        spwProxy.changeSideBandUse(spwProxy.getSideBandUse().enableLSB(false));

                                    }

                                } // if current proxy represents the
                                  // sfg spw
                            }
                        } // for sb spectral windows
                    } // for abbc
                } // if use image
            } // for sfg spectral windows
        } // configureImageSpectralWindows
    }

    /**
     * Expertise for handling 90 degree Walsh switching on ACA spectral specs.
     */
    private static class ACA90DegWalshConfigurator extends WalshSwitching90DegConfigurator implements
            Walsh90DegSpectralSpecConfigurator {
        public boolean isHighDataRate(final SpectralSpec ss) {
            final AbstractBaseBandConfig[] abbc = ss.getAbstractCorrelatorConfiguration().getBaseBandConfig();
            for (AbstractBaseBandConfig bbSelector : abbc) {
                for (SpectralWindowI spw : bbSelector.getSpectralWindow()) {
                    // An averaging factor of 1 on any window marks the whole spec as high data
                    // rate. The search returns at the first match, and empty basebands give false.
                    if (spw.getSpectralAveragingFactor() == 1) {
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public void configureSpectralSpec(final SBGenerationContext sbContext, final SpectralSpec spectralSpec) {
            assert spectralSpec != null;
            assert sbContext != null;

            AbstractCorrelatorConfiguration generalAbstractCorrelatorConfiguration = spectralSpec
                    .getAbstractCorrelatorConfiguration();
            // The type is checked before the sideband change, so a spec of the wrong type is never
            // altered.
            if (!(generalAbstractCorrelatorConfiguration instanceof ACACorrelatorConfiguration)) {
                throw new IllegalArgumentException(
                        "abstractCorrelatorConfiguration should be of type ACACorrelatorConfiguration");
            }

            // Disable a sideband
            configureImageSpectralWindows(sbContext, spectralSpec);

            ACACorrelatorConfiguration abstractCorrelatorConfiguration = (ACACorrelatorConfiguration) generalAbstractCorrelatorConfiguration;

            // Set 2.048 seconds
            abstractCorrelatorConfiguration.setChannelAverageDuration(Time.createTimeSec(2.048));

            // The integration time depends on the correlator mode
            if (abstractCorrelatorConfiguration.isTDM()) {
                // For TDM, integration is a single 2.048 s channel average.
                abstractCorrelatorConfiguration.setIntegrationDuration(Time.createTimeSec(2.048));
            } else {
                // The integration time is 10.240, or 20.48 (2 x 10.24)
                // at high data rate.
                final boolean isHighDataRate = isHighDataRate(spectralSpec);
                // 10.24 s is 5 × 2.048 s, and 20.48 s is 10 × 2.048 s, so both durations are whole
                // multiples of the channel average.
                abstractCorrelatorConfiguration.setIntegrationDuration(Time.createTimeSec(isHighDataRate ? 20.480
                        : 10.240));

                if (!isHighDataRate) {
                    abstractCorrelatorConfiguration.setChannelAverageDuration(Time.createTimeSec(2.048));
                }
            } // if not TDM
        }

        @Override
        public void configureObservingParameters(final Target target, final SBGenerationContext sbContext) {
            if (target == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: target");
            }
            if (sbContext == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
            }

            // Only the first matching parameter kind is handled, in this fixed order. A target
            // with amplitude parameters never gets its science parameters changed here.
            if (target.hasAmplitudeCalParameters()) {
                // Possible AmplitudeParameters
                setAmplitudeObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasCheckSourceCalParameters()) {
                // Possible CheckSourceParameters
                setCheckSourceObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasScienceParameters()) {
                // Possible ScienceParameters
                setScienceObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasBandpassCalParameters()) {
                // Possible BandpassCalParameters
                setBandPassObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasPhaseCalParameters()) {
                // Possible PhaseCalParameters
                setPhaseCalObservingParametersFor90DegWalshSwitching(target, sbContext);
            }
        }

        /**
         * Sets the phase calibration sub scan duration to 61.44 seconds.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setPhaseCalObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            // This is a private helper, so the caller has already checked the parameter kind. The
            // check guards direct calls.
            if (!target.hasPhaseCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasPhaseCalParameters() ("
                        + target.hasPhaseCalParameters() + ") did not pass the test: target.hasPhaseCalParameters()"
                        + " != true");
            }

            for (final PhaseCalParameters pcp : target.getPhaseCalParametersList()) {
                // 61.44 s is 30 × 2.048 s.
                pcp.setSubScanDuration(Time.createTimeSec(61.440));
            }
        }

        /**
         * Sets the bandpass calibration sub scan duration, depending on the correlator mode.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setBandPassObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasBandpassCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasBandpassCalParameters() ("
                        + target.hasBandpassCalParameters() + ") did not pass the test: target."
                        + "hasBandpassCalParameters() != true");
            }

            // For each sub array, update sub array dur if needed.
            double value = target.getSpectralSpec().getAbstractCorrelatorConfiguration().isTDM() ? 301.056 : 307.200;
            for (final BandpassCalParameters bcp : target.getBandpassCalParametersList()) {
                bcp.setSubScanDuration(Time.createTimeSec(value));
            }
        }

        /**
         * Sets the science sub scan duration, depending on the correlator mode.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setScienceObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasScienceParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasScienceParameters() ("
                        + target.hasScienceParameters() + ") did not pass the test: target.hasScienceParameters()"
                        + " != true");
            }

            // The size of a sub scan depends on the
            // correlator mode.
            double subScanDuration = target.getSpectralSpec().getAbstractCorrelatorConfiguration().isTDM() ? 30.720
                    : 61.440;

            for (final ScienceParameters sp : target.getScienceParametersList()) {
                sp.setSubScanDuration(Time.createTimeSec(subScanDuration));
            }
        }

        /**
         * Sets the check source sub scan duration to 61.44 seconds.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setCheckSourceObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasCheckSourceCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasCheckSourceCalParameters() ("
                        + target.hasCheckSourceCalParameters()
                        + ") did not pass the test: target" + ".hasCheckSourceCalParameters() " + "!= true");
            }

            // For each sub array, update sub array dur if needed.
            for (final CheckSourceCalParameters ccp : target.getCheckSourceCalParametersList()) {
                ccp.setSubScanDuration(Time.createTimeSec(61.440));
            }
        }

        /**
         * Sets the amplitude calibration sub scan duration, depending on the correlator mode.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setAmplitudeObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasAmplitudeCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasAmplitudeCalParameters() ("
                        + target.hasAmplitudeCalParameters()
                        + ") did not pass the test: target" + ".hasAmplitudeCalParameters() " + "!= true");
            }

            // For each sub array, update sub array dur if needed.
            final double value = target.getSpectralSpec().getAbstractCorrelatorConfiguration().isTDM() ? 153.600
                    : 184.320;
            for (final AmplitudeCalParameters acp : target.getAmplitudeCalParametersList()) {
                acp.setSubScanDuration(Time.createTimeSec(value));
            }
        }

        @Override
        public void configureFieldSource(final Target target, final SBGenerationContext sbContext) {
            if (target == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: target");
            }
            if (sbContext == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
            }

            final SpectralSpec spectralSpec = target.getSpectralSpec();
            // Capture, in seconds, a proposed sub scan duration. If it
            // is empty, no change of sub scan duration is requested.
            java.util.Optional<Double> proposedSubScanDuration = java.util.Optional.empty();
            // 6.144 s is 3 × 2.048 s for TDM. For non-TDM at a high data rate the Optional stays
            // empty and the reference durations are kept.
            if (spectralSpec.getAbstractCorrelatorConfiguration().isTDM()) {
                proposedSubScanDuration = java.util.Optional.of(6.144);
            } else {
                if (!isHighDataRate(spectralSpec)) {
                    proposedSubScanDuration = java.util.Optional.of(61.440);
                }
            }
            // field source

            if (proposedSubScanDuration.isPresent()) {
                // Every reference of the field source gets the same duration. If there are no
                // references, nothing changes.
                for (final Reference reference : target.getFieldSource().getReference()) {
                    reference.setSubScanDuration(Time.createTimeSec(proposedSubScanDuration.get()));
                }
            } // if field source sub-scan duration needs modifying
        }
    }

    /**
     * Expertise for handling 90 degree Walsh switching on BL spectral specs.
     */
    private static class BL90DegWalshConfigurator extends WalshSwitching90DegConfigurator implements
            Walsh90DegSpectralSpecConfigurator {
        public boolean isHighDataRate(final SpectralSpec ss) {

            final AbstractCorrelatorConfiguration abstractCorrelatorConfiguration = ss
                    .getAbstractCorrelatorConfiguration();
            // Only BL configurations use the 12 m array rate, and any other correlator type uses
            // the 7 m rate. Only non-BL specs get the connection fix-ups below.
            final boolean isBL = abstractCorrelatorConfiguration instanceof BLCorrelatorConfiguration;

            // Compute data rate for 12 m array or 7m array
            final ArrayRequested arrayRequested = isBL ? ArrayRequested.TWELVE_M : ArrayRequested.SEVEN_M;

            // It seems that the spectral spec is not entirely connected to the
            // SB, as it is expected to be by the DataRateCalculator. So we must
            // make sure
            // we connect everything together.

            if (!isBL) {
                if (ss.getParent() == null) {
                    // A spectral spec with no parent is attached to a newly created SchedBlock,
                    // because the data rate calculator expects the spec to be connected to one.
                    // This changes the spec's parent as a side effect.
                    SchedBlock.createSchedBlock().addSpectralSpec(ss);
                }

                for (AbstractBaseBandConfig bbc : abstractCorrelatorConfiguration.getBaseBandConfig()) {
                    final BaseBandSpecification bbs = bbc.getBaseBandSpecification();
                    if (StringUtils.isEmpty(bbs.getEntityPartReference().getEntityId())) {
                        // An empty entity id is replaced with a placeholder so the data rate
                        // update below can run on unconnected baseband specifications. Non-empty
                        // ids are left unchanged.
                        bbs.getEntityPartReference().setEntityId("fake");
                    }
                } // for BaseBandSpecification
            } // if 7m array

            // Update the data rate
            abstractCorrelatorConfiguration.getDataRateCalculator().updateDataRateForConfig(
                    abstractCorrelatorConfiguration, arrayRequested);

            // Compare
            final DataRate instantaneousDataRate = ss.getInstantaneousDataRate();

            Log.logger(BLSpectralSpecWorker.class).fine(
                    "instantaneousDataRate delivered by spectral spec is " + instantaneousDataRate);

            // The rate counts as high only when it is strictly greater than the policy warning
            // rate in MB/s. A rate equal to the warning rate counts as low.
            return instantaneousDataRate.isGreaterThan(DataRate.createDataRate(AlmaPolicies.getInstance()
                    .getWarningDataRateMBPS(), DataRate.UNIT_MB_S));
        }

        @Override
        public void configureSpectralSpec(final SBGenerationContext sbContext, final SpectralSpec spectralSpec) {
            assert spectralSpec != null;
            assert sbContext != null;

            // The type is checked before any change, so a spec of the wrong type is left
            // untouched.
            if (!(spectralSpec.getAbstractCorrelatorConfiguration() instanceof BLCorrelatorConfiguration)) {
                throw new IllegalArgumentException(
                        "abstractCorrelatorConfiguration should be of type BLCorrelatorConfiguration");
            }

            // Disable a sideband
            configureImageSpectralWindows(sbContext, spectralSpec);

            BLCorrelatorConfiguration abstractCorrelatorConfiguration = (BLCorrelatorConfiguration) spectralSpec
                    .getAbstractCorrelatorConfiguration();

            // The long baseline flag chooses between a fixed integration time and one that depends
            // on the data rate.
            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();

            final double channelAvgDurationSec = 2.048;

            // The dump is set to 2048 ms, which is the same 2.048 s as the channel average, so one
            // dump equals one channel average.
            abstractCorrelatorConfiguration.setDumpDuration(Time.createTime(2048.0,
                    Time.UNIT_MS));
            abstractCorrelatorConfiguration.setChannelAverageDuration(Time.createTimeSec(channelAvgDurationSec));
            if (!isLB) {
                // In non-LB mode, TDM integrates over one 2.048 s dump. Other modes integrate over
                // 6.144 s, which is 3 dumps.
                final double integrationDuration = abstractCorrelatorConfiguration.isTDM() ? channelAvgDurationSec
                        : 6.144;

                abstractCorrelatorConfiguration.setIntegrationDuration(Time.createTimeSec(integrationDuration));
            } else {
                /*
                 * For LB, the integration time is one dump if low data rate, and two dumps if high data rate.
                 */
                final double integrationDuration = isHighDataRate(spectralSpec) ? 4.096 : 2.048;
                abstractCorrelatorConfiguration.setIntegrationDuration(Time.createTimeSec(integrationDuration));
            }
        }

        @Override
        public void configureObservingParameters(final Target target, final SBGenerationContext sbContext) {
            if (target == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: target");
            }
            if (sbContext == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
            }

            // Only one parameter kind is changed per target, chosen in this order.
            if (target.hasAmplitudeCalParameters()) {
                // Possible AmplitudeParameters
                setAmplitudeObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasCheckSourceCalParameters()) {
                // Possible CheckSourceParameters
                setCheckSourceObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasScienceParameters()) {
                // Possible ScienceParameters
                setScienceObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasBandpassCalParameters()) {
                // Possible BandpassCalParameters
                setBandPassObservingParametersFor90DegWalshSwitching(target, sbContext);

            } else if (target.hasPhaseCalParameters()) {
                // Possible PhaseCalParameters
                setPhaseCalObservingParametersFor90DegWalshSwitching(target, sbContext);
            }
        }

        /**
         * Sets the phase calibration sub scan duration. For LB only, the default integration time and the cycle time
         * are manually set instead of being computed.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setPhaseCalObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasPhaseCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasPhaseCalParameters() ("
                        + target.hasPhaseCalParameters() + ") did not pass the test: target.hasPhaseCalParameters()"
                        + " != true");
            }

            // For each sub array, update sub array dur if needed.

            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();

            for (final PhaseCalParameters pcp : target.getPhaseCalParametersList()) {

                if (isLB) {
                    // 24.576 s is 12 × 2.048 s. In LB mode the integration time and cycle time are
                    // also fixed, at 24 s and 49 s.
                    pcp.setSubScanDuration(Time.createTimeSec(24.576));
                    pcp.setDefaultIntegrationTime(Time.createTimeSec(24.0));
                    pcp.setCycleTime(Time.createTimeSec(49.0));
                } else {
                    // In non-LB mode only the sub scan duration changes, to 61.44 s, which is 30 ×
                    // 2.048 s.
                    pcp.setSubScanDuration(Time.createTimeSec(61.440));
                }
            }
        }

        /**
         * Sets the bandpass calibration sub scan duration. For LB, it depends on the data rate.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setBandPassObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasBandpassCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasBandpassCalParameters() ("
                        + target.hasBandpassCalParameters() + ") did not pass the test: target."
                        + "hasBandpassCalParameters() != true");
            }

            // For each sub array, update sub array dur if needed.
            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();
            // The data rate is computed even for non-LB configurations, where its result is not
            // used. This call can attach the spec to a new SchedBlock.
            final boolean isHighDataRate = isHighDataRate(target.getSpectralSpec());

            for (final BandpassCalParameters bcp : target.getBandpassCalParametersList()) {

                if (isLB) {
                    // 307.2 s is 150 × 2.048 s, and 301.056 s is 147 × 2.048 s.
                    bcp.setSubScanDuration(isHighDataRate ? Time.createTimeSec(307.200) :
                            Time.createTimeSec(301.056));
                } else {
                    bcp.setSubScanDuration(Time.createTimeSec(301.056));
                }
            }
        }

        /**
         * Sets the science sub scan duration, depending on whether the configuration is LB.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setScienceObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasScienceParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasScienceParameters() ("
                        + target.hasScienceParameters() + ") did not pass the test: target.hasScienceParameters()"
                        + " != true");
            }

            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();

            for (final ScienceParameters sp : target.getScienceParametersList()) {

                if (isLB) {
                    // In LB mode the duration is 24.576 s (12 × 2.048 s). Otherwise it is 30.72 s
                    // (15 × 2.048 s).
                    sp.setSubScanDuration(Time.createTimeSec(24.576));
                } else {
                    sp.setSubScanDuration(Time.createTimeSec(30.720));
                }
            }
        }

        /**
         * Sets the check source sub scan duration. For LB only, the default integration time is manually set instead
         * of being computed.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setCheckSourceObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasCheckSourceCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasCheckSourceCalParameters() ("
                        + target.hasCheckSourceCalParameters()
                        + ") did not pass the test: target" + ".hasCheckSourceCalParameters() " + "!= true");
            }

            // For each sub array, update sub array dur if needed.
            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();

            for (final CheckSourceCalParameters ccp : target.getCheckSourceCalParametersList()) {

                if (isLB) {
                    ccp.setSubScanDuration(Time.createTimeSec(24.576));
                    // For LB, the default integration time is set to 24 s, just under the 24.576 s
                    // sub scan.
                    ccp.setDefaultIntegrationTime(Time.createTimeSec(24.0));
                } else {
                    ccp.setSubScanDuration(Time.createTimeSec(61.440));
                }
            }
        }

        /**
         * Sets the amplitude calibration sub scan duration. For LB, it depends on the data rate.
         * 
         * @param target
         *            cannot be <code>null</code>.
         * @param sbContext
         *            cannot be <code>null</code>.
         */
        private void setAmplitudeObservingParametersFor90DegWalshSwitching(final Target target,
                final SBGenerationContext sbContext) {

            if (!target.hasAmplitudeCalParameters()) {
                throw new IllegalArgumentException("Illegal argument: target.hasAmplitudeCalParameters() ("
                        + target.hasAmplitudeCalParameters()
                        + ") did not pass the test: target" + ".hasAmplitudeCalParameters() " + "!= true");
            }

            // For each sub array, update sub array dur if needed.
            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();
            // The data rate is computed whether or not LB is on, and it has the same side effects
            // on the spec.
            final boolean isHighDataRate = isHighDataRate(target.getSpectralSpec());

            for (final AmplitudeCalParameters acp : target.getAmplitudeCalParametersList()) {

                if (isLB) {
                    // 159.744 s is 78 × 2.048 s, and 153.6 s is 75 × 2.048 s.
                    acp.setSubScanDuration(isHighDataRate ? Time.createTimeSec(159.744) :
                            Time.createTimeSec(153.6));
                } else {
                    acp.setSubScanDuration(Time.createTimeSec(153.6));
                }
            }
        }

        @Override
        public void configureFieldSource(final Target target, final SBGenerationContext sbContext) {
            if (target == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: target");
            }
            if (sbContext == null) {
                throw new NullPointerException("Illegal argument. The argument cannot be null: sbContext");
            }

            /*
             * The field source sub-scan is, in seconds: for LB, 12.288 if high data rate, otherwise 6.144; for non-LB,
             * 6.144 in all cases.
             */
            double proposedSubScanDuration;
            final boolean isLB = sbContext.getConfiguration().isLongBaselineConfiguration();
            if (isLB) {
                // 12.288 s is 6 × 2.048 s, and 6.144 s is 3 × 2.048 s. The data rate is only
                // computed for LB.
                proposedSubScanDuration = isHighDataRate(target.getSpectralSpec()) ? 12.288 : 6.144;
            } // LB

            else { // non LB
                proposedSubScanDuration = 6.144;
            } // non LB

            assert proposedSubScanDuration > 0;

            // field source
            for (final Reference reference : target.getFieldSource().getReference()) {
                reference.setSubScanDuration(Time.createTimeSec(proposedSubScanDuration));
            }
        }
    }

    /**
     * Expertise for handling 90-deg Walsh switching on spectral specs.
     */
    public static interface Walsh90DegSpectralSpecConfigurator {

        public void configureSpectralSpec(final SBGenerationContext sbContext, final SpectralSpec spectralSpec);

        public void configureObservingParameters(final Target target, final SBGenerationContext sbContext);

        public void configureFieldSource(final Target target, final SBGenerationContext sbContext);
    }

    /**
     * Gets the right configurator depending on the type of spectral spec.
     * 
     * @param abstractCorrelatorConfiguration
     *            cannot be <code>null</code>.
     * 
     * @return a worker, never <code>null</code>.
     */
    public static Walsh90DegSpectralSpecConfigurator getConfigurator(
            final AbstractCorrelatorConfiguration abstractCorrelatorConfiguration) {

        // BL is tested first. A null argument or any other type ends in a RuntimeException, so a
        // configurator is never null.
        if (abstractCorrelatorConfiguration instanceof BLCorrelatorConfiguration) {
            return new BL90DegWalshConfigurator();
        } else if (abstractCorrelatorConfiguration instanceof ACACorrelatorConfiguration) {
            return new ACA90DegWalshConfigurator();
        } else {
            throw new RuntimeException("Unknown correlator type specified: " + abstractCorrelatorConfiguration);
        }
    }
}

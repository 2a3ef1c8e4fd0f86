package alma.obsprep.services.generator.refactored;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.MonitoringConstraint;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.bo.obsproject.VisitConstraint;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.TemporalConstraints;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.WizardSBGenerationException;
import alma.obsprep.services.generator.refactored.ousgenerator.OUSGenerator;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGenerator;
import alma.obsprep.services.generator.refactored.sbbuilder.SBGeneratorFactory;
import alma.valuetypes.Angle;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public abstract class OUSStructureBuilder {
    protected OUSGenerator ousGenerator;

    protected ObsUnitSet rootOUS;
    protected ScienceGoal userDefinedScienceGoal;

    public OUSStructureBuilder(OUSGenerator ousGenerator, ObsUnitSet rootOUS, ScienceGoal sg) {
        this.ousGenerator = ousGenerator;
        this.rootOUS = rootOUS;
        this.userDefinedScienceGoal = sg;
    }
    
    /**
     * Only the visit's allowed margin is copied, into the SB's unit dependencies. visitIndex must
     * be 0 or more.
     */
    protected void addMultipleVisitRelativeTimeTemporalConstraintsToSB(final int visitIndex,
            final SchedBlock sb, final ScienceGoal scienceGoal) {
        if (sb == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: sb");
        }
        if (scienceGoal == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: scienceGoal");
        }
        if (visitIndex < 0) {
            throw new IllegalArgumentException("Illegal argument: visitIndex ("
                                + visitIndex + ") " + "did not pass the test: visitIndex > -1");
        }

        PerformanceParameters pp = scienceGoal.getPerformanceParameters();
        VisitConstraint vc = pp.getVisitConstraint(visitIndex);

        // NOTE - this should never be true as the user is forced to supply this information
        if (vc == null) {
            throw new WizardSBGenerationException("Visit constraint null when not expected");
        }

        // Use the visit's allowed margin as the dependency margin
        sb.getUnitDependencies().setMargin(vc.getAllowedMargin().deepCopy());
    }

    protected void addSingleVisitTemporalConstraintsToSB(final SchedBlock sb,
            final ScienceGoal scienceGoal) {

        if (sb == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: sb");
        }
        if (scienceGoal == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: scienceGoal");
        }

        PerformanceParameters pp = scienceGoal.getPerformanceParameters();

        // Iterate through the available TemporalConstraints (which may be none)
        for (TemporalParameters tp : pp.getTemporalParameters()) {
            // One constraint per temporal parameter; an empty list adds nothing.
            TemporalConstraints tc = TemporalConstraints.createTemporalConstraints();

            tc.setStartTime(tp.getStartTime());
            tc.setEndTime(tp.getEndTime());

            sb.addTemporalConstraints(tc);
        }
    }

    protected void addContinuousMonitoringTemporalConstraintsToSB(final int visitIndex,
            final SchedBlock mainSb, final ScienceGoal scienceGoal) {
        PerformanceParameters pp = scienceGoal.getPerformanceParameters();
        MonitoringConstraint mc = pp.getMonitoringConstraint(visitIndex);

        // NOTE - this should never be true as the user is forced to supply this information
        if (mc == null) {
            throw new WizardSBGenerationException("Monitoring constraint null when not expected");
        }

        // If fixed start, add a temporal constraint
        if (mc.hasIsFixedStart() && mc.getIsFixedStart()) {
            TemporalConstraints tc = TemporalConstraints.createTemporalConstraints();
            tc.setAllowedMargin(mc.getAllowedMargin());
            tc.setStartTime(mc.getStartTime());

            mainSb.addTemporalConstraints(tc);
        }
        throw new UnsupportedOperationException("This method is deprecated - please check code for further advice");
    }

    protected void addMultipleVisitSpecificTimeTemporalConstraintsToSB(
            final int visitIndex, final SchedBlock sb, final ScienceGoal scienceGoal) {
        if (sb == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: sb");
        }
        if (scienceGoal == null) {
            throw new NullPointerException(
                    "Illegal argument. The argument cannot be null: scienceGoal");
        }
        if (visitIndex < 0) {
            throw new IllegalArgumentException("Illegal argument: visitIndex ("
                                + visitIndex + ") " + "did not pass the test: visitIndex < 0");
        }

        PerformanceParameters pp = scienceGoal.getPerformanceParameters();

        VisitConstraint vc = pp.getVisitConstraint(visitIndex);
        // NOTE - this should never be true as the user is forced to supply this information
        if (vc == null) {
            throw new WizardSBGenerationException("Visit constraint null when not expected");
        }

        // Only fixed-start visits get a time window; otherwise this method adds no constraint.
        if (vc.hasIsFixedStart() && (vc.getIsFixedStart())) {
            // Place a temporal constraint of the start time plus/minus the allowed margin
            // on this schedblock. This can only be created if the 'is fixed start' is true

            final long marginLen = (long) vc.getAllowedMargin().getContentInUnits(
                        Time.UNIT_MS);
            Date earlier = null;
            Date later = null;
            try {
                final String visitStartTime = vc.getStartTime();
                // The window is the start time plus or minus the margin. For example, 12:00 with a
                // 30 minute margin gives 11:30 to 12:30. The margin is truncated to whole
                // milliseconds.
                earlier = new Date(TemporalParameters.dateTimeFormat.parse(visitStartTime)
                                .getTime() - marginLen);
                later = new Date(TemporalParameters.dateTimeFormat.parse(visitStartTime)
                                .getTime() + marginLen);
            } catch (ParseException e) {
                // An unparseable start time is rethrown as a WizardSBGenerationException.
                throw new WizardSBGenerationException(e);
            }

            assert (earlier != null) && (later != null);

            TemporalConstraints tc = TemporalConstraints.createTemporalConstraints();
            tc.setStartTime(TemporalParameters.dateTimeFormat.format(earlier));
            tc.setEndTime(TemporalParameters.dateTimeFormat.format(later));

            sb.addTemporalConstraints(tc);
        }
    }

    /**
     * The flags are read from userDefinedScienceGoal, but the values are written to sg in place.
     * When both VLBI and solar apply, sensitivity is set to the same 1 mJy twice.
     */
    protected final void setNonStandardModeParameters(final ScienceGoal sg) throws UnknownEntityException {
        // For VLBI and solar, set fixed parameters.
        // If we are VLBI, set the parameters
        final ObsProposal obsProposal = userDefinedScienceGoal.getObsProposal();
        if (obsProposal != null && obsProposal.isVLBI()) {
            final PerformanceParameters pp = sg.getPerformanceParameters();

            pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(1,
                            UserSensitivity.UNIT_MJY));
            pp.setDesiredAngularResolution(UserAngle.createUserAngle(1, Angle.UNIT_MAS));
        }

        // If this is a solar science goal, then set it to the minimum
        if (userDefinedScienceGoal.isSolarScienceGoal()) {
            final PerformanceParameters pp = sg.getPerformanceParameters();

            pp.setDesiredSensitivity(UserSensitivity.createUserSensitivity(1, UserSensitivity.UNIT_MJY));
        }
    }

    protected final Collection<Collection<SchedBlock>> getSchedBlocks(final ScienceGoal scienceGoal)
            throws UnknownEntityException {
        final Collection<Collection<SchedBlock>> retVal = new ArrayList<Collection<SchedBlock>>();

        // This runs before the builders are chosen, so they see the overridden values.
        setNonStandardModeParameters(scienceGoal);

        try {
            // Do some simple tests to ensure that we can build the SBs
            Collection<SBGenerator> sbbuilders = SBGeneratorFactory.getBuilders(scienceGoal);

            // OK we know that we can support the SG
            // Collect the SBs from every builder
            for (SBGenerator sbbuilder : sbbuilders) {
                // Each builder contributes its own groups of SBs, added as separate collections.
                retVal.addAll(sbbuilder.getSchedBlocks(scienceGoal));
            }

        } catch (InvalidObsProgramParametersException e) {
            // Each checked exception is logged and rethrown with only its message; the original
            // cause is not attached.
            Log.logger(StandardOUSStructureBuilder.class).warning("Unable to get SB builders: "
                        + e.getMessage());
            throw new WizardSBGenerationException("Unable to get schedblocks " + e.getMessage());
        } catch (InvalidConfigurationParametersException e) {
            Log.logger(StandardOUSStructureBuilder.class).warning("Unable to get SB builders: "
                        + e.getMessage());
            throw new WizardSBGenerationException("Unable to get schedblocks " + e.getMessage());
        } catch (UnknownEntityException e) {
            Log.logger(StandardOUSStructureBuilder.class).warning("Unable to get SB builders: "
                        + e.getMessage());
            throw new WizardSBGenerationException("Unable to get schedblocks " + e.getMessage());
        }

        return retVal;
    }

    protected void addSBsToOUSes(Integer nSBsNeeded,
                                                  final PerformanceParameters pp,
                                                  final Boolean needsContinuousMonitoring,
                                                  final int visitIndex, 
                                                  final ScienceGoal sg,
                                                  final ObsUnitSet target,
                                                  final Collection<SchedBlock> targetSBs) {
        // Each SB gets its own new member OUS; nSBsNeeded only changes the name.
        for (SchedBlock child : targetSBs) {
            ObsUnitSet memberOUS = ousGenerator.getMemberOUS();

            Collection<String> arrayRequested = new ArrayList<String>();
            String targetName = "Unknown";

            // Add this SB to the target OUS
            child.setObsUnitSet(rootOUS); // parent OUS id
            // The SB's parent reference is rootOUS, even though it is added to the member OUS
            // memberOUS.
            child.setStatus(memberOUS.getStatus()); // Status id
            memberOUS.addSchedBlock(child);

            try {
                // Any link in this chain may be null; the NullPointerException is caught and the
                // name stays "Unknown".
                targetName = child.getSchedulingConstraints()
                                    .getRepresentativeTarget().getFieldSource().getSourceName();
            } catch (NullPointerException e) {
                Log.logger(StandardOUSStructureBuilder.class).warning(
                        "targetName is not set when it should be when determining the rep. target.");
                // Allow targetName to continue on with unknown
            }

            arrayRequested.add(child.getObsUnitControl().getArrayRequested());

            // Add temporal constraints according to the visit's constraint type
            PerformanceParameters.TemporalConstraintType tct = pp.getTemporalConstraintType(visitIndex);

            // A null constraint type would throw a NullPointerException at the switch.
            switch (tct) {
                case MULTIPLEVISIT_RELATIVEDATES:
                    // Set the dependency margin from the visit constraint
                    addMultipleVisitRelativeTimeTemporalConstraintsToSB(visitIndex, child, sg);
                    break;
                case MULTIPLEVISIT_SPECIFIC_DATES:
                    // Constrain the SB to the visit's start time plus/minus the allowed margin
                    addMultipleVisitSpecificTimeTemporalConstraintsToSB(visitIndex, child, sg);
                    break;

                case SINGLE_VISIT:
                    addSingleVisitTemporalConstraintsToSB(child, sg);
                    break;

                // Continuous monitoring adds nothing in the switch; it is handled by the
                // needsContinuousMonitoring check below.
                case CONTINOUS_MONITORING:
                    // Fall through - this information is taken care of below
                case NO_TEMPORAL_CONSTRAINTS:
                    // Do nothing - not yet processed
                    break;

                default:
                    throw new WizardSBGenerationException(
                            "Unable to process time constraint type of " + tct);
            }

            // Now deal with continuous monitoring constraints
            if (needsContinuousMonitoring) {
                addContinuousMonitoringTemporalConstraintsToSB(visitIndex, child, sg);
            }

            // nSBsNeeded is unboxed, so a null value throws here. Visits are named from 1:
            // visitIndex 0 gives "Visit 1".
            if (nSBsNeeded > 1) {
                // The schedblocks depend on the source name and the visit number
                memberOUS.setName("Member OUS ("
                        + targetName + ")  - Visit " + (visitIndex + 1) + ")");
            } else {
                memberOUS.setName("Member OUS (" + targetName + ")");
            }

            // an array system capable of taking the arrays
            String arraysValue = "unknown";
            // now we need to add the arrays
            for (String sbArray : arrayRequested) {
                final Array array = Array.getArray(sbArray, arraysValue);
                arraysValue = array.toString();
            }
            memberOUS.getObsUnitControl().setArrayRequested(Array.getArray(arraysValue).name.toString());

            // The member OUS is attached to the target OUS only after it has been named and its
            // array set.
            target.addObsUnitSet(memberOUS);
        }
    } 
}

/*
 * Decides whether a project needs P2G attention and records the answer on the project it was built
 * with. A series of independent checks each adds its own enum reason to one shared EnumSet. They
 * read science goals from the program or proposal, search ObsUnitSet trees with a recursive
 * predicate, match exact problem texts from the problem list, or generate SchedBlocks to measure
 * data rates. Science-goal checks skip descoped goals. When the checks finish, the set becomes a
 * boolean flag plus a comma-joined label string on the project.
 */
package alma.obsprep.bo.obsproject;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.ArrayRequested;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.problems.Problem;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;
import alma.valuetypes.DataRate;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Work out if P2G needs alerting about a project. To do this we use a
 * combination of the constructed project and the overall set of problems so
 * that we have access to the combined problems and still have access to the
 * actual parameters.
 */
public class P2GAlerter {

	/**
	 * The project whose P2G attention state is determined and updated.
	 */
	private ObsProject obsProject;

	/**
	 * Enumeration of reasons for the P2G to be alerted.
	 */
	public enum P2GAttentionReasons {

		/**
		 * Declaration order matters beyond readability: an EnumSet iterates in this order, so the
		 * stored reason string always lists labels in this sequence, whatever order the checks ran
		 * in.
		 */
		RESUBMISSION("Re-submission"), VLBI("VLBI"), TOTALPOWER("TP"), MULTIPLETUNINGS(
				"Multiple tunings"), SPECTRALSCAN("Spectral Scan"), FULLPOLARISATION(
				"Full-Polarisation"), EXTERNALEPHEMERIS("External ephemeris"), TIMECONSTRAINED(
				"Time-constrained"), HIGHFREQUENCY("High frequency"), NARROWAGGREGATEBW(
				"Narrow bandwidth"), LONGBASELINE("Long-baseline"), SOLAR(
				"Solar"), USERDEFINEDCALIBRATIONS("User-defined calibrations"), WINDOWOUTSIDEANTIALIASINGFILTER(
				"spw outside anti-aliasing filter"), BANDEDGEDOPPLER(
				"Band-edge Doppler"),BANDFIVE("Band 5"),HIGHDATARATEWARNING("Data rate > 50 MB/s"),
		ILLEGALHIGHDATARATE("Data rate too high (no SBs)"),SBGENERATIONFAILURE("SB generation has failed");

		/**
		 * Human-readable label; this text, not the constant name, is what ends up in the project's
		 * reason string.
		 */
		private String reason;

		/**
		 * Each constant passes its label here once, when the enum is initialised.
		 */
		P2GAttentionReasons(String reason) {
			this.reason = reason;
		}

		/**
		 * Used both to build the stored reason string and to log each reason.
		 */
		public String getReason() {
			return reason;
		}

	}

	/**
	 * Constructor for the alerter. We keep hold of the project as this holds
	 * the eventual state.
	 * 
	 * @param obsProject
	 *            Non-null reference to the project.
	 */
	public P2GAlerter(ObsProject obsProject) {
		// The project is the only state the alerter keeps, and every check either reads it or
		// writes the result to it, so it is rejected up front.
		if (obsProject == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProposal");
		}
		this.obsProject = obsProject;
	}

	/**
	 * Work out if P2G needs to be alerted about the project. This relies on
	 * the problem list to isolate some of the relevant parts of the project
	 * that need watching, and stores the result on the project.
	 */
	public void determineIfP2GAttentionNeeded(final ProblemListModel problemListModel) {
		// The problem list feeds three of the checks, so a null list is refused before any work
		// starts.
		if (problemListModel == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: problemListModel");
		}
		
		// An EnumSet holds each reason at most once, so a reason raised by several goals or
		// problems still appears once in the output.
		final EnumSet<P2GAttentionReasons> reasons = EnumSet
				.noneOf(P2GAttentionReasons.class);
		// Each call only adds to the set, so the order of these calls does not change the result.
		// An exception thrown by any check ends the method before the project is updated. For
		// example, a project without a program fails the program null checks below.
		isVLBIUsed(reasons);
		isDataRateHigh(reasons, obsProject.getObsProgram());
		isTPUsed(reasons, obsProject.getObsProgram());
		isMultipleTuningsUsed(reasons, obsProject.getObsProgram());
		isSpectralScanUsed(reasons, obsProject.getObsProgram());
		isFullPolarizationSelected(reasons, obsProject.getObsProgram());
		isExternalEphemerisSelected(reasons, obsProject.getObsProgram());
		isTimeConstrained(reasons, obsProject.getObsProgram());
		isHighFrequency(reasons, obsProject.getObsProgram());
		isNarrowAggregateBW(reasons,problemListModel);
		isLongBaseline(reasons, obsProject.getObsProgram());
		isSolar(reasons, obsProject.getObsProgram());
		isResubmission(reasons);
		isUserDefinedCalibrations(reasons,obsProject.getObsProgram());
		isSpecWindowOutsideAntiAliasingFilter(reasons, problemListModel);
		isSPWTooCloseToBandEdge(reasons,problemListModel);
		isB5Used(reasons,obsProject);
		
		// Both fields are written on every run, so an earlier result stored on the project is
		// always replaced, including being cleared to false and an empty string.
		if (reasons.isEmpty()) {
			obsProject.setP2gAttention(false);
			obsProject.setP2gAttentionReasons("");
		} else {
			obsProject.setP2gAttention(true);
			// Labels are appended with a trailing comma that StringUtils.chop then removes. For
			// example, {VLBI, SOLAR} builds "VLBI,Solar," and stores "VLBI,Solar".
			final StringBuffer buffer = new StringBuffer();
			reasons.stream().forEach(
					(reason) -> buffer.append(reason.getReason() + ","));
			obsProject.setP2gAttentionReasons(StringUtils.chop(buffer.toString()));
		}

		// Logs one line per reason; when the set is empty nothing is logged.
		reasons.stream().forEach(
				(reason) -> Log.logger(P2GAlerter.class).info(
						"Reason for P2G to be alerted to this "
								+ reason.getReason()));
	}

	/**
	 * Determine if any science goal uses band 5. The science goals are taken
	 * from the proposal if there is one, otherwise from the program.
	 * 
	 * @param reasons
	 * @param obsProject
	 */
	private void isB5Used(EnumSet<P2GAttentionReasons> reasons, ObsProject obsProject) {
		if (obsProject == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: reasons");
		}
		// Stays null when the project has neither proposal nor program; that case is handled below
		// by logging a warning and returning.
		ScienceGoal[] scienceGoals = null;

		// The proposal's goals are preferred. If reading the proposal throws
		// UnknownEntityException, the goals come from the program instead.
		try {
			if (obsProject.getObsProposal() != null) {
				scienceGoals = obsProject.getObsProposal().getAbstractScienceGoalScienceGoal();
			} else if (obsProject.getObsProgram() != null) {
				scienceGoals = obsProject.getObsProgram().getAbstractScienceGoalScienceGoal();
			}
		} catch (UnknownEntityException unknownEntityException) {
			scienceGoals = obsProject.getObsProgram().getAbstractScienceGoalScienceGoal();
		}

		if (scienceGoals == null) {
			Log.logger(P2GAlerter.class).warning("Unable to determine if we have a B5 project");
			return;
		}

		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				final ReceiverBand receiverBand = scienceGoal
						.getSpectralSetupParameters().getReceiverBand();
				// A goal with no receiver band is treated as not band 5 rather than failing.
				if (receiverBand != null && (receiverBand.getNumber()==5)) {
					reasons.add(P2GAttentionReasons.BANDFIVE);
					// One band 5 goal is enough, so the loop stops at the first match.
					return;
				}
			}
		}
	}

	
	/**
	 * Adds RESUBMISSION when the proposal has the resubmission flag set and true. An unset flag
	 * counts as not a resubmission.
	 */
	private void isResubmission(EnumSet<P2GAttentionReasons> reasons) {
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		try {
			final ObsProposal obsProposal = obsProject.getObsProposal();
			if (obsProposal.hasIsResubmission() && obsProposal.getIsResubmission()) {
				reasons.add(P2GAttentionReasons.RESUBMISSION);
			}
		} catch (UnknownEntityException unknownEntityException) {
			Log.logger(P2GAlerter.class).info(
					"Unable to determine if resubmission : "
							+ unknownEntityException.getMessage());
		}
	}

	
	/**
	 * Traverse the problems and determine if any of them suggests moving spws
	 * away from the band edge and belongs to a relevant owner.
	 * 
	 * @param reasons
	 * @param problemListModel
	 */
	private void isSPWTooCloseToBandEdge(
			EnumSet<P2GAttentionReasons> reasons,
			final ProblemListModel problemListModel) {
		if (problemListModel == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: problemListModel");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		// The whole problem list is searched, and the suggestion must equal this exact sentence.
		// If the sentence that produces the problem is reworded, this check stops matching without
		// any error.
		for (final Problem problem : problemListModel) {
			if (problem.getSuggestion()
					.equals("Move spws further away from the edge of the frequency band.")) {
				if (isProblemToBeProcessed(problem)) {
					reasons.add(P2GAttentionReasons.BANDEDGEDOPPLER);
					// One qualifying problem is enough; later problems are not examined.
					break;
				}
			}
		}

	}

	/**
	 * Traverse the unpublished problems and determine if any of them reports a
	 * spectral window near or outside the anti-aliasing filter and belongs to
	 * a relevant owner.
	 * 
	 * @param reasons
	 * @param problemListModel
	 */
	private void isSpecWindowOutsideAntiAliasingFilter(
			EnumSet<P2GAttentionReasons> reasons,
			final ProblemListModel problemListModel) {
		if (problemListModel == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: problemListModel");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		// Unlike the other problem checks, this one looks only at unpublished problems and matches
		// on the description text instead of the suggestion.
		for (final Problem problem : problemListModel.getUnpublishedProblems()) {
			if (problem
					.getDescription()
					.equals("Spec. window has centre set near or outside anti-aliasing filter")) {
				if (isProblemToBeProcessed(problem)) {
					reasons.add(P2GAttentionReasons.WINDOWOUTSIDEANTIALIASINGFILTER);
					break;
				}
			}
		}
	}

	/**
	 * Adds USERDEFINEDCALIBRATIONS when any non-descoped program goal has calibration setup
	 * parameters marked user-defined, stopping at the first such goal.
	 */
	private void isUserDefinedCalibrations(EnumSet<P2GAttentionReasons> reasons, final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}
		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();
		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (scienceGoal.getCalibrationSetupParameters().isUserDefinedCalibration() && isScienceGoalToBeProcessed(scienceGoal)) {
				reasons.add(P2GAttentionReasons.USERDEFINEDCALIBRATIONS);
				return;
			}
		}
	}

	/**
	 * Traverse the science goal and check for solar attributes. Flag this in
	 * the event we find one.
	 * 
	 * @param reasons
	 * @param obsProgram
	 */
	private void isSolar(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}
		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();
		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				// An UnknownEntityException for one goal is logged and that goal is skipped; the
				// remaining goals are still checked.
				try {
					if (scienceGoal.isSolarScienceGoal()) {
						reasons.add(P2GAttentionReasons.SOLAR);
						return;
					}
				} catch (UnknownEntityException unknownEntityException) {
					Log.logger(P2GAlerter.class).warning(
							"Unable to determine if a science goal is solar "
									+ unknownEntityException.getMessage());
				}
			}
		}
	}

	/**
	 * Adds LONGBASELINE when any SchedBlock under a non-descoped goal's ObsUnitSet tree lists a
	 * nominal configuration whose name matches one of the long-baseline configurations.
	 */
	private void isLongBaseline(EnumSet<P2GAttentionReasons> reasons, final ObsProgram obsProgram) {

		if (obsProgram == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: reasons");

		}
		final ScienceGoal[] scienceGoals = obsProgram.getAbstractScienceGoalScienceGoal();

		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				final ObsUnitSet obsUnitSet = scienceGoal.getObsUnitSet();
				// The predicate adds the reason as a side effect and reports success by checking
				// the shared set, so its true result and the added reason always go together.
				final Predicate<ObsUnitSet> predicate = (o) -> {
					try {
						for (final SchedBlock schedBlock : o.getSchedBlock()) {
							final List<String> nominalConfigurations = Arrays
									.asList(schedBlock
											.getSchedulingConstraints()
											.getNominalConfiguration());

							// Each SchedBlock's nominal configuration names are compared against
							// every long-baseline configuration name. A single name match is
							// enough to add the reason.
							Configuration
									.getLongBaseLineConfigurations()
									.stream()
									.forEach(
											(lb) -> {
												if (nominalConfigurations
														.contains(lb.getName()))
													reasons.add(P2GAttentionReasons.LONGBASELINE);
											});

							if (reasons
									.contains(P2GAttentionReasons.LONGBASELINE)) {
								return true;
							}
						}
					} catch (final UnknownEntityException unknownEntityException) {
					}
					return false;
				};

				if (obsUnitSet != null) {
					if (locateConditionInOUSHierachy(reasons, obsUnitSet,
							predicate)) {
						// Returns as soon as one goal's tree matches; goals after it are not
						// searched.
						return;
					}
				}
			}
		}
	}

	/**
	 * Traverse the problems and determine if any of them suggests bandwidth
	 * switching and belongs to a relevant owner.
	 * 
	 * @param reasons
	 * @param problemListModel
	 */
	private void isNarrowAggregateBW(EnumSet<P2GAttentionReasons> reasons,
			final ProblemListModel problemListModel) {
		if (problemListModel == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: problemListModel");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}

		// Matches problems whose suggestion equals the explanation text of the bandwidth switching
		// non-standard mode, so the two texts must stay identical.
		for (final Problem problem : problemListModel) {
			if (problem.getSuggestion().equals(
					SingleFieldScienceGoalModel.NonStandardMode.BANDWIDTH_SWITCHING.getExplanation())) {
				if (isProblemToBeProcessed(problem)) {
					reasons.add(P2GAttentionReasons.NARROWAGGREGATEBW);
					break;
				}
			}
		}
	}

	/**
	 * Problems attached to a science goal count only when that goal is not descoped. A problem
	 * attached to any other kind of resource always counts.
	 */
	private boolean isProblemToBeProcessed(final Problem problem) {
		if (problem.getResource() instanceof ScienceGoal) {
			if (isScienceGoalToBeProcessed((ScienceGoal) problem.getResource())) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	private void isHighFrequency(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {

		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}

		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();
		for (final ScienceGoal scienceGoal : scienceGoals) {
			// Receiver bands 8, 9 and 10 count as high frequency; the first non-descoped goal
			// using one of them ends the search.
			if (isScienceGoalToBeProcessed(scienceGoal)
					&& (ReceiverBand.isReceiverBandInSet((scienceGoal
							.getSpectralSetupParameters().getReceiverBand()),
							8, 9, 10))) {
				reasons.add(P2GAttentionReasons.HIGHFREQUENCY);
				return;
			}
		}
	}

	/**
	 * Determine if any science goal to be processed is flagged as time
	 * constrained.
	 * 
	 * @param reasons
	 * @param obsProgram
	 */
	private void isTimeConstrained(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}

		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();

		for (final ScienceGoal scienceGoal : scienceGoals) {
			// The time-constrained flag is read before the descoped test, so the performance
			// parameters are read for descoped goals as well.
			if (scienceGoal.getPerformanceParameters().getIsTimeConstrained()) {
				if (isScienceGoalToBeProcessed(scienceGoal)) {
					reasons.add(P2GAttentionReasons.TIMECONSTRAINED);
					return;
				}
			}
		}
	}

	/**
	 * Adds EXTERNALEPHEMERIS only when a target of a non-descoped goal both has non-sidereal
	 * motion and a non-empty source ephemeris. A non-sidereal target with no ephemeris text does
	 * not qualify.
	 */
	private void isExternalEphemerisSelected(EnumSet<P2GAttentionReasons> reasons, final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}
		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();
		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				for (final TargetParameters targetParameter : scienceGoal
						.getTargetParameters()) {
					if (targetParameter.getNonSiderealMotion()
							&& StringUtils.isNotEmpty(targetParameter
									.getSourceEphemeris())) {
						reasons.add(P2GAttentionReasons.EXTERNALEPHEMERIS);
						return;
					}
				}
			}
		}
	}

	/**
	 * Adds FULLPOLARISATION when the spectral setup of any non-descoped goal is full polarisation,
	 * stopping at the first match.
	 */
	private void isFullPolarizationSelected(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}

		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();
		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				if ((scienceGoal.getSpectralSetupParameters()
						.isFullPolarisation())) {
					reasons.add(P2GAttentionReasons.FULLPOLARISATION);
					return;
				}
			}
		}

	}

	/**
	 * Adds SPECTRALSCAN when any non-descoped goal is a spectral scan; the descoped test runs
	 * first, so isSpectralScan is only asked of goals that count.
	 */
	private void isSpectralScanUsed(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {

		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");

		}
		final ScienceGoal[] scienceGoals = obsProgram
				.getAbstractScienceGoalScienceGoal();

		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal) && scienceGoal.isSpectralScan()) {
					reasons.add(P2GAttentionReasons.SPECTRALSCAN);
					return;
			}
		}
	}

	/**
	 * Determine if the project uses multiple tunings. This is ascertained by
	 * checking for SBs with more than 2 observing groups.
	 * 
	 * @param reasons
	 * @param obsProgram
	 */
	private void isMultipleTuningsUsed(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		// The goals iterated here come from the alerter's own project. The obsProgram parameter is
		// only checked for null.
		for (ScienceGoal scienceGoal : obsProject.getObsProgram()
				.getAbstractScienceGoalScienceGoal()) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				final ObsUnitSet obsUnitSet = scienceGoal.getObsUnitSet();
				final Predicate<ObsUnitSet> predicate = (o) -> {
					try {
						for (final SchedBlock schedBlock : o.getSchedBlock()) {
							// The threshold is strict. A SchedBlock with 3 observing groups raises
							// MULTIPLETUNINGS, while one with 2 does not.
							if (schedBlock.getObservingGroupCount() > 2) {
								reasons.add(P2GAttentionReasons.MULTIPLETUNINGS);
								return true;
							}
						}
					} catch (final UnknownEntityException unknownEntityException) {
					}
					return false;
				};
				if (obsUnitSet != null) {
					if (locateConditionInOUSHierachy(reasons, obsUnitSet,
							predicate)) {
						return;
					}
				}
			}
		}
	}

	/**
	 * Locate a condition further down the OUS hierarchy. The implementation
	 * uses a predicate to evaluate the condition.
	 * 
	 * @param reasons
	 *            Non-null reference to set of reasons.
	 * @param obsUnitSet
	 *            OUS to start from; null yields false.
	 * @param predicate
	 *            Non-null reference to the condition locator.
	 * @return True if the condition has been found false otherwise.
	 */
	private boolean locateConditionInOUSHierachy(EnumSet<P2GAttentionReasons> reasons,
			final ObsUnitSet obsUnitSet, final Predicate<ObsUnitSet> predicate) {
		// The reasons set is only null-checked here; any additions to it are made by the
		// predicate.
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		if (predicate == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: predicate");

		}
		// A null ObsUnitSet ends this branch of the search with false, which also covers null
		// children during recursion.
		if (obsUnitSet == null) {
			return false;
		}
		// Depth-first, parent first. The node itself is tested before any child, and the search
		// returns at the first node whose predicate is true, so later siblings are never tested.
		if (predicate.test(obsUnitSet)) {
			return true;
		} else {
			for (ObsUnitSet nextOUS : obsUnitSet.getObsUnitSet()) {
				if (locateConditionInOUSHierachy(reasons, nextOUS, predicate)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Determine if VLBI was used by this project, as recorded on the proposal.
	 * 
	 * @param reasons
	 *            Non-null reference to the reason.
	 */
	private void isVLBIUsed(EnumSet<P2GAttentionReasons> reasons) {
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}

		try {
			// Reads the VLBI flag from the proposal; an UnknownEntityException is logged as a
			// warning under the ObsProject logger and no reason is added.
			if (obsProject.getObsProposal().isVLBI()) {
				reasons.add(P2GAttentionReasons.VLBI);
			}
		} catch (UnknownEntityException unknownEntityException) {
			Log.logger(ObsProject.class).warning(
					"Unable to determine if VLBI "
							+ unknownEntityException.getMessage());
		}
	}

	/**
	 * Traverse the science goals and test the data rate of the SBs. If it is
	 * too high then we must change the attention state.
	 * 
	 * @param reasons
	 * @param obsProgram
	 */
	private void isDataRateHigh(EnumSet<P2GAttentionReasons> reasons, final ObsProgram obsProgram) {
		if (reasons == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: reasons");
		}

	
		if (obsProgram == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: obsProgram");
		}

		ScienceGoal[] scienceGoals = null;

		// The reverse of the band 5 lookup: the program's goals are preferred, and the proposal's
		// goals are used only when there is no program.
		try {
			if (obsProject.getObsProgram() != null) {
				scienceGoals = obsProject.getObsProgram().getAbstractScienceGoalScienceGoal();
			} else if (obsProject.getObsProposal() != null) {
				scienceGoals = obsProject.getObsProposal().getAbstractScienceGoalScienceGoal();
			}
		} catch (UnknownEntityException unknownEntityException) {
			scienceGoals = obsProject.getObsProgram().getAbstractScienceGoalScienceGoal();
		}


		// With no goals there is nothing to generate, so neither data rate reason can be raised.
		if (scienceGoals == null || scienceGoals.length ==0) return;
		// A warning needs a rate strictly above 50 MB/s, and the illegal reason a rate of 70 MB/s
		// or more. For example, 50 raises nothing, 60 raises HIGHDATARATEWARNING, and 70 raises
		// ILLEGALHIGHDATARATE.
		final DataRate warningThreshold = DataRate.createDataRate(50.0,DataRate.UNIT_MB_S);
		final DataRate highThreshold = DataRate.createDataRate(70.0,DataRate.UNIT_MB_S);

		for (final ScienceGoal scienceGoal : scienceGoals) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				ObsUnitSet ous = null;
				try {
					// SchedBlocks are generated from each goal here. If generation fails,
					// SBGENERATIONFAILURE is added and the loop moves on, so the other goals are
					// still measured.
					ous = SchedBlockWorker.generateSBs(scienceGoal);
				} catch (InvalidObsProgramParametersException e) {
					reasons.add(P2GAttentionReasons.SBGENERATIONFAILURE);
					continue;
				}
				
				if (ous==null) continue;
				// Stand-alone ACA goals are skipped, and their data rate is never checked.
				if (!scienceGoal.isStandAloneACA()) {
					Optional<SchedBlock> schedBlockToTest = Optional.empty(); 
					try {
						
						// Only the first 12 m extended-array SchedBlock of the generated tree is
						// measured; an UnknownEntityException skips the whole goal.
						schedBlockToTest = ous.findSchedBlocks().stream()
								.filter( sb -> sb.is12mExtendedArraySB())
								.findFirst();
					} catch (UnknownEntityException e1) {
						continue;
					}
					// These flags are reset for each goal. One goal can therefore add the illegal
					// reason while another adds the warning, and both reasons can end up in the
					// set.
					boolean dataRateIllegal = false;
					boolean dataRateWarning = false;
					if (schedBlockToTest.isPresent()) {
						// Only targets that have science parameters are measured.
						for (final Target target : schedBlockToTest.get().getAllTargets(Optional.of(t -> t.hasScienceParameters()))) {
							final SpectralSpec spectralSpec = target.getSpectralSpec();
							final AbstractCorrelatorConfiguration abstractCorrelatorConfiguration = spectralSpec
									.getCorrelatorConfiguration();
							// The correlator data rate is recomputed for the 12 m control-block
							// array before the instantaneous rate is read, so the value compared
							// below reflects that array.
							abstractCorrelatorConfiguration
									.getDataRateCalculator().updateDataRateForConfig(abstractCorrelatorConfiguration,RequestedArray.TWELVE_M.getControlBlockArray());
							final DataRate dataRate = spectralSpec
									.getInstantaneousDataRate();
							if (dataRate.isGreaterThanOrEqualTo(highThreshold))  {
								dataRateIllegal = true;
							} else if (dataRate.isGreaterThan(warningThreshold)) {
								dataRateWarning = true;
							}
						}
					}
					// An illegal data rate takes precedence over a warning.
					if (dataRateIllegal) {
						reasons.add(P2GAttentionReasons.ILLEGALHIGHDATARATE);
					} else if (dataRateWarning) {
						reasons.add(P2GAttentionReasons.HIGHDATARATEWARNING);
					}
				}
			}
		}
	}


	/**
	 * Check if a science goal is to be processed or not.
	 * 
	 * @param scienceGoal
	 * @return True if the science goal is not descoped, false otherwise.
	 */
	private boolean isScienceGoalToBeProcessed(final ScienceGoal scienceGoal) {
		// A goal counts unless its descoped flag is true.
		return scienceGoal.getIsDescoped() == false;
	}
	
	/**
	 * Determine if total power was used as an array type in the project.
	 * 
	 * @param reasons
	 * @param obsProgram
	 */
	private void isTPUsed(EnumSet<P2GAttentionReasons> reasons,
			final ObsProgram obsProgram) {
		if (obsProgram == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: obsProgram");
		}
		if (reasons == null) {
			throw new NullPointerException(
					"Illegal argument. The argument cannot be null: reasons");
		}
		// As in the multiple-tunings check, goals come from the alerter's own project, and the
		// parameter is only null-checked.
		for (ScienceGoal scienceGoal : obsProject.getObsProgram()
				.getAbstractScienceGoalScienceGoal()) {
			if (isScienceGoalToBeProcessed(scienceGoal)) {
				final ObsUnitSet obsUnitSet = scienceGoal.getObsUnitSet();
				final Predicate<ObsUnitSet> predicate = (o) -> {
					// Compares the requested-array string of each ObsUnitSet's control with the TP
					// array name; a match adds TOTALPOWER and stops the search in that goal's
					// tree.
					if (o.getObsUnitControl().getArrayRequested()
							.equals(ArrayRequested.TP_ARRAY.getName())) {
						reasons.add(P2GAttentionReasons.TOTALPOWER);
						return true;
					}
					return false;
				};
				if (obsUnitSet != null) {
					// The search result is not used, so the loop goes on through the remaining
					// goals even after TOTALPOWER has been added.
					locateConditionInOUSHierachy(reasons,
							scienceGoal.getObsUnitSet(), predicate);
				}
			}
		}

	}

}

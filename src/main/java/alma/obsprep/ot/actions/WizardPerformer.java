package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.SchedBlockWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates the ObsUnitSets and SchedBlocks for the science goals of its interactor and hangs
 * each goal's ObsUnitSet into the ObsPlan of the project's ObsProgram, in place of the one
 * generated for the goal before.
 */
public class WizardPerformer implements Performer {

    /** The questions put to the interactor by {@link WizardInteractor#requestConfirmation(String)}. */
    public enum ConfirmationReasons {
        GENERATESBSFORDELETEABLESSCIENCEGOALS("Generate SchedBlocks only for the science goals whose ObsUnitSets can be deleted");

        private final String reason;

        ConfirmationReasons(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    /** Name of the ObsUnitSet at the top of a generated plan. */
    public static final String OBS_PLAN_NAME = "ObsPlan";

    private final WizardInteractor interactor;

    public WizardPerformer(WizardInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Asks for the goals, for leave to overwrite and to skip goals whose ObsUnitSet may not be
     * generated anew, then generates goal by goal; a goal that fails is reported and skipped.
     */
    public void perform() {
        AbstractScienceGoal[] goals = interactor.getScienceGoals();
        // Without goals nothing is asked and busy is never set.
        if (goals == null || goals.length == 0) return;
        // Both questions come before any goal, and the second is asked only if the first was
        // agreed to. Refusing either generates nothing.
        if (!interactor.confirmOverwrite()
                || !interactor.requestConfirmation(ConfirmationReasons.GENERATESBSFORDELETEABLESSCIENCEGOALS.getReason())) {
            return;
        }
        interactor.busy(true);
        try {
            for (AbstractScienceGoal goal : goals) {
                // The goal's current set, which is replaced below. It is null when nothing was
                // generated yet.
                ObsUnitSet old = goal.gettrueObsUnitSet();
                // Only ScienceGoal instances are generated for. A goal whose earlier set forbids
                // regeneration is skipped without any error.
                if (!(goal instanceof ScienceGoal) || (old != null && !old.isSBRegenerationPossible())) continue;
                try {
                    ObsProgram program = programOf(goal);
                    // Thrown so that a goal outside any project is reported like other generation
                    // failures.
                    if (program == null) throw new InvalidObsProgramParametersException("The science goal is in no project");
                    hangIn(goal, program, old, SchedBlockWorker.generateSBs((ScienceGoal) goal));
                } catch (InvalidObsProgramParametersException | UnknownEntityException | RuntimeException e) {
                    interactor.error("Cannot generate SchedBlocks for " + goal.getNameOrDefault(), e);
                }
            }
        } finally {
            interactor.busy(false);
        }
    }

    /**
     * The old set is removed before the new one is added, so the plan never holds both. A missing
     * plan is created under OBS_PLAN_NAME.
     */
    private void hangIn(AbstractScienceGoal goal, ObsProgram program, ObsUnitSet old, ObsUnitSet ous) {
        ObsUnitSet plan = program.getObsPlan();
        if (plan == null) {
            plan = ObsUnitSet.createObsUnitSet();
            plan.setName(OBS_PLAN_NAME);
            program.setObsPlan(plan);
        }
        if (old != null) plan.removeObsUnitSet(old);
        plan.addObsUnitSet(ous);
        // now that the set is part of the project, its SchedBlocks refer to the project too
        List<SchedBlock> sbs = new ArrayList<SchedBlock>();
        SchedBlockWorker.findSBsUnderOUS(sbs, ous);
        for (SchedBlock sb : sbs) sb.setObsUnitSet(ous);
        // Otherwise the goal's own reference is left as it was.
        if (interactor.shouldScienceGoalKnowItGotGenerated()) goal.setObsUnitSet(ous);
    }

    /** The ObsProgram of the project whose proposal or program holds the goal; null if none. */
    static ObsProgram programOf(AbstractScienceGoal goal) throws UnknownEntityException {
        // Walks up the parents, and the nearest ObsProgram wins. A project or proposal met on the
        // way yields its project's program.
        for (BusinessObject b = goal.getParent(); b != null; b = b.getParent()) {
            if (b instanceof ObsProgram) return (ObsProgram) b;
            ObsProject project = (b instanceof ObsProject) ? (ObsProject) b
                    : (b instanceof ObsProposal) ? ((ObsProposal) b).getObsProject() : null;
            if (project != null) {
                // A project without a program gets a new one here, so this call can change the
                // project.
                if (project.getObsProgram() == null) project.setObsProgram(ObsProgram.createObsProgram());
                return project.getObsProgram();
            }
        }
        return null;
    }
}

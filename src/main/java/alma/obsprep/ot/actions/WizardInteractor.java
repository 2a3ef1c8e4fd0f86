package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.AbstractScienceGoal;

/** What the SchedBlock generation ({@link WizardPerformer}) asks its user (GUI or script). */
public interface WizardInteractor {

    /** Whether ObsUnitSets generated before may be replaced. */
    boolean confirmOverwrite();

    /** Whether to go on for the given reason (see {@link WizardPerformer.ConfirmationReasons}). */
    boolean requestConfirmation(String reason);

    /** Whether each science goal is told that SchedBlocks were generated for it. */
    boolean shouldScienceGoalKnowItGotGenerated();

    /** The science goals to generate SchedBlocks for. */
    AbstractScienceGoal[] getScienceGoals();

    /**
     * Called once per failing goal; generation then goes on with the next goal.
     */
    void error(String message, Exception e);

    /**
     * True before the first goal and false after the last, even when one throws.
     */
    void busy(boolean busy);
}

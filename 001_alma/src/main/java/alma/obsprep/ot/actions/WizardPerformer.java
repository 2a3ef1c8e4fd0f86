package alma.obsprep.ot.actions;

/**
 * Generates the ObsUnitSets and SchedBlocks for the science goals of its interactor. The generator
 * that would do this is not part of this build, so perform() reports that to the interactor.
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

    private final WizardInteractor interactor;

    public WizardPerformer(WizardInteractor interactor) {
        this.interactor = interactor;
    }

    public void perform() {
        interactor.error("Cannot generate SchedBlocks",
                new UnsupportedOperationException("the SchedBlock generator is not part of this build"));
    }
}

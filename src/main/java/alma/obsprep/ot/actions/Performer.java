package alma.obsprep.ot.actions;

/** Does the work of an action; it asks its interactor (GUI or script) for choices and confirmations. */
public interface Performer {

    /**
     * Runs the action's work; ProjectEdits gives each bound action a lambda here.
     */
    void perform();
}

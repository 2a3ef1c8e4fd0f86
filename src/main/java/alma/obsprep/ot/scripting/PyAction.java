package alma.obsprep.ot.scripting;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.ot.actions.Performer;

import java.util.logging.Level;

/**
 * Base of the actions offered to (Python) scripts: a script sets the action up, then calls
 * {@link #perform()}; questions are answered by the action's fields instead of dialogs.
 */
public abstract class PyAction {

    private Performer performer;

    protected void setPerformer(Performer performer) {
        this.performer = performer;
    }

    /**
     * setPerformer must have been called first; with no performer set, this throws
     * NullPointerException.
     */
    public void perform() {
        performer.perform();
    }

    public void error(String message, Exception e) {
        // Logged at SEVERE under this action's logger, with the exception passed along for its
        // stack trace.
        Log.logger(this).log(Level.SEVERE, message, e);
    }
}

package alma.obsprep.ot.scripting;

/**
 * Thrown by a script action that needs a confirmation the script has not given; the message names
 * the confirmation flag to set.
 */
@SuppressWarnings("serial")
public class OperationRequiresConfirmation extends RuntimeException {

    public OperationRequiresConfirmation(String confirmation) {
        // The message ends "set <flag> to True", naming the flag the script must set.
        super("Operation requires confirmation: set " + confirmation + " to True");
    }
}

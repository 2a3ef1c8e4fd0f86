package alma.obsprep.ot.actions;

import alma.obsprep.ot.gui.toplevel.DialogId;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action of the tool: a menu item or button hands the work to its {@link Performer}. An action
 * without a performer does nothing and should stay disabled.
 */
@SuppressWarnings("serial")
public class OTAction extends AbstractAction {

    /**
     * Dialog identities shared by all actions, for dialogs raised by subclasses.
     */
    protected static final DialogId DIALOG_OVERWRITE_PROGRAM = new DialogId("OTAction.OverwriteProgram");
    protected static final DialogId DIALOG_NO_PROPOSAL = new DialogId("OTAction.NoProposal");

    private Performer performer;

    /**
     * AbstractAction starts enabled, so a subclass using this constructor must disable itself
     * until it has work.
     */
    public OTAction() {
    }

    /** An action named name; enabled only if performer is not null. */
    public OTAction(String name, Performer performer) {
        super(name);
        this.performer = performer;
        setEnabled(performer != null);
    }

    public void setPerformer(Performer performer) {
        // Leaves the enabled state unchanged; the caller enables the action when it binds a
        // performer.
        this.performer = performer;
    }

    /** Registers a menu item or button showing this action: it needs nothing from it. */
    public void addComponent(Component c) {
    }

    public void actionPerformed(ActionEvent e) {
        // perform() runs on the thread delivering the event, normally the event dispatch thread.
        if (performer != null) {
            performer.perform();
        }
    }
}

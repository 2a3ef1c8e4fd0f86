package alma.obsprep.ot.actions;

import alma.obsprep.ot.gui.toplevel.ObservingToolController;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Makes a perspective (an arrangement of the main window, "1" or "2") the active one. */
@SuppressWarnings("serial")
public class SetPerspective extends AbstractAction {

    private final ObservingToolController controller;
    private final String perspective;

    public SetPerspective(ObservingToolController controller, String perspective) {
        this.controller = controller;
        this.perspective = perspective;
    }

    public void actionPerformed(ActionEvent e) {
        // The name is passed on unchecked; the controller alone decides what it does.
        controller.setPerspective(perspective);
    }
}

package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.util.GUIUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Rebuilds the active project from its XML documents, as if it had been saved and opened again:
 * the fixes applied to projects read in (see ImpexFactory's import listeners) are applied to it.
 */
public class RejuvenateProject implements Performer {

    /** The menu action. */
    @SuppressWarnings("serial")
    public static class Action extends OTAction {
        public Action(ObservingToolGui gui) {
            setPerformer(new RejuvenateProject(gui));
        }
    }

    private final ObservingToolGui gui;

    public RejuvenateProject(ObservingToolGui gui) {
        this.gui = gui;
    }

    public void perform() {
        ObsProject project = gui.getActiveProject();
        if (project == null) return;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The round trip runs in memory only, so the project file on disk is not read or
            // written here.
            ImpexFactory.exportProject(project, out);
            ObsProject fresh = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
            // The rebuilt project is shown with the current project file, so it takes the old
            // project's place under the same file.
            gui.showProject(fresh, gui.getProjectFile());
        } catch (Exception e) {
            // Any failure of export or import skips showProject, so the old project stays on
            // display.
            GUIUtilities.error(gui.frame, "Cannot rejuvenate the project", e);
        }
    }
}

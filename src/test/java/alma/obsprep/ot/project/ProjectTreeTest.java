/*
 * Checks two ways the project tree reacts on screen. The first measures a root row's width before
 * and after toggling debug rendering. The second signs in with the P2G role and builds the
 * proposal and program tree panels on the event thread. It then checks that a
 * BatchGenerationAction bound to the Phase 1 tree is enabled only while tab 0 is selected,
 * including after a science goal is added. The finally block signs out so the role does not stay
 * active for later tests.
 */
package alma.obsprep.ot.project;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.actions.BatchGenerationAction;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.network.roledirectory.RoleDirectoryServiceHelper;

import java.util.Collections;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class ProjectTreeTest {

	@Test
	public void debugRenderingWidensTheRowsToTheLongerLabels() {
		ProjectTree tree = new ProjectTree(false);
		ObsProject p = ObsProject.createObsProject();
		p.setProjectName("Orion");
		tree.setTop(p);
		TreePath root = new TreePath(tree.getTop().getPath());
		// The width comes from the path bounds, so it follows the label drawn; debug labels must
		// be longer for the later comparison to pass.
		int plain = tree.getPathBounds(root).width;
		tree.toggleDebugRendering();
		assertTrue(tree.getPathBounds(root).width > plain);
	}

	@Test
	public void switchingBackToTheProposalTabEnablesGenerateSchedBlocksAgain() throws Exception {
		new RoleDirectoryService().signIn("p2g", Collections.singleton(RoleDirectoryServiceHelper.ROLE_P2G));
		ObsProject p = ObsProject.createObsProject();
		// A one-element array lets the lambda that runs on the event thread hand the action to the
		// later check outside it.
		BatchGenerationAction[] generate = new BatchGenerationAction[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				ProjectTreePanels panels = new ProjectTreePanels(null, true);
				p.setObsProposal(ObsProposal.createObsProposal());
				panels.setObsProject(p);
				generate[0] = new BatchGenerationAction(panels.getPhase1Tree().getTree(), null);
				panels.getPhase1Tree().getTree().setSelectionRow(0);
				// With tab 1 showing and a Phase 2 row selected the action must be disabled;
				// returning to tab 0 must enable it again.
				panels.setSelectedIndex(1);
				panels.getPhase2Tree().getTree().setSelectionRow(0);
				assertFalse(generate[0].isEnabled());
				panels.setSelectedIndex(0);
				assertTrue(generate[0].isEnabled());
			});
			// the rebuild after a structure change must not let the hidden Program tree's node win
			ObservingToolGui.addScienceGoal(p, true);
			// invokeAndWait runs only after every event already queued, so this check sees the
			// trees as they are after anything addScienceGoal posted.
			SwingUtilities.invokeAndWait(() -> assertTrue(generate[0].isEnabled()));
		} finally {
			new RoleDirectoryService().signOut();
		}
	}
}

package alma.obsprep.ot.project;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.actions.BatchGenerationAction;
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
		int plain = tree.getPathBounds(root).width;
		tree.toggleDebugRendering();
		assertTrue(tree.getPathBounds(root).width > plain);
	}

	@Test
	public void switchingBackToTheProposalTabEnablesGenerateSchedBlocksAgain() throws Exception {
		new RoleDirectoryService().signIn("p2g", Collections.singleton(RoleDirectoryServiceHelper.ROLE_P2G));
		try {
			SwingUtilities.invokeAndWait(() -> {
				ProjectTreePanels panels = new ProjectTreePanels(null, true);
				ObsProject p = ObsProject.createObsProject();
				p.setObsProposal(ObsProposal.createObsProposal());
				panels.setObsProject(p);
				BatchGenerationAction generate = new BatchGenerationAction(panels.getPhase1Tree().getTree(), null);
				panels.getPhase1Tree().getTree().setSelectionRow(0);
				panels.setSelectedIndex(1);
				panels.getPhase2Tree().getTree().setSelectionRow(0);
				assertFalse(generate.isEnabled());
				panels.setSelectedIndex(0);
				assertTrue(generate.isEnabled());
			});
		} finally {
			new RoleDirectoryService().signOut();
		}
	}
}

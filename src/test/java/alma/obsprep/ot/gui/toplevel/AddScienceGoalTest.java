/*
 * Checks ObservingToolGui.addScienceGoal on a project that has been exported and re-imported
 * through ImpexFactory and is shown in ProjectTreePanels. Phase-1 goals must appear under the
 * proposal tree's root, and a phase-2 goal must go to the program without being added there. It
 * also checks that reading a goal through BOTTModel and the single-field editor leaves the
 * proposal's XML unchanged.
 */
package alma.obsprep.ot.gui.toplevel;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.bott.BOTTModel;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.services.sfi.SingleFieldScienceGoalEditor;
import alma.obsprep.services.sfi.SingleFieldScienceGoalModel;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AddScienceGoalTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void goalsAddedToTheProposalOfAnOpenedProjectShowInTheProposalTree() throws Exception {
		ObsProject p = ObsProject.createObsProject();
		p.setObsProposal(ObsProposal.createObsProposal());
		File f = new File(dir.getRoot(), "p" + ImpexFactory.PROJECT_FILE_EXTENSION);
		// The project is written to disk and read back, so the tree works on the imported copy.
		ImpexFactory.exportProject(p, f);
		ObsProject opened = ImpexFactory.importProject(f);
		ProjectTreePanels panels = new ProjectTreePanels(null, true);
		panels.setObsProject(opened);

		ScienceGoal first = ObservingToolGui.addScienceGoal(opened, true);
		ObservingToolGui.addScienceGoal(opened, true);
		// An empty task run with invokeAndWait returns only after every event queued before it has
		// run, so tree updates posted by addScienceGoal are applied before the count.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(2, panels.getPhase1Tree().getTree().getTop().getChildCount());
		assertSame(first, ((ProjectTreeNode) panels.getPhase1Tree().getTree().getTop().getChildAt(0)).getBusinessObject());

		ScienceGoal phase2 = ObservingToolGui.addScienceGoal(opened, false);
		SwingUtilities.invokeAndWait(() -> { });
		// With false the goal is parented by the program, and the phase-1 tree keeps its two
		// children.
		assertSame(opened.getObsProgram(), phase2.getParent());
		assertEquals(2, panels.getPhase1Tree().getTree().getTop().getChildCount());
	}

	@Test
	public void viewingTheProposalAndAGoalLeavesThemUnchanged() throws Exception {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal proposal = ObsProposal.createObsProposal();
		p.setObsProposal(proposal);
		ScienceGoal sg = ObservingToolGui.addScienceGoal(p, true);
		// The XML snapshot taken here is compared after the goal has only been viewed.
		String before = proposal.toXml();

		BOTTModel table = new BOTTModel(proposal);
		// Reads column 2 for both the proposal and the goal; reading a cell must not write to
		// them.
		table.getValueAt(proposal, 2);
		table.getValueAt(sg, 2);
		SingleFieldScienceGoalModel model = new SingleFieldScienceGoalModel(null);
		// The editor shows all its pages at once and is built before the document is set.
		new SingleFieldScienceGoalEditor(model).showAllPageInOneView(true);
		model.setDocument(sg);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(before, proposal.toXml());
	}
}

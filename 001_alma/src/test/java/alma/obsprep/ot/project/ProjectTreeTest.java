package alma.obsprep.ot.project;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;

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
}

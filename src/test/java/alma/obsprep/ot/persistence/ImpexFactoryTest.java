/*
 * Round-trips a project through ImpexFactory's export and import in a temporary folder. The
 * reopened project must keep its tree label and its proposal's entity ID, and it must become the
 * working project. A file with the project extension but plain text inside must be refused with an
 * IOException.
 */
package alma.obsprep.ot.persistence;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImpexFactoryTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void savedProjectFileOpensWithTheSameProjectInTheTree() throws Exception {
		ObsProject p = ObsProject.createObsProject();
		p.setObsProposal(ObsProposal.createObsProposal());
		p.setProjectName("Orion dust");
		File f = new File(dir.getRoot(), "orion" + ImpexFactory.PROJECT_FILE_EXTENSION);
		ImpexFactory.exportProject(p, f);
		ObsProject opened = ImpexFactory.importProject(f);
		// With these arguments toTreeString returns just the label, so it must equal the name that
		// was set.
		assertEquals("Orion dust", opened.toTreeString(0, false, false));
		assertEquals(p.getObsProposal().getEntityID(), opened.getObsProposal().getEntityID());
		// assertSame, not assertEquals: importProject must install the very object it returns as
		// the working persistence data's project.
		assertSame(opened, ImpexFactory.getWorkingPersistenceData().project);
	}

	@Test(expected = IOException.class)
	public void aFileThatIsNoProjectIsRefused() throws Exception {
		File f = dir.newFile("notes.otp");
		Files.write(f.toPath(), "not a project".getBytes());
		ImpexFactory.importProject(f);
	}
}

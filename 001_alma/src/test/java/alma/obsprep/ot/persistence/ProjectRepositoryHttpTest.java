package alma.obsprep.ot.persistence;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectRepositoryHttpTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void aStoredProjectIsRetrievedAndFoundThroughAnotherRepositoryOnTheSameDirectory() throws Exception {
		ObsProject p = ObsProject.createObsProject();
		p.setObsProposal(ObsProposal.createObsProposal());
		p.setProjectName("Orion dust");
		p.setPI("jdoe");
		new ProjectRepositoryHttp(dir.getRoot()).store(p, ProjectRepository.StoreVariant.STORE, "jdoe");

		ProjectRepositoryHttp other = new ProjectRepositoryHttp(dir.getRoot());
		ObsProject back = other.retrieve(p.getEntityID());
		assertEquals("Orion dust", back.getProjectName());
		assertEquals("1", back.getVersion());
		assertEquals(p.getObsProposal().getEntityID(), back.getObsProposal().getEntityID());
		assertEquals(p.getEntityID(), other.find("ORION").get(0).getObsProjectEntity().getEntityId());
		assertEquals(1, other.find("").size());
		assertTrue(other.find("taurus").isEmpty());
	}

	@Test(expected = UnknownEntityException.class)
	public void aProjectNeverStoredIsNotRetrieved() throws Exception {
		new ProjectRepositoryHttp(dir.getRoot()).retrieve("uid://X0/X0/X0");
	}
}

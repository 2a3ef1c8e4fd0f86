/*
 * Checks that a project and its proposal survive a round trip through XML, and that deepCopy gives
 * an independent copy. project builds a small approved project linked to a proposal. The first
 * test writes project and proposal as separate XML documents, parses each with Castor into its
 * binding class and lets Apdm_to_BO.compose rebuild the business objects. The second test checks
 * the copy's values, entity ids, back-links and status.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.persistence.Apdm_to_BO;
import java.io.StringReader;
import java.util.Arrays;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.Test;

public class ObsProjectSaveLoadCopyTest {

	/**
	 * Each call builds fresh objects, so the two tests share no state.
	 */
	private static ObsProject project() {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		p.setObsProposal(q);
		p.setProjectName("Orion dust");
		p.setPI("jdoe");
		p.setStatus(ObsProject.STATUS_APPROVED);
		q.setTitle("Cold dust in Orion");
		return p;
	}

	@Test
	public void projectWithProposalIsWrittenAsXmlAndReadBack() throws Exception {
		ObsProject p = project();
		Object pDoc = Unmarshaller.unmarshal(alma.entity.xmlbinding.obsproject.ObsProject.class, new StringReader(p.toXml()));
		Object qDoc = Unmarshaller.unmarshal(alma.entity.xmlbinding.obsproposal.ObsProposal.class,
				new StringReader(p.getObsProposal().toXml()));
		// compose gets the parsed documents as one list, proposal first. It must keep the
		// project's entity id and link the rebuilt proposal back to the rebuilt project.
		ObsProject back = Apdm_to_BO.compose(Arrays.asList(qDoc, pDoc));
		assertEquals("Orion dust", back.getProjectName());
		assertEquals("jdoe", back.getPI());
		assertEquals(ObsProject.STATUS_APPROVED, back.getStatus());
		assertEquals(p.getEntityID(), back.getEntityID());
		assertEquals("Cold dust in Orion", back.getObsProposal().getTitle());
		assertSame(back, back.getObsProposal().getObsProject());
	}

	@Test
	public void deepCopyHasItsOwnEntityIdsAndStartsAsNewPhase2() throws Exception {
		ObsProject p = project();
		// The copy keeps names and titles but gets new entity ids for both project and proposal.
		// Its proposal points back at the copy while the original's still points at the original.
		// The copy restarts in new-phase-2 status, and the original stays approved.
		ObsProject c = p.deepCopy();
		assertEquals("Orion dust", c.getProjectName());
		assertEquals("Cold dust in Orion", c.getObsProposal().getTitle());
		assertNotEquals(p.getEntityID(), c.getEntityID());
		assertNotEquals(p.getObsProposal().getEntityID(), c.getObsProposal().getEntityID());
		assertSame(c, c.getObsProposal().getObsProject());
		assertSame(p, p.getObsProposal().getObsProject());
		assertEquals(ObsProject.STATUS_NEWPHASE2, c.getStatus());
		assertEquals(ObsProject.STATUS_APPROVED, p.getStatus());
	}
}

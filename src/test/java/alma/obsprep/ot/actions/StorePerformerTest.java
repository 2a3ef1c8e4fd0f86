/*
 * Drives PyStore, the scripted store, against a BatchOT whose project repository directory is a
 * fresh temporary folder, so each test starts with an empty archive and a new proposal named
 * "Orion dust" whose PI is the logged-in user. Tests perform stores and submits, then check the
 * stored project's status, submission records and version, or the message of the RuntimeException
 * that perform throws when a confirmation is missing or the store fails. The directory property is
 * set before each BatchOT is built and cleared after each test.
 */
package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.ProjectRepository.StoreVariant;
import alma.obsprep.ot.persistence.ProjectRepositoryHttp;
import alma.obsprep.ot.scripting.BatchOT;
import alma.obsprep.ot.scripting.PyStore;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Submitting through StorePerformer, as a script does it (PyStore). */
public class StorePerformerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private BatchOT ot;
	private ObsProject proposal;

	@Before
	public void setUp() {
		// Must come before the BatchOT construction below; the store-failure test changes this
		// property and then builds a new BatchOT.
		System.setProperty(ProjectRepositoryHttp.DIR_PROPERTY, dir.getRoot().getPath());
		ot = new BatchOT();
		proposal = ObsProject.createObsProject();
		proposal.setObsProposal(ObsProposal.createObsProposal());
		proposal.setProjectName("Orion dust");
		// With the PI equal to the authenticated user, a submit needs only confirmSubmit; the
		// confirmation test shows that a different PI adds confirmSubmitAsNonPI.
		proposal.setPI(ot.heap().getUserAuthenticator().getUser());
	}

	@After
	public void tearDown() {
		System.clearProperty(ProjectRepositoryHttp.DIR_PROPERTY);
	}

	/**
	 * Returns the message of a RuntimeException from perform, or null when perform succeeds;
	 * anything else thrown propagates.
	 */
	private static String failure(PyStore s) {
		try {
			s.perform();
		} catch (RuntimeException e) {
			return e.getMessage();
		}
		return null;
	}

	@Test
	public void aSubmittedProposalIsRecordedAndASecondSubmitIsAResubmission() throws Exception {
		// The two boolean arguments are, as the other tests use them, store as new and skip
		// validation.
		PyStore s = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		s.confirmSubmit = true;
		s.perform();
		ObsProject submitted = s.getProjectAfterStore();
		assertEquals(ObsProject.STATUS_PHASE1SUBMITTED, submitted.getStatus());
		assertEquals(1, submitted.getSubmissionRecordCount());
		assertEquals(proposal.getPI(), submitted.getSubmissionRecord(0).getSubmitter());

		PyStore again = new PyStore(ot, submitted, StoreVariant.SUBMIT, false, false);
		again.confirmSubmit = true;
		// The returned project already has a submission record, so submitting it again is a
		// resubmission and confirmSubmit alone is refused.
		assertEquals("Operation requires confirmation: set confirmResubmit to True", failure(again));
		again.confirmResubmit = true;
		again.perform();
		assertEquals(2, again.getProjectAfterStore().getSubmissionRecordCount());
		assertEquals("2", ot.heap().getProjectRepository().retrieve(proposal.getEntityID()).getVersion());
	}

	@Test
	public void aSubmitWhoseStoreFailsLeavesTheProposalUnsubmitted() throws Exception {
		// A plain file where the repository expects its directory makes the store fail, and the
		// later delete lets the same PyStore succeed.
		File archive = dir.newFile("archive");
		System.setProperty(ProjectRepositoryHttp.DIR_PROPERTY, archive.getPath());
		ot = new BatchOT();
		PyStore s = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		s.confirmSubmit = true;
		assertNotNull(failure(s));
		assertEquals(ObsProject.STATUS_NEWPHASE1, proposal.getStatus());
		assertEquals(0, proposal.getSubmissionRecordCount());
		// once the archive can be written, the retry is a first submission
		archive.delete();
		s.perform();
		assertEquals(1, s.getProjectAfterStore().getSubmissionRecordCount());
	}

	@Test
	public void aProposalWithAnInvalidGoalIsSubmittedOnlyWhenValidationIsSkipped() throws Exception {
		proposal.getObsProposal().addAbstractScienceGoal(alma.obsprep.bo.obsproject.ScienceGoal.createScienceGoal());
		PyStore s = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		s.confirmSubmit = true;
		// Validation runs before anything is stored, so the repository stays empty.
		assertTrue(failure(s).startsWith("The project has validation errors"));
		assertTrue(ot.heap().getProjectRepository().find("").isEmpty());
		PyStore skipping = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, true);
		skipping.confirmSubmit = true;
		skipping.perform();
		assertEquals(1, skipping.getProjectAfterStore().getSubmissionRecordCount());
	}

	@Test
	public void aSubmitStopsAtEachConfirmationNotGivenAndStoresNothing() throws Exception {
		PyStore s = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		// Confirmations are checked one at a time: the missing confirmSubmit is reported first,
		// then, once it is given, the non-PI one.
		assertEquals("Operation requires confirmation: set confirmSubmit to True", failure(s));
		s.confirmSubmit = true;
		proposal.setPI("somebody else");
		assertEquals("Operation requires confirmation: set confirmSubmitAsNonPI to True", failure(s));
		assertTrue(ot.heap().getProjectRepository().find("").isEmpty());
		assertEquals(ObsProject.STATUS_NEWPHASE1, proposal.getStatus());
	}

	@Test
	public void submitAsNewStoresACopyWithNewIdentitiesAsAFirstSubmission() throws Exception {
		PyStore first = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		first.confirmSubmit = true;
		first.perform();
		// Resubmitting the stored project with the as-new flag also needs confirmAsNew.
		PyStore s = new PyStore(ot, first.getProjectAfterStore(), StoreVariant.SUBMIT, true, false);
		s.confirmAsNew = true;
		s.confirmSubmit = true;
		s.perform();
		ObsProject copy = s.getProjectAfterStore();
		assertNotEquals(proposal.getEntityID(), copy.getEntityID());
		assertNotEquals(proposal.getObsProposal().getEntityID(), copy.getObsProposal().getEntityID());
		assertEquals(1, copy.getSubmissionRecordCount());
		// The copy restarts at version "1", and searching for "orion" is expected to find both the
		// original and the copy.
		assertEquals("1", copy.getVersion());
		assertEquals(2, ot.heap().getProjectRepository().find("orion").size());
	}

	@Test
	public void aTemplateFromTheFileOfASubmittedProposalIsANewProposal() throws Exception {
		PyStore first = new PyStore(ot, proposal, StoreVariant.SUBMIT, false, false);
		first.confirmSubmit = true;
		first.perform();
		File f = dir.newFile("submitted" + ImpexFactory.PROJECT_FILE_EXTENSION);
		ImpexFactory.exportProject(first.getProjectAfterStore(), f);
		// templateOf reads the exported file into a fresh project: new entity, version "0", no
		// submission records and a new status.
		ObsProject copy = ObservingToolGui.templateOf(f);
		assertNotEquals(proposal.getEntityID(), copy.getEntityID());
		assertEquals("0", copy.getVersion());
		assertEquals(0, copy.getSubmissionRecordCount());
		assertEquals(ObsProject.STATUS_NEWPHASE1, copy.getStatus());
		// its first submit is no resubmission
		PyStore s = new PyStore(ot, copy, StoreVariant.SUBMIT, false, false);
		s.confirmSubmit = true;
		s.perform();
		assertEquals(1, s.getProjectAfterStore().getSubmissionRecordCount());
	}

	@Test
	public void storingAnOlderVersionThanTheArchivedOneNeedsAForcedUpdate() throws Exception {
		PyStore s = new PyStore(ot, proposal, StoreVariant.STORE, false, false);
		s.perform();
		// Retrieved before the second store, this copy is one version behind the archive when it
		// is stored again.
		ObsProject older = ot.heap().getProjectRepository().retrieve(proposal.getEntityID());
		new PyStore(ot, s.getProjectAfterStore(), StoreVariant.STORE, false, false).perform();
		PyStore update = new PyStore(ot, older, StoreVariant.STORE, false, false);
		assertEquals("Operation requires confirmation: set confirmSubmitForceUpdate to True", failure(update));
	}
}

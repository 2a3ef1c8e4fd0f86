/*
 * Tests that ProposalSummaryParameters.collectInfo copies a proposal's title, PI, institute,
 * project code, science goals, related and previous proposals and executive shares into its
 * fields, and that ProposalSummaryPdf writes them to a PDF page that can be read back. A
 * proposal's requested time per array is also checked. twoGoalProject builds the fixture that
 * several tests share.
 */
package alma.obsprep.services.summaryfeedback;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.actions.WizardPerformerTest;
import alma.obsprep.ot.editors.obsproject.ObsProposalEditor;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.obsproject.ObsProposalModel;
import alma.valuetypes.Angle;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;

import java.io.ByteArrayOutputStream;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import org.junit.Test;

public class ProposalSummaryTest {

	/**
	 * Attaches the proposal to a project so the summary can take the project's code. Two goals are
	 * added in order, one for "Orion KL" and one for "Orion South", each with a sole target
	 * source.
	 */
	static ObsProject twoGoalProject() {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		p.setObsProposal(q);
		q.setTitle("Cold dust in Orion");
		q.getPrincipalInvestigator().setFullName("Jane Doe");
		q.getPrincipalInvestigator().setOrganisation("Example Observatory");
		for (String source : new String[] { "Orion KL", "Orion South" }) {
			ScienceGoal sg = ScienceGoal.createScienceGoal();
			sg.setName("Goal " + source);
			sg.getSoleTargetParameters().setSourceName(source);
			q.addAbstractScienceGoal(sg);
		}
		return p;
	}

	@Test
	public void twoGoalProposalSummaryIsCollectedAndWrittenAsPdf() throws Exception {
		ObsProject p = twoGoalProject();
		ProposalSummaryParameters s = new ProposalSummaryParameters(p.getObsProposal());
		// The fields read below are filled by collectInfo, so it has to run first.
		s.collectInfo();
		assertEquals("Cold dust in Orion", s.title);
		assertEquals("Jane Doe", s.piName);
		assertEquals("Example Observatory", s.piInstitute);
		assertEquals(p.getCode(), s.projectCode);
		assertEquals(2, s.scienceGoalInfo.size());
		// Index 1 is the second goal added, so the goals keep the order in which they were added.
		assertEquals("Orion South", s.scienceGoalInfo.get(1).sourceName);
		assertEquals(2, s.getScienceGoalSummaries().size());
		assertEquals("Goal Orion KL", s.getScienceGoalSummaries().get(0).getName());
		// The 12-m time is held in hours.
		assertEquals(Time.UNIT_H, s.total12mTime.getUnit());

		// The PDF is written to memory and page 1 is read back with the PDF library's text
		// extractor. On failure, the message prints the whole page text.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ProposalSummaryPdf(s).write(out);
		PdfReader r = new PdfReader(out.toByteArray());
		String text = new PdfTextExtractor(r).getTextFromPage(1);
		for (String shown : new String[] { "Cold dust in Orion", "Jane Doe", "Goal Orion KL", "Goal Orion South", "12-m array time" }) {
			assertTrue(shown + " in " + text, text.contains(shown));
		}
	}

	@Test
	public void proposalWithoutProjectHasUnknownCode() {
		ObsProposal q = ObsProposal.createObsProposal();
		ProposalSummaryParameters s = new ProposalSummaryParameters(q);
		s.collectInfo();
		// A proposal with no project gets the code "Unknown".
		assertEquals("Unknown", s.projectCode);
	}

	@Test
	public void relatedProposalTitleMayHoldCommas() {
		ObsProposal q = ObsProposal.createObsProposal();
		// Rows are separated by newlines, and the first row has only a code. The assertions need
		// the title to be everything between the code and the final PI field, commas included.
		q.setRelatedProposals("C1\nC2,Dust, gas and stars,Smith\nC3,Disk survey,Brown");
		ProposalSummaryParameters s = new ProposalSummaryParameters(q);
		s.collectInfo();
		assertEquals(3, s.relatedProposalInfo.size());
		assertEquals("Dust, gas and stars", s.relatedProposalInfo.get(1).title);
		assertEquals("Smith", s.relatedProposalInfo.get(1).piName);
		assertEquals("Disk survey", s.relatedProposalInfo.get(2).title);
		// Previous-proposal rows end with a publication status. The PI is the field before it, and
		// the title is the text between the code and the PI.
		q.setPreviousProposals("P1,Dust, gas and stars,Smith,published\nP2,Disk survey,Brown,none");
		// Calling collectInfo again on the same object picks up proposal changes made after the
		// first call.
		s.collectInfo();
		assertEquals(2, s.previousProposalInfo.size());
		assertEquals("Dust, gas and stars", s.previousProposalInfo.get(0).title);
		assertEquals("Smith", s.previousProposalInfo.get(0).piName);
		assertEquals("published", s.previousProposalInfo.get(0).publicationStatus);
	}

	@Test
	public void piOfTheProposalEditorIsTheSummarysPI() throws Exception {
		ObsProject p = twoGoalProject();
		// Setting the PI through the editor model's PI field must show up both in the summary and
		// in the project's getPI.
		new ObsProposalModel(p.getObsProposal()).update(null, ObsProposalEditor.PI_FID, "John Roe");
		ProposalSummaryParameters s = new ProposalSummaryParameters(p.getObsProposal());
		s.collectInfo();
		assertEquals("John Roe", s.piName);
		assertEquals("John Roe", p.getPI());
	}

	@Test
	public void theExecutiveOfTheProposalEditorIsChargedTheTimeAlsoWhenChanged() throws Exception {
		ObsProject p = twoGoalProject();
		ObsProposalModel m = new ObsProposalModel(p.getObsProposal());
		m.update(null, ObsProposalEditor.EXECUTIVE_FID, "EA");
		ProposalSummaryParameters s = new ProposalSummaryParameters(p.getObsProposal());
		s.collectInfo();
		// The single executive is charged 100% of the time.
		assertEquals("EA 100%", ProposalSummaryPdf.shares(s));
		m.update(null, ObsProposalEditor.EXECUTIVE_FID, "EU");
		// The summary is collected again after the change, and the new executive must replace the
		// old one.
		s.collectInfo();
		assertEquals("EU 100%", ProposalSummaryPdf.shares(s));
	}

	@Test
	public void onlyGoalsUsingTheAcaHaveAcaTime() throws Exception {
		InitServices.initModelSupportClasses();
		// Both goals have the same 3-arcsec resolution. Only the second is switched to the ACA, so
		// any time difference comes from that flag alone.
		ScienceGoal twelve = goal3arcsec(), aca = goal3arcsec();
		ObsProposal q = WizardPerformerTest.proposal(twelve).getObsProposal();
		// With only the 12-m goal, there is 12-m time and no 7-m or TP time.
		assertTrue(q.getTotalRequestedTime(Array.ARRAY_12M, false).getContentInUnits(Time.UNIT_S) > 0);
		assertEquals(0.0, q.getTotalRequestedTime(Array.ARRAY_7M, false).getContentInUnits(Time.UNIT_S), 0);
		assertEquals(0.0, q.getTotalRequestedTime(Array.ARRAY_TP, false).getContentInUnits(Time.UNIT_S), 0);
		aca.getPerformanceParameters().setUseACA(true);
		q.addAbstractScienceGoal(aca);
		// Adding the ACA goal brings 7-m time but still no TP time.
		assertTrue(q.getTotalRequestedTime(Array.ARRAY_7M, false).getContentInUnits(Time.UNIT_S) > 0);
		assertEquals(0.0, q.getTotalRequestedTime(Array.ARRAY_TP, false).getContentInUnits(Time.UNIT_S), 0);
	}

	private static ScienceGoal goal3arcsec() {
		// Desired and acceptable resolution are both set to 3 arcsec.
		ScienceGoal g = WizardPerformerTest.goal("Orion", 83.82, -5.39, 100.0);
		g.getPerformanceParameters().setDesiredAngularResolution(UserAngle.createUserAngle(3.0, Angle.UNIT_ARCSEC));
		g.getPerformanceParameters().setAcceptableAngularResolution(UserAngle.createUserAngle(3.0, Angle.UNIT_ARCSEC));
		return g;
	}
}

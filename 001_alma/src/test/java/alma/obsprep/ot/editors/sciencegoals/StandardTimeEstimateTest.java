package alma.obsprep.ot.editors.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.valdef.ValidateProjectTest;
import alma.valuetypes.Time;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandardTimeEstimateTest {

	@BeforeClass
	public static void data() {
		InitServices.initModelSupportClasses();
	}

	@Test
	public void estimateOfAGoalListsItsTimesAndCalibrationsPerExecution() throws Exception {
		ScienceGoal g = ValidateProjectTest.filledGoal(100);
		ValidateProjectTest.proposalWithGoal(g);
		EstimatedTimeInfoBuilder.TimeEstimateModel m = new StandardTimeEstimate().generateTimeEstimateModel(g);
		List<String> rows = new ArrayList<String>();
		for (List<String[]> c : m.getClusters()) for (String[] kv : c) rows.add(kv[0] + " = " + kv[1]);
		assertTrue(rows.toString(), rows.contains("Number of SB executions = 3"));
		assertTrue(rows.toString(), rows.contains("Total time to complete SB = 2.07 h"));
		// bandpass once per session of three executions
		assertTrue(rows.toString(), rows.contains("&nbsp;0.33 x Amplitude/bandpass = 1.67 min"));
		assertEquals("<h3>2.07 h</h3>", m.getHeader().get(m.getHeader().size() - 1)[1]);
	}

	@Test
	public void projectSummaryListsEachGoalAndTheTotalsWithoutACATimeForA12mGoal() throws Exception {
		ScienceGoal b3 = ValidateProjectTest.filledGoal(100);
		b3.setName("Band 3");
		ObsProject p = ValidateProjectTest.proposalWithGoal(b3);
		ScienceGoal b7 = ValidateProjectTest.filledGoal(345);
		b7.setName("Band 7");
		p.getObsProposal().addAbstractScienceGoal(b7);
		assertEquals(0.0, p.getObsProposal().getTotalRequestedTime(Array.ARRAY_7M, true).getContentInUnits(Time.UNIT_S), 0);
		assertEquals(0.0, p.getObsProposal().getTotalRequestedTime(Array.ARRAY_TP, true).getContentInUnits(Time.UNIT_S), 0);
		String html = ProjectTimeSummary.describe(p);
		assertTrue(html, html.contains("<tr><td>Band 3</td><td>2.07 h</td><td>0.00 s</td><td>0.00 s</td><td>2.07 h</td></tr>"));
		assertTrue(html, html.contains("<tr><td>Band 7</td><td>11.30 h</td>"));
		assertTrue(html, html.contains("<tr><td><b>Project total</b></td><td><b>13.37 h</b></td>"));
		assertTrue(html, html.contains("&nbsp;0.36 x Amplitude/bandpass"));
		ScienceGoal empty = ScienceGoal.createScienceGoal();
		empty.setName("Empty");
		p.getObsProposal().addAbstractScienceGoal(empty);
		html = ProjectTimeSummary.describe(p);
		assertTrue(html, html.contains("<tr><td>Empty</td><td colspan=4>The representative frequency is not set</td></tr>"));
		assertTrue(html, html.contains("<tr><td><b>Project total</b></td><td><b>13.37 h</b></td>"));
		assertTrue(html, html.contains("<h3>Empty</h3><html> No array configuration can be determined"));
	}
}

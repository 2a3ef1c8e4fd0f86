/*
 * Checks the time breakdown StandardTimeEstimate builds for one goal and the HTML table that
 * ProjectTimeSummary.describe builds for a whole project. The goals come from
 * ValidateProjectTest.filledGoal at 100 or 345 GHz. The expected values are fixed formatted
 * strings, so any change in rounding, units or markup breaks these tests. Each assertion passes
 * the whole output as its message so a failure prints what was produced. The project tables have
 * one row per goal, with columns for name, 12-m time, 7-m time, TP time and total, followed by a
 * bold project-total row.
 */
package alma.obsprep.ot.editors.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.valdef.ValidateProjectTest;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.valuetypes.Angle;
import alma.valuetypes.Time;
import alma.valuetypes.UserAngle;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandardTimeEstimateTest {

	@BeforeClass
	public static void data() {
		// Runs once before all tests in the class.
		InitServices.initModelSupportClasses();
	}

	@Test
	public void estimateOfAGoalListsItsTimesAndCalibrationsPerExecution() throws Exception {
		ScienceGoal g = ValidateProjectTest.filledGoal(100);
		ValidateProjectTest.proposalWithGoal(g);
		EstimatedTimeInfoBuilder.TimeEstimateModel m = new StandardTimeEstimate().generateTimeEstimateModel(g);
		List<String> rows = new ArrayList<String>();
		// Flattens every cluster into "label = value" rows so a label and its value can be matched
		// together.
		for (List<String[]> c : m.getClusters()) for (String[] kv : c) rows.add(kv[0] + " = " + kv[1]);
		assertTrue(rows.toString(), rows.contains("Number of SB executions = 3"));
		assertTrue(rows.toString(), rows.contains("Total time to complete SB = 2.07 h"));
		// bandpass once per session of three executions
		assertTrue(rows.toString(), rows.contains("&nbsp;0.33 x Amplitude/bandpass = 1.67 min"));
		// The last header row's second cell holds the total, wrapped in an h3 element.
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
		// A 12-m goal with no ACA requested contributes nothing to the 7-m or TP totals.
		assertEquals(0.0, p.getObsProposal().getTotalRequestedTime(Array.ARRAY_7M, true).getContentInUnits(Time.UNIT_S), 0);
		assertEquals(0.0, p.getObsProposal().getTotalRequestedTime(Array.ARRAY_TP, true).getContentInUnits(Time.UNIT_S), 0);
		String html = ProjectTimeSummary.describe(p);
		// The 7-m and TP cells show 0.00 s, and the total equals the 12-m time.
		assertTrue(html, html.contains("<tr><td>Band 3</td><td>2.07 h</td><td>0.00 s</td><td>0.00 s</td><td>2.07 h</td></tr>"));
		assertTrue(html, html.contains("<tr><td>Band 7</td><td>11.30 h</td>"));
		// 2.07 h + 11.30 h = 13.37 h.
		assertTrue(html, html.contains("<tr><td><b>Project total</b></td><td><b>13.37 h</b></td>"));
		// The Band 7 goal's bandpass fraction is 0.36, not the 0.33 of the Band 3 goal.
		assertTrue(html, html.contains("&nbsp;0.36 x Amplitude/bandpass"));
	}

	@Test
	public void the12mTimeOfAGoalNeedingACompactConfigurationIsTheEstimatesTotal() throws Exception {
		ScienceGoal g = ValidateProjectTest.filledGoal(100);
		g.setName("Two configurations");
		// at 0.5 arcsec a largest scale of 10 arcsec needs the compact configuration too
		g.getPerformanceParameters().setDesiredAngularResolution(UserAngle.createUserAngle(0.5, Angle.UNIT_ARCSEC));
		g.getPerformanceParameters().setDesiredLargestScale(Angle.createAngleArcsec(10.0));
		ObsProject p = ValidateProjectTest.proposalWithGoal(g);
		EstimatedTimeInfoBuilder.TimeEstimateModel m = new StandardTimeEstimate().generateTimeEstimateModel(g);
		// Strips the h3 tags so the header total can be compared with the table cells.
		String total = m.getHeader().get(m.getHeader().size() - 1)[1].replaceAll("</?h3>", "");
		String html = ProjectTimeSummary.describe(p);
		assertTrue(html, html.contains("<tr><td>Two configurations</td><td>" + total + "</td><td>0.00 s</td><td>0.00 s</td><td>" + total + "</td></tr>"));
		assertTrue(html, html.contains("Time required for additional 12-m"));
		// Computes the 12-m time directly with the calculator; the proposal's total must match it
		// to within a microsecond.
		ObservingTimeCalculator c = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(g));
		assertEquals(c.getTotalRequestedTime(Array.ARRAY_12M, true, true, g).getContentInUnits(Time.UNIT_S),
				p.getObsProposal().getTotalRequestedTime(Array.ARRAY_12M, true).getContentInUnits(Time.UNIT_S), 1e-6);
	}

	@Test
	public void theTotalOfAFullPolarisationGoalIsTheEstimatesTotal() throws Exception {
		ScienceGoal g = ValidateProjectTest.filledGoal(100);
		g.setName("Full polarisation");
		g.getSpectralSetupParameters().setPolarisation(SpectralSetupParameters.POLARISATION_FULL);
		ObsProject p = ValidateProjectTest.proposalWithGoal(g);
		EstimatedTimeInfoBuilder.TimeEstimateModel m = new StandardTimeEstimate().generateTimeEstimateModel(g);
		// The total in the estimate is 3.00 h here, not the 2.07 h of the plain goal.
		assertEquals("<h3>3.00 h</h3>", m.getHeader().get(m.getHeader().size() - 1)[1]);
		String html = ProjectTimeSummary.describe(p);
		// the 12 m cell keeps the array's time; the goal's total is the polarisation minimum
		assertTrue(html, html.contains("<tr><td>Full polarisation</td><td>2.46 h</td><td>0.00 s</td><td>0.00 s</td><td>3.00 h</td></tr>"));
		// The project's 12-m column sums to 2.46 h while its total column sums to 3.00 h, so the
		// totals row adds each column separately.
		assertTrue(html, html.contains("<tr><td><b>Project total</b></td><td><b>2.46 h</b></td><td><b>0.00 s</b></td><td><b>0.00 s</b></td><td><b>3.00 h</b></td></tr>"));
	}

	@Test
	public void projectSummaryShowsGoalsAfterARefusedEstimateAndKeepsTheTimesOfArraysNotRefused() throws Exception {
		// 4 arcsec is coarser than the most compact 12-m configuration at 100 GHz: table and details refuse it
		ScienceGoal coarse = ValidateProjectTest.filledGoal(100);
		coarse.setName("Coarse");
		coarse.getPerformanceParameters().setDesiredAngularResolution(UserAngle.createUserAngle(4, Angle.UNIT_ARCSEC));
		coarse.getPerformanceParameters().setDesiredLargestScale(Angle.createAngle(40, Angle.UNIT_ARCSEC));
		coarse.getPerformanceParameters().setUseACA(true);
		ObsProject p = ValidateProjectTest.proposalWithGoal(coarse);
		// at 1 arcsec the 12-m configuration is too extended for the ACA: the 7 m time is refused
		ScienceGoal aca = ValidateProjectTest.filledGoal(100);
		aca.setName("With ACA");
		aca.getPerformanceParameters().setUseACA(true);
		p.getObsProposal().addAbstractScienceGoal(aca);
		ScienceGoal b7 = ValidateProjectTest.filledGoal(345);
		b7.setName("Band 7");
		p.getObsProposal().addAbstractScienceGoal(b7);
		String html = ProjectTimeSummary.describe(p);
		// A refused goal gets one message cell spanning all four time columns.
		assertTrue(html, html.contains("<tr><td>Coarse</td><td colspan=4>The desired angular resolution (4.00 arcsec) is outside"));
		// Only the 7-m cell carries the refusal; the 12-m time and the total stay at 2.07 h.
		assertTrue(html, html.contains("<tr><td>With ACA</td><td>2.07 h</td><td>ACA invalid with this configuration</td><td>0.00 s</td><td>2.07 h</td></tr>"));
		// With ACA 2.07 h + Band 7 11.30 h = 13.37 h: the refused goal adds nothing to the total.
		assertTrue(html, html.contains("<tr><td><b>Project total</b></td><td><b>13.37 h</b></td>"));
		// The details section explains the refused goal in words and still gives the other goals
		// their tables.
		assertTrue(html, html.contains("<h3>Coarse</h3> No array configuration can be determined"));
		assertTrue(html, html.contains("<h3>Band 7</h3><table>"));
		// The first "</html>" must sit at the very end, so the document is closed exactly once and
		// nothing follows it.
		assertEquals(html, html.length() - "</html>".length(), html.indexOf("</html>"));
	}
}

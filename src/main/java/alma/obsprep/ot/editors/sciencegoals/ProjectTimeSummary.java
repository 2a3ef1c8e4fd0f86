package alma.obsprep.ot.editors.sciencegoals;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.util.TextUtils;
import alma.valuetypes.Time;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The time summary of a project: per science goal (proposal and program, descoped ones left out)
 * the time each array needs (12 m with a compact configuration's; or the message of one it
 * refuses), the project's totals, and each goal's estimate as {@link StandardTimeEstimate} gives
 * it, or the message of an estimate it refuses.
 */
public class ProjectTimeSummary {

	/**
	 * The column order follows this array. The totals use the same indexes, plus one more slot for
	 * the overall total.
	 */
	private static final Array[] ARRAYS = { Array.ARRAY_12M, Array.ARRAY_7M, Array.ARRAY_TP };

	/** The summary of the project as an HTML page. */
	public static String describe(ObsProject project) throws UnknownEntityException {
		List<ScienceGoal> goals = new ArrayList<ScienceGoal>();
		// The proposal may be absent, but the program is always read.
		if (project.getObsProposal() != null) {
			goals.addAll(Arrays.asList(project.getObsProposal().getAbstractScienceGoalScienceGoal()));
		}
		goals.addAll(Arrays.asList(project.getObsProgram().getAbstractScienceGoalScienceGoal()));
		// Descoped goals are removed before the empty check, so a project with only descoped goals
		// reports that it has none.
		goals.removeIf(ScienceGoal::getIsDescoped);
		StringBuilder sb = new StringBuilder("<html><body><h2>Project time summary</h2>");
		if (goals.isEmpty()) {
			return sb.append("The project has no science goals.</body></html>").toString();
		}
		sb.append("<table border=1 cellspacing=0 cellpadding=3><tr><th>Science goal</th><th>12 m</th><th>7 m</th><th>TP</th><th>Total</th></tr>");
		// With three arrays this holds four sums: 12 m, 7 m, TP, then Total.
		double[] totals = new double[ARRAYS.length + 1];
		StringBuilder details = new StringBuilder();
		for (ScienceGoal g : goals) {
			sb.append("<tr><td>").append(g.getNameOrDefault()).append("</td>");
			// Each array's time is taken on its own: one it refuses leaves the others in the row and the totals.
			ObservingTimeCalculator c = new ObservingTimeCalculator(new ObservingTimeCalculator.Builder().scienceGoal(g));
			StringBuilder cells = new StringBuilder();
			String refused = null;
			boolean timed = false;
			double rowTotal = 0;
			for (int i = 0; i < ARRAYS.length; i++) {
				try {
					// Times are summed in seconds so that different arrays add up. They are
					// formatted only for display.
					double t = c.getTotalRequestedTime(ARRAYS[i], true, true, g).getContentInUnits(Time.UNIT_S);
					totals[i] += t;
					rowTotal += t;
					timed = true;
					cells.append("<td>").append(format(t)).append("</td>");
				} catch (InvalidObsProgramParametersException e) {
					// Only the first refusal is kept. It fills the whole row when no array could
					// be timed.
					if (refused == null) {
						refused = e.getMessage();
					}
					cells.append("<td>").append(e.getMessage()).append("</td>");
				}
			}
			EstimatedTimeInfoBuilder.TimeEstimateModel estimate = null;
			String estimateRefused = null;
			try {
				estimate = new StandardTimeEstimate().generateTimeEstimateModel(g);
			} catch (UnableToGenerateTimeEstimateException e) {
				estimateRefused = e.getMessage();
			}
			if (timed) {
				// the goal's total as its estimate gives it (polarisation minimum, compact and ACA times)
				if (estimate != null) {
					// The row total is replaced by the estimate's total. The Total cell can then
					// differ from the sum of its row, and the project Total from the sum of the
					// array columns.
					rowTotal = estimate.getTotalTime().getContentInUnits(Time.UNIT_S);
				}
				totals[ARRAYS.length] += rowTotal;
				sb.append(cells).append("<td>").append(format(rowTotal)).append("</td>");
			} else {
				// colspan 4 spans the three array cells and Total, so the row has as many cells as
				// the header.
				sb.append("<td colspan=4>").append(refused).append("</td>");
			}
			sb.append("</tr>");
			details.append("<h3>").append(g.getNameOrDefault()).append("</h3>");
			// Exactly one of estimate and estimateRefused is set here, because the catch is the
			// only path that leaves estimate null.
			details.append(stripPage(estimate != null ? EstimatedTimeInfoBuilder.toHtml(estimate) : estimateRefused));
		}
		sb.append("<tr><td><b>Project total</b></td>");
		for (double t : totals) {
			sb.append("<td><b>").append(format(t)).append("</b></td>");
		}
		return sb.append("</tr></table>").append(details).append("</body></html>").toString();
	}

	/** The text without its html and body tags, whose ends would end the summary's page. */
	private static String stripPage(String html) {
		// This matches only bare tags, such as <html> and </body>. A tag with attributes is left
		// in place.
		return html.replaceAll("</?(html|body)>", "");
	}

	private static String format(double seconds) {
		return TextUtils.format(Time.createTimeSec(seconds).convertToFriendlyUnit(), 2);
	}
}

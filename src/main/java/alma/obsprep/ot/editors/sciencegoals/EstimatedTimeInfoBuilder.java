package alma.obsprep.ot.editors.sciencegoals;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.services.experts.ScienceGoalConfigurations;
import alma.valuetypes.Time;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the time estimate report of a science goal as HTML, from a TimeEstimateModel.
 */
public class EstimatedTimeInfoBuilder {

	/**
	 * The content of a time estimate report: header lines, then a block of lines per source
	 * cluster. Each line is a key and a value, either may hold HTML.
	 */
	public static class TimeEstimateModel {

		private final List<String[]> header = new ArrayList<String[]>();
		private final List<List<String[]>> clusters = new ArrayList<List<String[]>>();
		/**
		 * Lines added since the last commit are not part of getClusters, so toHtml leaves them out
		 * until commitClusterSpecificData is called.
		 */
		private List<String[]> currentCluster = new ArrayList<String[]>();
		private ScienceGoal clusterScienceGoal;
		private ScienceGoalConfigurations<?> scienceGoalConfigurations;
		/**
		 * The default is 600 wide by 950 high.
		 */
		private Dimension dialogWindowDimensions = new Dimension(600, 950);
		private Time totalTime;

		public void addToHeader(String key, String value) {
			header.add(new String[] { key, value });
		}

		public void addClusterSpecificKeyValuePair(String key, String value) {
			currentCluster.add(new String[] { key, value });
		}

		/** Closes the block of the current cluster; the next lines start a new one. */
		public void commitClusterSpecificData() {
			// Committing an empty block still adds a cluster, which is rendered as an empty table.
			clusters.add(currentCluster);
			currentCluster = new ArrayList<String[]>();
		}

		public void setClusterSpecificScienceGoal(ScienceGoal scienceGoal) {
			clusterScienceGoal = scienceGoal;
		}

		public ScienceGoal getClusterSpecificScienceGoal() {
			return clusterScienceGoal;
		}

		public void setScienceGoalConfigurations(ScienceGoalConfigurations<?> configurations) {
			scienceGoalConfigurations = configurations;
		}

		public ScienceGoalConfigurations<?> getScienceGoalConfigurations() {
			return scienceGoalConfigurations;
		}

		public void setDialogWindowDimensions(Dimension dimensions) {
			dialogWindowDimensions = dimensions;
		}

		public Dimension getDialogWindowDimensions() {
			return dialogWindowDimensions;
		}

		/** The science goal's total time, as the header shows it. */
		public void setTotalTime(Time time) {
			totalTime = time;
		}

		public Time getTotalTime() {
			return totalTime;
		}

		public List<String[]> getHeader() {
			return header;
		}

		/**
		 * Both getters return the live lists, so changes made through them show up in the report.
		 */
		public List<List<String[]>> getClusters() {
			return clusters;
		}
	}

	/** The report as an HTML page: the header table, then one table per cluster. */
	public static String toHtml(TimeEstimateModel model) {
		StringBuilder sb = new StringBuilder("<html><body>");
		appendTable(sb, model.getHeader());
		int n = 1;
		for (List<String[]> cluster : model.getClusters()) {
			// Headings appear only with two or more clusters and are numbered from 1. A single
			// cluster's table follows the header with no heading.
			if (model.getClusters().size() > 1) {
				sb.append("<h3>Cluster ").append(n++).append("</h3>");
			}
			appendTable(sb, cluster);
		}
		return sb.append("</body></html>").toString();
	}

	private static void appendTable(StringBuilder sb, List<String[]> lines) {
		sb.append("<table>");
		for (String[] kv : lines) {
			// Keys and values are appended as they are, so HTML in them is rendered. A null part
			// appears as the text "null".
			sb.append("<tr><td>").append(kv[0]).append("</td><td>").append(kv[1]).append("</td></tr>");
		}
		sb.append("</table>");
	}
}

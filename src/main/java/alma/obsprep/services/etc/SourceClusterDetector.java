package alma.obsprep.services.etc;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.valuetypes.SkyCoordinates;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Splits a goal's sources into clusters observed together: sources closer than
 * {@link #CLUSTER_RADIUS_DEG} to any source of a cluster join it (single linkage). Sources
 * without absolute coordinates join the first cluster.
 */
public class SourceClusterDetector {

	/**
	 * Inclusive: sources exactly this far apart join the same cluster.
	 */
	public static final double CLUSTER_RADIUS_DEG = 10.0;

	private final ScienceGoal scienceGoal;

	public SourceClusterDetector(ScienceGoal scienceGoal) {
		if (scienceGoal == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: scienceGoal");
		}
		this.scienceGoal = scienceGoal;
	}

	/** Angular distance in degrees between two J2000 points (deg). */
	static double separationDeg(Point2D.Double a, Point2D.Double b) {
		double d1 = Math.toRadians(a.y), d2 = Math.toRadians(b.y), dra = Math.toRadians(a.x - b.x);
		// Spherical law of cosines, x being right ascension and y declination.
		double c = Math.sin(d1) * Math.sin(d2) + Math.cos(d1) * Math.cos(d2) * Math.cos(dra);
		// Rounding can push c just past ±1, where acos gives NaN; clamping makes two equal points
		// give 0.
		return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c))));
	}

	/** Cluster of each target, numbered from 0 in the order of the targets. */
	int[] clusterOfTargets() {
		TargetParameters[] tps = scienceGoal.getTargetParameters();
		Point2D.Double[] points = new Point2D.Double[tps.length];
		for (int i = 0; i < tps.length; i++) {
			SkyCoordinates c = tps[i].getSourceCoordinates();
			points[i] = (c != null && c.isAbsoluteCoordinates()) ? c.getAbsoluteSkyPointInJ2000Deg() : null;
		}
		int[] cluster = new int[tps.length];
		// -1 marks a target not yet in a cluster.
		java.util.Arrays.fill(cluster, -1);
		int next = 0;
		for (int i = 0; i < tps.length; i++) {
			if (cluster[i] >= 0 || points[i] == null) {
				continue;
			}
			cluster[i] = next++;
			// grow the cluster of i breadth first
			List<Integer> queue = new ArrayList<Integer>(Collections.singletonList(i));
			while (!queue.isEmpty()) {
				int k = queue.remove(0);
				for (int j = 0; j < tps.length; j++) {
					// Distance is to the dequeued member k, not to the seed i: A–B 8 and B–C 8
					// degrees put A, B and C together though A–C is 16.
					if (cluster[j] < 0 && points[j] != null && separationDeg(points[k], points[j]) <= CLUSTER_RADIUS_DEG) {
						cluster[j] = cluster[i];
						queue.add(j);
					}
				}
			}
		}
		// Targets without absolute coordinates fall into cluster 0; if no target has any, all land
		// there and there is one cluster.
		for (int i = 0; i < tps.length; i++) {
			if (cluster[i] < 0) {
				cluster[i] = 0;
			}
		}
		return cluster;
	}

	/**
	 * The goal itself when its sources form one cluster; else one copy of the goal per cluster,
	 * holding that cluster's targets and marked with the cluster's index.
	 */
	public Collection<ScienceGoal> splitScienceGoalIntoSourceClusters() throws InvalidObsProgramParametersException {
		if (scienceGoal.getTargetParametersCount() == 0) {
			throw new InvalidObsProgramParametersException("The science goal " + scienceGoal.getNameOrDefault() + " has no sources");
		}
		int[] cluster = clusterOfTargets();
		int n = 0;
		for (int c : cluster) {
			n = Math.max(n, c + 1);
		}
		// One cluster returns the goal itself, not a copy.
		if (n <= 1) {
			return Collections.singletonList(scienceGoal);
		}
		List<ScienceGoal> ret = new ArrayList<ScienceGoal>();
		for (int c = 0; c < n; c++) {
			ScienceGoal copy = scienceGoal.deepCopy();
			TargetParameters[] copies = copy.getTargetParameters();
			for (int i = copies.length - 1; i >= 0; i--) {
				// cluster[i] is matched to the copy's i-th target, so this relies on the deep copy
				// keeping the targets' order.
				if (cluster[i] != c) {
					copy.removeTargetParameters(copies[i]);
				}
			}
			copy.setClusterIndex(c);
			ret.add(copy);
		}
		return ret;
	}
}

package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;

/**
 * Tidies a generated SchedBlock: targets share one spectral spec where their specs are equal,
 * and the ordered targets of each group are numbered 1, 2, ... in their order.
 */
public class SchedBlockConsolidator {

	/**
	 * Holds static methods only and cannot be instantiated.
	 */
	private SchedBlockConsolidator() {
	}

	public static void consolidate(SchedBlock sb) {
		if (sb == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: sb");
		for (Target t : sb.getTarget()) {
			SpectralSpec same = findEquivalentSpectralSpec(sb, t.getSpectralSpec());
			// A target whose spec has no equal among the SchedBlock's specs keeps its own spec.
			if (same != null && same != t.getSpectralSpec()) {
				t.setSpectralSpec(same);
			}
		}
		for (ObservingGroup og : sb.getObservingGroup()) {
			// Numbering restarts at 1 in every observing group.
			int index = 0;
			for (OrderedTarget ot : og.getOrderedTarget()) {
				ot.setIndex(++index);
			}
		}
	}

	/** The first spectral spec of the SchedBlock equal to ss (ss itself if it is there), or null. */
	public static SpectralSpec findEquivalentSpectralSpec(SchedBlock sb, SpectralSpec ss) {
		if (ss == null) return null;
		for (SpectralSpec s : sb.getSpectralSpec()) {
			if (isEquivalent(s, ss)) return s;
		}
		return null;
	}

	/** Equal settings: the same XML apart from the part ids and names. */
	public static boolean isEquivalent(SpectralSpec a, SpectralSpec b) {
		if (a == b) return true;
		if (a == null || b == null) return false;
		try {
			return canonical(a.toXml()).equals(canonical(b.toXml()));
		} catch (IllegalStateException e) {
			// A spec whose XML cannot be produced is equivalent only to itself.
			return false;
		}
	}

	private static String canonical(String xml) {
		// Removes entityPartId and name attributes and name elements, so two specs that differ
		// only in these compare as equal.
		return xml.replaceAll("\\s(entityPartId|name)=\"[^\"]*\"", "").replaceAll("<name>[^<]*</name>", "");
	}
}

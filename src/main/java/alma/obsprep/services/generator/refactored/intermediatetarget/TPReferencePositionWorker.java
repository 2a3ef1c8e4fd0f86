package alma.obsprep.services.generator.refactored.intermediatetarget;

import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.Reference;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.services.generator.refactored.targetcreator.FieldSourceWorkerUtils;
import alma.valuetypes.Time;

/**
 * Sets up the off-source reference position of total power on-the-fly maps.
 */
public class TPReferencePositionWorker {

	/** Distance of the reference from the map edge, in primary beams. */
	private static final double BEAMS_OFF_MAP = 3.0;

	private TPReferencePositionWorker() {
	}

	/**
	 * Gives the target's field source a reference outside its map (half the map extent plus three
	 * beams off in longitude), unless a reference off the source is there already; existing
	 * references get the standard sub-scan duration.
	 */
	public static void setupReferencePosition(Target target) {
		FieldSource fs = target.getFieldSource();
		// Without a field source there is nothing to set up, and no reference is added.
		if (fs == null) return;
		boolean offSourceReference = false;
		for (Reference reference : fs.getReference()) {
			// Every existing reference gets the standard sub-scan duration, whether or not it is
			// off source.
			reference.setSubScanDuration(Time.createTimeSec(FieldSourceWorkerUtils.REFERENCE_SUBSCAN_SEC));
			// A reference counts as off source if either coordinate is non-zero. An empty
			// reference list leaves this false.
			offSourceReference |= !reference.getReferenceCoordinates().getLongitude().isZero()
					|| !reference.getReferenceCoordinates().getLatitude().isZero();
		}
		if (!offSourceReference) {
			double halfExtent = FieldSourceWorkerUtils.patternHalfExtentArcsec(fs.getFieldPattern());
			double beam = FieldSourceWorkerUtils.beamArcsec(target.getSpectralSpec());
			// The reference is offset in longitude only. For example, a half extent of 60" with a
			// 25" beam gives 60 + 3 * 25 = 135".
			fs.addReference(FieldSourceWorkerUtils.createReference(halfExtent + BEAMS_OFF_MAP * beam, 0.0));
		}
	}
}

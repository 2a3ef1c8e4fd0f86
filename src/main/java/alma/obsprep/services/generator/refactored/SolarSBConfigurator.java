/*
 * Rewrites a SchedBlock in place for solar observing. Every correlator configuration of its
 * spectral specs gets fixed channel-average and integration durations, and a dump duration as well
 * when it is a BL configuration. Every science parameters entry gets a fixed sub-scan duration.
 * Construct with the SchedBlock, then call configureSBForSolar.
 */
package alma.obsprep.services.generator.refactored;

import alma.obsprep.bo.schedblock.AbstractCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.BLCorrelatorConfiguration;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.ScienceParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.valuetypes.Time;

/**
 * Adapts a generated SchedBlock to solar observing: short correlator integrations to follow the
 * changing Sun and fixed science sub-scans.
 */
public class SolarSBConfigurator {

	/**
	 * Each step is a whole multiple of the one before: 5 dumps of 0.192 s make 0.96 s, and two of
	 * those make 1.92 s.
	 */
	public static final double DUMP_SEC = 0.192;
	public static final double CHANNEL_AVERAGE_SEC = 0.96;
	public static final double INTEGRATION_SEC = 1.92;
	public static final double SCIENCE_SUBSCAN_SEC = 30.0;

	private final SchedBlock sb;

	public SolarSBConfigurator(SchedBlock sb) {
		if (sb == null)
			throw new NullPointerException("Illegal argument. The argument cannot be null: sb");
		this.sb = sb;
	}

	public void configureSBForSolar() {
		for (SpectralSpec ss : sb.getSpectralSpec()) {
			AbstractCorrelatorConfiguration cc = ss.getAbstractCorrelatorConfiguration();
			// Spectral specs without a correlator configuration are left unchanged.
			if (cc != null) {
				if (cc instanceof BLCorrelatorConfiguration) {
					((BLCorrelatorConfiguration) cc).setDumpDuration(Time.createTimeSec(DUMP_SEC));
				}
				cc.setChannelAverageDuration(Time.createTimeSec(CHANNEL_AVERAGE_SEC));
				cc.setIntegrationDuration(Time.createTimeSec(INTEGRATION_SEC));
			}
		}
		for (Target t : sb.getTarget()) {
			if (t.hasScienceParameters()) {
				for (ScienceParameters sp : t.getScienceParametersList()) {
					sp.setSubScanDuration(Time.createTimeSec(SCIENCE_SUBSCAN_SEC));
				}
			}
		}
	}
}

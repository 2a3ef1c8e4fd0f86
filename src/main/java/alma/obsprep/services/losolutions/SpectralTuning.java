/*
 * Works out the LO tuning of a science goal's spectral setup and renders it as an HTML fragment.
 * Each baseband's centre is the midpoint of its lowest and highest window centre frequencies.
 * These centres go to the LO solver, which returns the LO1 sky frequency and one LO2 entry per
 * baseband, printed as a table. If the solver throws LOSolutionException, its message is shown in
 * place of the table.
 */
package alma.obsprep.services.losolutions;

import alma.Control.LO2Parameters;
import alma.Control.SkyFreqSideband;
import alma.Control.TuningParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The tuning of a science goal's spectral setup as the LO solver ({@link OTLOsolutions}) finds
 * it: the LO1 sky frequency and, per baseband, its sideband, IF and LO2; or the solver's message
 * when no tuning fits.
 */
public class SpectralTuning {

	/** The tuning of the goal's spectral setup as an HTML page. */
	public static String describe(ScienceGoal goal) {
		StringBuilder sb = new StringBuilder("<html><body><h3>Spectral tuning of ").append(goal.getNameOrDefault()).append("</h3>");
		SpectralSetupParameters ssp = goal.getSpectralSetupParameters();
		// One centre per baseband, in the order the baseband map's values iterate. Row numbers and
		// the LO2 pairing below follow this order.
		List<Frequency> centres = new ArrayList<Frequency>();
		for (List<ScienceSpectralWindow> windows : ssp.getBasebands().values()) {
			Frequency min = null, max = null;
			for (ScienceSpectralWindow w : windows) {
				Frequency c = w.getCenterFrequency();
				if (min == null || c.isLessThan(min)) min = c;
				if (max == null || c.isGreaterThan(max)) max = c;
			}
			// Midpoint of the extreme window centres, not of the window edges. For example,
			// windows centred at 101, 102 and 105 GHz give 103 GHz.
			centres.add(min.plus(max).half());
		}
		// With no basebands the solver is never created or called.
		if (centres.isEmpty()) {
			return sb.append("The spectral setup has no spectral windows.</body></html>").toString();
		}
		OTLOsolutions solver = OTLOsolutions.createOTLOsolutions();
		try {
			solver.setBasebandCenterFrequencies(centres.toArray(new Frequency[centres.size()]),
					ssp.getIsSkyFrequency() ? Velocity.createVelocity() : ssp.getSourceVelocity());
			TuningParameters t = solver.computeSolutions();
			// Frequencies are divided by 1e9 to print GHz. The band number is the enum value
			// counted from ALMA_RB_01, so ALMA_RB_01 prints 1.
			sb.append(String.format(Locale.ROOT, "LO1 (sky): <b>%.3f GHz</b> in band %d<br>", solver.LO1Freq(t) / 1e9,
					t.receiverBand.value() - alma.ReceiverBandMod.ReceiverBand._ALMA_RB_01 + 1));
			sb.append("<table border=1 cellspacing=0 cellpadding=3><tr><th>Baseband</th><th>Centre (GHz)</th>"
					+ "<th>Sideband</th><th>IF (GHz)</th><th>LO2 (GHz)</th></tr>");
			// Row i pairs the solver's LO2[i] with centres[i] by index.
			for (int i = 0; i < t.LO2.length; i++) {
				LO2Parameters lo2 = t.LO2[i];
				// Any sideband value other than USB or LSB is shown as DSB.
				String side = lo2.skyFreqSideband.value() == SkyFreqSideband._USB ? "USB"
						: lo2.skyFreqSideband.value() == SkyFreqSideband._LSB ? "LSB" : "DSB";
				sb.append(String.format(Locale.ROOT, "<tr><td>%d</td><td>%.3f</td><td>%s</td><td>%.3f</td><td>%.3f</td></tr>", i + 1,
						centres.get(i).getContentInGHz(), side, solver.IFfrequency(lo2) / 1e9, solver.getLO2Freq(lo2) / 1e9));
			}
			sb.append("</table>");
		} catch (LOSolutionException e) {
			sb.append("No tuning fits: ").append(e.getMessage());
		}
		// The closing tags are appended on both the success path and the failure path.
		return sb.append("</body></html>").toString();
	}
}

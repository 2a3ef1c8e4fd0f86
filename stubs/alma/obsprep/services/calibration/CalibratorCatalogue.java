package alma.obsprep.services.calibration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the calibrator catalogue server: a small file of calibrators (stubs/calibrators.csv,
 * or the file named by the system property calibrator.catalogue) with positions and fluxes, which
 * answers catalogue queries: the calibrators of a calibration kind within a radius of a position,
 * nearest first.
 */
public class CalibratorCatalogue {

	/** A calibrator of the catalogue. */
	public static class Calibrator {
		public final String name;
		public final double raDeg, decDeg;
		private final double flux100GHz, spectralIndex;

		Calibrator(String name, double raDeg, double decDeg, double flux100GHz, double spectralIndex) {
			this.name = name;
			this.raDeg = raDeg;
			this.decDeg = decDeg;
			this.flux100GHz = flux100GHz;
			this.spectralIndex = spectralIndex;
		}

		/** Flux density in Jy at freqGHz. */
		public double getFluxJy(double freqGHz) {
			return flux100GHz * Math.pow(freqGHz / 100.0, spectralIndex);
		}
	}

	/** A calibrator found by a query, with its distance from the query's centre and its flux there. */
	public static class Match {
		public final Calibrator calibrator;
		public final double distanceDeg, fluxJy;

		Match(Calibrator calibrator, double distanceDeg, double fluxJy) {
			this.calibrator = calibrator;
			this.distanceDeg = distanceDeg;
			this.fluxJy = fluxJy;
		}
	}

	private static CalibratorCatalogue instance;

	private final List<Calibrator> calibrators = new ArrayList<>();

	/** The catalogue of the file named by calibrator.catalogue (default stubs/calibrators.csv). */
	public static synchronized CalibratorCatalogue getInstance() throws IOException {
		if (instance == null) {
			try (Reader r = new FileReader(System.getProperty("calibrator.catalogue", "stubs/calibrators.csv"))) {
				instance = new CalibratorCatalogue(r);
			}
		}
		return instance;
	}

	/** Reads rows "name,raDeg,decDeg,flux100GHz,spectralIndex"; lines starting with # are skipped. */
	public CalibratorCatalogue(Reader in) throws IOException {
		BufferedReader r = new BufferedReader(in);
		for (String line = r.readLine(); line != null; line = r.readLine()) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split(",");
			calibrators.add(new Calibrator(f[0].trim(), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]), Double.parseDouble(f[4])));
		}
	}

	/** The least flux (Jy, at the observing frequency) a calibrator of that kind needs. */
	static double minimumFluxJy(CalType kind) {
		switch (kind) {
		case Bandpass:
		case Polarization:
			return 1.0;
		case Amplitude:
		case Pointing:
			return 0.5;
		case Phase:
			return 0.1;
		case Delay:
			return 0.05;
		default:
			return 0;
		}
	}

	/**
	 * The calibrators bright enough for kind at freqGHz within radiusDeg of (raDeg, decDeg),
	 * nearest first (of equal distance the brighter first), at most maxSources (all if not above 0).
	 */
	public List<Match> query(double raDeg, double decDeg, double radiusDeg, CalType kind, double freqGHz, int maxSources) {
		List<Match> found = new ArrayList<>();
		for (Calibrator c : calibrators) {
			double d = separationDeg(raDeg, decDeg, c.raDeg, c.decDeg);
			double flux = c.getFluxJy(freqGHz);
			if (d <= radiusDeg && flux >= minimumFluxJy(kind)) {
				found.add(new Match(c, d, flux));
			}
		}
		found.sort(Comparator.comparingDouble((Match m) -> m.distanceDeg).thenComparing(m -> -m.fluxJy));
		return maxSources > 0 && found.size() > maxSources ? new ArrayList<>(found.subList(0, maxSources)) : found;
	}

	/** Great-circle distance in degrees. */
	static double separationDeg(double ra1, double dec1, double ra2, double dec2) {
		double d1 = Math.toRadians(dec1), d2 = Math.toRadians(dec2), dra = Math.toRadians(ra2 - ra1);
		double a = Math.pow(Math.sin((d2 - d1) / 2), 2) + Math.cos(d1) * Math.cos(d2) * Math.pow(Math.sin(dra / 2), 2);
		return Math.toDegrees(2 * Math.asin(Math.min(1, Math.sqrt(a))));
	}
}

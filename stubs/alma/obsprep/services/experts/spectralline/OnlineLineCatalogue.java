package alma.obsprep.services.experts.spectralline;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the online spectral line catalogue server, which this build can't reach. It answers
 * a search by rest-frequency range and species text from a table of lines: the colon-separated
 * line catalogue splatalogue.csv in the directory named by the system property otData.dir
 * (line id, species id, species, chemical name, rest frequency in MHz, quantum numbers, ...).
 */
public class OnlineLineCatalogue {

	/**
	 * The lines with a rest frequency from minGHz to maxGHz whose species contains the text species
	 * (ignoring case; an empty text matches every species), by rising frequency.
	 */
	public static List<SpectralLine> search(double minGHz, double maxGHz, String species) throws IOException {
		String text = species.toLowerCase(Locale.ROOT);
		List<SpectralLine> found = new ArrayList<SpectralLine>();
		File table = new File(System.getProperty("otData.dir", "config/otData"), "splatalogue.csv");
		try (BufferedReader r = new BufferedReader(new FileReader(table))) {
			for (String row = r.readLine(); row != null; row = r.readLine()) {
				String[] f = row.split(":");
				if (f.length < 6 || f[4].isEmpty()) continue;
				double ghz = Double.parseDouble(f[4]) / 1000.0;
				if (ghz >= minGHz && ghz <= maxGHz && f[2].toLowerCase(Locale.ROOT).contains(text)) {
					found.add(new SpectralLine(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2], f[3], ghz, f[5],
							-1, "", -1, EnumSet.noneOf(SpectralLine.Environment.class), false));
				}
			}
		}
		found.sort(SpectralLineComparators.FREQUENCY_COMPARATOR);
		return found;
	}
}

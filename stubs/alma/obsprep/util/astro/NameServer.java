package alma.obsprep.util.astro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the name resolution server (an internet service this machine can't reach): it
 * answers a source name from the table nameserver.txt beside it (RA, Dec in degrees, velocity in
 * km/s, name). Names match regardless of case and blanks.
 */
public class NameServer {

	private final Map<String, double[]> table = new LinkedHashMap<String, double[]>();

	public NameServer() throws IOException {
		InputStream in = NameServer.class.getResourceAsStream("nameserver.txt");
		if (in == null) {
			throw new IOException("The name server's table nameserver.txt is missing");
		}
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				String[] f = line.trim().split("\\s+", 4);
				if (f.length == 4 && !f[0].startsWith("#")) {
					table.put(key(f[3]), new double[] { Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]) });
				}
			}
		}
	}

	/** RA (deg), Dec (deg) and velocity (km/s) of the source, or null if the name is unknown. */
	public double[] lookup(String name) {
		return name == null ? null : table.get(key(name));
	}

	private static String key(String name) {
		return name.replaceAll("\\s+", "").toUpperCase();
	}
}

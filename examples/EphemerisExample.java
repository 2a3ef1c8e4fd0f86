/*
 * Reads the file named by the first argument as UTF-8 and hands the text to HorizonParser. It
 * prints the source and centre-site names, then one line for each parsed row. Angles are converted
 * from radians to degrees, and the distance is divided by AU_TO_METERS.
 */
import alma.common.horizonsparser.HorizonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Logger;

/** Parses an ephemeris text file and prints each row: UTC time, RA and Dec (degrees), distance (AU). */
public class EphemerisExample {
    public static void main(String[] args) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        HorizonParser parser = new HorizonParser(Logger.getLogger("ephemeris"), text);
        System.out.println(parser.getSourceName(text) + " from " + parser.getCenterSiteName(text));
        for (HorizonParser.ParsedEphemerisLine row : parser.parseEphemeris()) {
            // %<tT reuses the argument of %tF, so the date and the time come from the same
            // timestamp.
            System.out.printf("%tF %<tT UTC  RA %10.6f  Dec %+10.6f  %.9f AU%n", row.timeStamp,
                    Math.toDegrees(row.rightAscension), Math.toDegrees(row.declination),
                    row.delta / HorizonParser.AU_TO_METERS);
        }
    }
}

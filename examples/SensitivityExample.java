/*
 * Points AtmosphereTable at config/otData and fetches its instance. For each of three frequencies
 * it then prints the receiver band, the receiver temperature and the atmosphere lookup at
 * water-vapour index 3. A frequency that a lookup rejects is reported through its exception
 * message, and the loop moves on to the next frequency.
 */
import alma.common.sensitivitycalculatorcore.exceptions.InvalidFrequencyException;
import alma.common.sensitivitycalculatorcore.lookup.AtmosphereTable;
import alma.common.sensitivitycalculatorcore.lookup.BasicReceiverBand;
import alma.common.sensitivitycalculatorcore.lookup.ReceiverTemperature;
import java.io.File;

/** Looks up the atmosphere, band and receiver temperature for a few frequencies (GHz). */
public class SensitivityExample {
    public static void main(String[] args) {
        AtmosphereTable.setConfigPath(new File("config/otData"));
        // The instance is requested only after the config path is set, and before any lookup runs.
        AtmosphereTable.getInstance();
        for (double f : new double[] {100.3, 345.0, 120.0}) {
            try {
                System.out.printf("%.1f GHz: %s, Trx=%.0f K, %s at %s%n", f,
                        BasicReceiverBand.getReceiverBand(f).toSimpleString(),
                        ReceiverTemperature.getReceiverTemperature(f),
                        AtmosphereTable.lookup(f, 3), AtmosphereTable.WV_MAP[3]);
            } catch (IllegalArgumentException | InvalidFrequencyException e) {
                // Only the first line of a multi-line message is printed.
                System.out.printf("%.1f GHz: %s%n", f, e.getMessage().split("\n")[0]);
            }
        }
    }
}

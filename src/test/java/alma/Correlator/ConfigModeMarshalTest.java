/*
 * Sends one correlator ConfigMode through an Any and through a CDR stream, and compares each
 * decoded copy with the original using assertMode.
 */
package alma.Correlator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import alma.CorrelationBitMod.CorrelationBit;

import org.junit.AfterClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;

public class ConfigModeMarshalTest {
    private static final ORB orb = ORB.init(new String[0], null);

    @AfterClass
    public static void shutdown() {
        orb.shutdown(true);
    }

    private static void assertMode(ConfigMode e, ConfigMode a) {
        // bandWidth is a float compared with zero tolerance, which holds because CDR carries it
        // bit for bit.
        assertEquals(e.bandWidth, a.bandWidth, 0f);
        assertEquals(e.channels, a.channels);
        // assertSame works for the enum fields because decoding returns the enum's shared
        // instances, not new objects.
        assertSame(e.bits, a.bits);
        assertEquals(e.overSampled, a.overSampled);
        assertSame(e.polarizationProducts, a.polarizationProducts);
        assertSame(e.filterMode, a.filterMode);
    }

    @Test
    public void configModeRoundTripsThroughAnyAndStream() {
        ConfigMode mode = new ConfigMode(1875.0f, 8192, CorrelationBit.BITS_4x4, true,
            ePolarization.POLZ_FULL, eFilterMode.FILTER_FDM);

        Any any = orb.create_any();
        ConfigModeHelper.insert(any, mode);
        assertMode(mode, ConfigModeHelper.extract(any));

        OutputStream out = orb.create_output_stream();
        ConfigModeHelper.write(out, mode);
        assertMode(mode, ConfigModeHelper.read(out.create_input_stream()));
    }
}

/*
 * Checks that configureDebugging with "DEBUG" sets a nested logger to FINE. Each fine or warning
 * record must also reach System.err once, though its ancestors are configured too.
 */
package alma.obsprep.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

public class LoggingSetupTest {

	@Test
	public void debugLevelShowsEachFineRecordOnce() {
		Logger top = Logger.getLogger("alma.logtest"), mid = Logger.getLogger("alma.logtest.a"), leaf = Logger.getLogger("alma.logtest.a.b");
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			LoggingSetup.configureDebugging(Arrays.asList(top.getName(), mid.getName(), leaf.getName()), "DEBUG", false);
			leaf.fine("fine record");
			leaf.warning("warning record");
		} finally {
			System.setErr(err);
		}
		assertEquals(Level.FINE, leaf.getLevel());
		String printed = out.toString();
		// With a limit of -1, split keeps trailing empty strings, so the length minus one counts
		// the occurrences.
		assertEquals(printed, 1, printed.split("fine record", -1).length - 1);
		assertEquals(printed, 1, printed.split("warning record", -1).length - 1);
	}
}

/*
 * Checks that the eight CorrConfigModeErr user exceptions carry their nested ErrorTrace through an
 * Any and through a CDR stream, and that extracting with the wrong helper fails with MARSHAL. Each
 * exception and helper class is looked up by name, and its insert, extract, write and read methods
 * are called by reflection, so one loop covers all listed types. trace builds a two-level trace
 * that assertTrace compares recursively.
 */
package alma.CorrConfigModeErr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;

import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CorrConfigModeErrMarshalTest {
    private static final ORB orb = ORB.init(new String[0], null);
    /**
     * Each name needs a class and a matching Helper in this package, with an ErrorTrace
     * constructor and the static methods used below, or the reflective lookup throws.
     */
    private static final String[] NAMES = { "AccessFileEx", "ConstructorFailureEx", "CorrConfigModeErrEx",
        "EmptyTableEx", "InvalidModeEx", "InvalidResolutionEx", "InvalidStokesParameterEx", "InvalidTypeEx" };

    @AfterClass
    public static void shutdown() {
        orb.shutdown(true);
    }

    private static ErrorTrace trace() {
        ErrorTrace cause = new ErrorTrace("cause.cpp", 7, "open", "host1", "proc", "main", 12L, "src", 3, 4,
            Severity.Error, "cause", new NameValue[0], new ErrorTrace[0]);
        // A timeStamp of -1L and an errorType of -2 check that negative values survive; the single
        // cause adds a second nesting level.
        return new ErrorTrace("Modes.java", 42, "load", "host2", "jvm", "worker", -1L, "table", -2, 9,
            Severity.Emergency, "failed", new NameValue[] { new NameValue("file", "modes.csv") },
            new ErrorTrace[] { cause });
    }

    private static void assertTrace(ErrorTrace e, ErrorTrace a) {
        // Concatenating the scalar fields gives one assertion whose failure message shows them all
        // at once; the data and previousError sequences are compared element by element after it.
        assertEquals(e.file + e.lineNum + e.routine + e.host + e.process + e.thread + e.timeStamp + e.sourceObject
            + e.errorType + e.errorCode + e.severity + e.shortDescription + e.data.length,
            a.file + a.lineNum + a.routine + a.host + a.process + a.thread + a.timeStamp + a.sourceObject
            + a.errorType + a.errorCode + a.severity + a.shortDescription + a.data.length);
        for (int i = 0; i < e.data.length; i++) {
            assertEquals(e.data[i].name + "=" + e.data[i].value, a.data[i].name + "=" + a.data[i].value);
        }
        assertEquals(e.previousError.length, a.previousError.length);
        for (int i = 0; i < e.previousError.length; i++) {
            // Recurses into each previous error, so the whole tree built by trace is compared,
            // here two levels deep.
            assertTrace(e.previousError[i], a.previousError[i]);
        }
    }

    @Test
    public void eachExceptionRoundTripsThroughAnyAndStream() throws Exception {
        for (String name : NAMES) {
            Class<?> type = Class.forName("alma.CorrConfigModeErr." + name);
            Class<?> helper = Class.forName("alma.CorrConfigModeErr." + name + "Helper");
            ErrorTrace trace = trace();
            Object ex = type.getConstructor(ErrorTrace.class).newInstance(trace);

            Any any = orb.create_any();
            helper.getMethod("insert", Any.class, type).invoke(null, any, ex);
            Object fromAny = helper.getMethod("extract", Any.class).invoke(null, any);
            // errorTrace is read as a public field by reflection because fromAny is only known as
            // Object.
            assertTrace(trace, (ErrorTrace) type.getField("errorTrace").get(fromAny));

            OutputStream out = orb.create_output_stream();
            helper.getMethod("write", OutputStream.class, type).invoke(null, out, ex);
            Object fromStream = helper.getMethod("read", InputStream.class).invoke(null, out.create_input_stream());
            // assertSame requires read to rebuild exactly this exception class, not a supertype or
            // a different exception.
            assertSame(type, fromStream.getClass());
            assertTrace(trace, (ErrorTrace) type.getField("errorTrace").get(fromStream));
        }
    }

    @Test(expected = MARSHAL.class)
    public void extractWithWrongHelperThrowsMarshal() {
        Any any = orb.create_any();
        AccessFileExHelper.insert(any, new AccessFileEx(trace()));
        // Both exceptions carry identical ErrorTrace data, so the expected MARSHAL must come from
        // the type information written before it.
        InvalidModeExHelper.extract(any);
    }
}

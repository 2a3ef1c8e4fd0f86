/*
 * Round-trips the Control module's structs and events through an ORB to show that their generated
 * helpers encode and decode their fields, and probes three failure paths. Each value goes to
 * roundTrip, which sends it once through an Any and once through a CDR output stream read back as
 * input, then runs the same assertion lambda on both copies. Shared check lambdas let nested
 * structs such as AppMode and TuningParameters reuse the assertions made for their parts. All
 * tests share one ORB, created before the first test and destroyed after the last.
 */
package alma.Control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;
import alma.AntennaMotionPatternMod.AntennaMotionPattern;
import alma.BasebandNameMod.BasebandName;
import alma.CalDataOriginMod.CalDataOrigin;
import alma.CalibrationFunctionMod.CalibrationFunction;
import alma.CalibrationSetMod.CalibrationSet;
import alma.ReceiverBandMod.ReceiverBand;
import alma.ScanIntentMod.ScanIntent;
import alma.asdmIDLTypes.IDLEntityRef;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ControlMarshalTest
{
    private static ORB orb;

    @BeforeClass
    public static void initOrb()
    {
        // No arguments and null properties, so the ORB implementation is whatever the runtime is
        // configured with; this test needs no remote calls, only Anys and streams.
        orb = ORB.init(new String[0], null);
    }

    @AfterClass
    public static void destroyOrb()
    {
        orb.destroy();
    }

    /** Sends v through an Any and through a CDR stream, and checks each copy that comes back. */
    private static <T> void roundTrip(T v, BiConsumer<Any, T> insert, Function<Any, T> extract,
            BiConsumer<OutputStream, T> write, Function<InputStream, T> read, Consumer<T> check)
    {
        Any any = orb.create_any();
        insert.accept(any, v);
        // check runs on both decoded copies, so it must only read its argument; a lambda that
        // changed the value or kept state would see the second copy differently.
        check.accept(extract.apply(any));
        OutputStream out = orb.create_output_stream();
        // The stream path bypasses the Any, so write and read are exercised directly; a struct can
        // pass here and still fail in the Any path if insert and extract disagree with them.
        write.accept(out, v);
        check.accept(read.apply(out.create_input_stream()));
    }

    @Test
    public void structsAndEventsSurviveAnyAndCdr()
    {
        // ref is reused as both execId and sessionId in the events below, and each check reads a
        // different field of it.
        IDLEntityRef ref = new IDLEntityRef("uid://A002/X1/X2", "X00000000", "ExecBlock", "1");
        IDLEntityRef sb = new IDLEntityRef("uid://A002/X1/X3", "", "SchedBlock", "2");
        // A trace with one name-value pair and no previous errors; the ended events embed it to
        // test a sequence of structs that carry their own sequences.
        ErrorTrace et = new ErrorTrace("Array.cpp", 42, "run", "gns", "java", "main", 7L, "Array001", 10, 3,
                Severity.Critical, "bad", new NameValue[] { new NameValue("key", "val") }, new ErrorTrace[0]);
        // Enum members are later compared with assertSame, which works because IDL enum helpers
        // map wire values back to the enum's shared instances.
        ScanIntentData sid = new ScanIntentData(ScanIntent.CALIBRATE_DIFFGAIN, CalDataOrigin.NONE,
                CalibrationSet.UNSPECIFIED, CalibrationFunction.LAST, AntennaMotionPattern.LISSAJOUS, true);
        LO2Parameters lo2 = new LO2Parameters(8.5e9, 3.1e7, true, SkyFreqSideband.DSB, false, true);
        AppTelcalMode telcal = new AppTelcalMode(true, false, "model");
        AppCorrMode corr = new AppCorrMode(BasebandName.BB_ALL, true, 480000L, false, true, false, true, false);
        // The casts and float literals match the constructor's IDL short and float parameters; the
        // checks compare floats with zero tolerance, which holds because CDR carries floats and
        // doubles bit for bit.
        AppVomMode vom = new AppVomMode(true, 0.2, 0.8, (short) 5, 0.1f, 0.2f, 0.3f);

        roundTrip(new AppAntennaQuality("DV01", 0.5f), AppAntennaQualityHelper::insert, AppAntennaQualityHelper::extract,
                AppAntennaQualityHelper::write, AppAntennaQualityHelper::read,
                r -> { assertEquals("DV01", r.antennaName); assertEquals(0.5f, r.quality, 0f); });
        // An empty efficiencyArray checks that a zero-length sequence decodes to an empty array
        // rather than failing; the check asserts its length is 0.
        roundTrip(new AppArrayParams(BasebandName.BB_2, new String[] { "DV01", "DA41" }, new String[0], "DV01"),
                AppArrayParamsHelper::insert, AppArrayParamsHelper::extract, AppArrayParamsHelper::write, AppArrayParamsHelper::read,
                r -> { assertSame(BasebandName.BB_2, r.baseband); assertArrayEquals(new String[] { "DV01", "DA41" }, r.phasedArray);
                       assertEquals(0, r.efficiencyArray.length); assertEquals("DV01", r.refAntenna); });
        // Kept as a named Consumer so the AppMode round trip can apply exactly the same assertions
        // to its nested corrMode.
        Consumer<AppCorrMode> corrCheck = r -> { assertSame(BasebandName.BB_ALL, r.baseband); assertEquals(480000L, r.interval);
                assertTrue(r.isEnabled && r.absoluteWVR && r.useRDC); assertFalse(r.useWVR || r.keepPhases || r.useBBD); };
        roundTrip(corr, AppCorrModeHelper::insert, AppCorrModeHelper::extract, AppCorrModeHelper::write, AppCorrModeHelper::read, corrCheck);
        Consumer<AppTelcalMode> telcalCheck = r -> { assertTrue(r.isActive); assertFalse(r.useSourceModel); assertEquals("model", r.sourceModelAux); };
        roundTrip(telcal, AppTelcalModeHelper::insert, AppTelcalModeHelper::extract, AppTelcalModeHelper::write, AppTelcalModeHelper::read, telcalCheck);
        Consumer<AppVomMode> vomCheck = r -> { assertTrue(r.isEnabled); assertEquals(0.8, r.upperThreshold, 0); assertEquals(5, r.scansPerAdjustment);
                assertEquals(0.1f, r.qualityThresholdAny, 0f); assertEquals(0.3f, r.qualityThresholdRef, 0f); };
        roundTrip(vom, AppVomModeHelper::insert, AppVomModeHelper::extract, AppVomModeHelper::write, AppVomModeHelper::read, vomCheck);
        // AppMode nests the telcal, corr and vom structs already tested alone; reusing their
        // checks shows that nesting changes nothing in their encoding.
        roundTrip(new AppMode(BasebandName.BB_1, "ACTIVE", telcal, corr, vom), AppModeHelper::insert, AppModeHelper::extract,
                AppModeHelper::write, AppModeHelper::read, r -> { assertSame(BasebandName.BB_1, r.baseband); assertEquals("ACTIVE", r.phasingMode);
                    telcalCheck.accept(r.telcalMode); corrCheck.accept(r.corrMode); vomCheck.accept(r.vomMode); });
        roundTrip(new AppPhasingEfficiency("DA41", new float[] { 0.9f, 0.1f }), AppPhasingEfficiencyHelper::insert,
                AppPhasingEfficiencyHelper::extract, AppPhasingEfficiencyHelper::write, AppPhasingEfficiencyHelper::read,
                r -> { assertEquals("DA41", r.compAntennaName); assertArrayEquals(new float[] { 0.9f, 0.1f }, r.efficiency, 0f); });
        roundTrip(new BasebandSpec(1e11, 0.5, 3e9), BasebandSpecHelper::insert, BasebandSpecHelper::extract,
                BasebandSpecHelper::write, BasebandSpecHelper::read,
                r -> { assertEquals(1e11, r.skyFreqHz, 0); assertEquals(0.5, r.weight, 0); assertEquals(3e9, r.ifFreqHz, 0); });
        // The upper and lower sub-structs get different weights and IF frequencies, so a helper
        // that swapped USB and LSB would fail the LSB weight of 2 and IF of 4e9.
        roundTrip(new DSBbasebandSpec(new BasebandSpec(1e11, 1, 3e9), new BasebandSpec(9e10, 2, 4e9)), DSBbasebandSpecHelper::insert,
                DSBbasebandSpecHelper::extract, DSBbasebandSpecHelper::write, DSBbasebandSpecHelper::read,
                r -> { assertEquals(1e11, r.USB.skyFreqHz, 0); assertEquals(2, r.LSB.weight, 0); assertEquals(4e9, r.LSB.ifFreqHz, 0); });
        roundTrip(new SSBbasebandSpec(1e11, 1, 3e9, SidebandPreference.Lower), SSBbasebandSpecHelper::insert,
                SSBbasebandSpecHelper::extract, SSBbasebandSpecHelper::write, SSBbasebandSpecHelper::read,
                r -> { assertEquals(3e9, r.ifFreqHz, 0); assertSame(SidebandPreference.Lower, r.sidebandPref); });
        // The check reads partId from execId, entityTypeName from sbId and instanceVersion from
        // sessionId, so all three IDLEntityRef fields are decoded in the right order.
        roundTrip(new ExecBlockStartedEvent(ref, sb, ref, "Array001", 5L), ExecBlockStartedEventHelper::insert,
                ExecBlockStartedEventHelper::extract, ExecBlockStartedEventHelper::write, ExecBlockStartedEventHelper::read,
                r -> { assertEquals("X00000000", r.execId.partId); assertEquals("SchedBlock", r.sbId.entityTypeName);
                       assertEquals("1", r.sessionId.instanceVersion); assertEquals("Array001", r.arrayName); assertEquals(5L, r.startTime); });
        // -1 as endTime checks that the unsigned 64-bit wire value maps back to the same bits.
        roundTrip(new ExecBlockEndedEvent(ref, sb, ref, "Array001", "DC01", 2, 7, new ErrorTrace[] { et }, -1L),
                ExecBlockEndedEventHelper::insert, ExecBlockEndedEventHelper::extract, ExecBlockEndedEventHelper::write,
                ExecBlockEndedEventHelper::read,
                r -> { assertEquals("DC01", r.dataCapturerId); assertEquals(2, r.type); assertEquals(7, r.code); assertEquals(-1L, r.endTime);
                       // Reaching into errorTrace[0] checks that the nested ErrorTrace sequence,
                       // including its own data sequence, decodes inside the event.
                       assertEquals(42, r.errorTrace[0].lineNum); assertSame(Severity.Critical, r.errorTrace[0].severity);
                       assertEquals("val", r.errorTrace[0].data[0].value); });
        // scanType is a one-element sequence; every enum and the boolean of that element are
        // checked, so a field order mistake in ScanIntentData would show here.
        roundTrip(new ScanStartedEvent(ref, "Array001", 3, new ScanIntentData[] { sid }, 9L), ScanStartedEventHelper::insert,
                ScanStartedEventHelper::extract, ScanStartedEventHelper::write, ScanStartedEventHelper::read,
                r -> { assertEquals(3, r.scanNumber); assertEquals(9L, r.startTime); assertSame(ScanIntent.CALIBRATE_DIFFGAIN, r.scanType[0].scanIntent);
                       assertSame(CalDataOrigin.NONE, r.scanType[0].calDataOrig); assertSame(CalibrationSet.UNSPECIFIED, r.scanType[0].calSet);
                       assertSame(CalibrationFunction.LAST, r.scanType[0].calFunction);
                       assertSame(AntennaMotionPattern.LISSAJOUS, r.scanType[0].antennaMotionPattern); assertTrue(r.scanType[0].onlineCalibration); });
        // An empty ErrorTrace array must come back with length 0, the zero-length counterpart of
        // the one-element traces above.
        roundTrip(new ScanEndedEvent(ref, "Array001", 3, 1, 2, new ErrorTrace[0], 10L), ScanEndedEventHelper::insert,
                ScanEndedEventHelper::extract, ScanEndedEventHelper::write, ScanEndedEventHelper::read,
                r -> { assertEquals(3, r.scanNumber); assertEquals(1, r.type); assertEquals(2, r.code); assertEquals(0, r.errorTrace.length);
                       assertEquals(10L, r.endTime); });
        roundTrip(new SubscanStartedEvent(ref, "Array001", 3, 4, 11L), SubscanStartedEventHelper::insert,
                SubscanStartedEventHelper::extract, SubscanStartedEventHelper::write, SubscanStartedEventHelper::read,
                r -> { assertEquals("uid://A002/X1/X2", r.execId.entityId); assertEquals(3, r.scanNumber); assertEquals(4, r.subscanNumber);
                       assertEquals(11L, r.startTime); });
        roundTrip(new SubscanEndedEvent(ref, "Array001", 3, 4, 0, 5, new ErrorTrace[] { et }, 12L), SubscanEndedEventHelper::insert,
                SubscanEndedEventHelper::extract, SubscanEndedEventHelper::write, SubscanEndedEventHelper::read,
                r -> { assertEquals(4, r.subscanNumber); assertEquals(5, r.code); assertEquals("Array.cpp", r.errorTrace[0].file);
                       assertEquals(12L, r.endTime); });
        // 1L << 40 is 1099511627776, above the 32-bit range, so a helper that wrote this field as
        // a long instead of a long long would lose the high bits.
        roundTrip(new SubScanCorrelatorData("uid://ca", "uid://fr", "uid://wvr", 10, 4, true, false, 1L << 40, 5L, true, 6L, 7, 8L, 9L),
                SubScanCorrelatorDataHelper::insert, SubScanCorrelatorDataHelper::extract, SubScanCorrelatorDataHelper::write,
                SubScanCorrelatorDataHelper::read,
                r -> { assertEquals("uid://wvr", r.wvrUID); assertEquals(4, r.numberSubIntegrationsPerIntegration); assertFalse(r.flagRowSubIntegrations);
                       assertEquals(1L << 40, r.binaryDataSizeOfFullResolution); assertTrue(r.flagRowWVRData); assertEquals(7, r.wvrNumTimes);
                       assertEquals(9L, r.wvrInterval); });
        Consumer<LO2Parameters> lo2Check = r -> { assertEquals(8.5e9, r.DYTOFrequency, 0); assertTrue(r.tuneHigh && r.isUsed);
                assertSame(SkyFreqSideband.DSB, r.skyFreqSideband); assertFalse(r.use12GHzFilter); };
        roundTrip(lo2, LO2ParametersHelper::insert, LO2ParametersHelper::extract, LO2ParametersHelper::write, LO2ParametersHelper::read, lo2Check);
        // Four LO2 entries are sent and the last one checked in full, so both the count and the
        // position of each element survive.
        roundTrip(new TuningParameters(ReceiverBand.ALMA_RB_03, 9e10, 3e7, false, (short) 6, true, false,
                new LO2Parameters[] { lo2, lo2, lo2, lo2 }, 0.5, 1.5, (short) 2), TuningParametersHelper::insert,
                TuningParametersHelper::extract, TuningParametersHelper::write, TuningParametersHelper::read,
                r -> { assertSame(ReceiverBand.ALMA_RB_03, r.receiverBand); assertEquals(6, r.coldMultiplier); assertTrue(r.band0band1selectUSB);
                       assertEquals(4, r.LO2.length); lo2Check.accept(r.LO2[3]); assertEquals(1.5, r.score, 0); assertEquals(2, r.index); });
        roundTrip(new VLBIScanStatus(BasebandName.BB_4, "scan1", "OK", "FAIL"), VLBIScanStatusHelper::insert,
                VLBIScanStatusHelper::extract, VLBIScanStatusHelper::write, VLBIScanStatusHelper::read,
                r -> { assertSame(BasebandName.BB_4, r.baseband); assertEquals("OK", r.statusPolX); assertEquals("FAIL", r.statusPolY); });
        // The XML text travels as an ordinary string, so "<schedule/>" must come back character
        // for character with no escaping.
        roundTrip(new VLBISchedule(BasebandName.BD_8BIT, "<schedule/>"), VLBIScheduleHelper::insert, VLBIScheduleHelper::extract,
                VLBIScheduleHelper::write, VLBIScheduleHelper::read,
                r -> { assertSame(BasebandName.BD_8BIT, r.baseband); assertEquals("<schedule/>", r.scheduleXML); });
    }

    /** Two leading true booleans read as a sequence count far above the bytes left. */
    @Test(expected = MARSHAL.class)
    public void extractingWithWrongSeqHelperThrowsMarshal()
    {
        Any any = orb.create_any();
        AppTelcalModeHelper.insert(any, new AppTelcalMode(true, true, "x"));
        // The test expects MARSHAL rather than BAD_OPERATION, so it depends on extract decoding
        // the bytes instead of first rejecting the mismatched TypeCode.
        AppModeSeqHelper.extract(any);
    }

    @Test(expected = MARSHAL.class)
    public void lo2ArrayOfWrongSizeIsRefused()
    {
        // The array's three entries are all null, so the only way to get MARSHAL instead of a
        // NullPointerException is for the helper to check the length before touching any element.
        AllLO2ParametersHelper.write(orb.create_output_stream(), new LO2Parameters[3]);
    }

    @Test(expected = BAD_OPERATION.class)
    public void seqHelperRefusesEmptyAny()
    {
        // A freshly created Any carries no value, and the test expects the sequence helper to
        // report that as BAD_OPERATION.
        ScanIntentDataSeqHelper.extract(orb.create_any());
    }
}

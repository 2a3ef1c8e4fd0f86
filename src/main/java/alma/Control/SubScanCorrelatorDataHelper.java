/*
 * Marshals the SubScanCorrelatorData struct: three unique-identifier strings, integration
 * counters, row flags, binary data sizes and WVR timing values. The fourteen TypeCode members
 * built in type(), the fourteen fields read and the fourteen written all follow one order. Each
 * member's TypeCode comes from its own private factory. insert stamps an Any with type() before
 * writing, and extract reads from the Any's stream and closes it in a finally block.
 */
package alma.Control;

import alma.xmlstore.UniqueIdentifierHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * CORBA helper for the SubScanCorrelatorData structure.
 */
abstract public class SubScanCorrelatorDataHelper
{
	/**
	 * Cached TypeCode; volatile for the double-checked locking in type().
	 */
	private static volatile TypeCode _type_code = null;

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type_code == null) {
			synchronized (SubScanCorrelatorDataHelper.class) {
				if (_type_code == null) {
					// The factories are called in member order, and each kind code must agree with
					// the matching read and write call. For example, the three binaryDataSize
					// members use kind 23, a signed 64-bit integer, to match read_longlong.
					_type_code = ORB.init().create_struct_tc(id(), "SubScanCorrelatorData", new StructMember[]{new StructMember("channelAverageUID",channelAverageUIDFactory(),null),
																							   new StructMember("fullResolutionUID",fullResolutionUIDFactory(),null),
																							   new StructMember("wvrUID",wvrUIDFactory(),null),
																							   new StructMember("totalIntegrations",totalIntegrationsFactory(),null),
																							   new StructMember("numberSubIntegrationsPerIntegration",numberSubIntegrationsPerIntegrationFactory(),null),
																							   new StructMember("flagRowIntegrations",flagRowIntegrationsFactory(),null),
																							   new StructMember("flagRowSubIntegrations",flagRowSubIntegrationsFactory(),null),
																							   new StructMember("binaryDataSizeOfFullResolution",binaryDataSizeOfFullResolutionFactory(),null),
																							   new StructMember("binaryDataSizeOfChannelAverage",binaryDataSizeOfChannelAverageFactory(),null),
																							   new StructMember("flagRowWVRData",flagRowWVRDataFactory(),null),
																							   new StructMember("binaryDataSizeOfWVRData",binaryDataSizeOfWVRDataFactory(),null),
																							   new StructMember("wvrNumTimes",wvrNumTimesFactory(),null),
																							   new StructMember("wvrTime",wvrTimeFactory(),null),
																							   new StructMember("wvrInterval",wvrIntervalFactory(),null)
               }
);
}
			}
		}
		return _type_code;
	}

	/**
	 * Kind 3 is CORBA's signed 32-bit long, matching read_long; totalIntegrationsFactory returns
	 * the same kind.
	 */
	private static org.omg.CORBA.TypeCode numberSubIntegrationsPerIntegrationFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(3));
	}

	/**
	 * An alias of UniqueIdentifier over an unbounded string. The three UID factories return
	 * equivalent TypeCodes, each matching a read_string call.
	 */
	private static org.omg.CORBA.TypeCode fullResolutionUIDFactory()
	{
		return ORB.init().create_alias_tc(UniqueIdentifierHelper.id(), "UniqueIdentifier", ORB.init().create_string_tc(0));
	}

	private static org.omg.CORBA.TypeCode totalIntegrationsFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(3));
	}

	/**
	 * Kind 8 is CORBA's boolean kind, matching read_boolean; the other two flag factories return
	 * the same kind.
	 */
	private static org.omg.CORBA.TypeCode flagRowSubIntegrationsFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}

	/**
	 * Kind 24 is unsigned 64-bit, matching read_ulonglong for wvrInterval, just as wvrTimeFactory
	 * does for wvrTime.
	 */
	private static org.omg.CORBA.TypeCode wvrIntervalFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(24));
	}

	private static org.omg.CORBA.TypeCode channelAverageUIDFactory()
	{
		return ORB.init().create_alias_tc(UniqueIdentifierHelper.id(), "UniqueIdentifier", ORB.init().create_string_tc(0));
	}

	private static org.omg.CORBA.TypeCode binaryDataSizeOfChannelAverageFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(23));
	}

	private static org.omg.CORBA.TypeCode binaryDataSizeOfWVRDataFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(23));
	}

	private static org.omg.CORBA.TypeCode flagRowIntegrationsFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}

	private static org.omg.CORBA.TypeCode wvrTimeFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(24));
	}

	private static org.omg.CORBA.TypeCode flagRowWVRDataFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(8));
	}

	private static org.omg.CORBA.TypeCode wvrUIDFactory()
	{
		return ORB.init().create_alias_tc(UniqueIdentifierHelper.id(), "UniqueIdentifier", ORB.init().create_string_tc(0));
	}

	/**
	 * Kind 5 is CORBA's unsigned 32-bit long, matching read_ulong. The value is held in a Java
	 * int, so counts above 2147483647 read back as negative numbers.
	 */
	private static org.omg.CORBA.TypeCode wvrNumTimesFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(5));
	}

	private static org.omg.CORBA.TypeCode binaryDataSizeOfFullResolutionFactory()
	{
		return ORB.init().get_primitive_tc(TCKind.from_int(23));
	}

	/**
	 * Sets the Any's TypeCode before writing the fields.
	 */
	public static void insert(Any a, SubScanCorrelatorData that)
	{
		a.type(type());
		OutputStream out = a.create_output_stream();
		write(out, that);
	}

	/**
	 * Reads without checking the Any's type kind and closes the stream in finally. An IOException
	 * from close becomes a RuntimeException, which replaces any exception from read.
	 */
	public static SubScanCorrelatorData extract(Any a)
	{
		SubScanCorrelatorData result = null;
		InputStream in = a.create_input_stream();
		try {
			result = read(in);
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
				throw new RuntimeException("Unexpected exception " + ex.toString());
			}
		}
		return result;
	}

	public static String id()
	{
		return "IDL:alma/Control/SubScanCorrelatorData:1.0";
	}

	/**
	 * The field order must mirror write exactly, because the wire carries no names. For example,
	 * swapping totalIntegrations and numberSubIntegrationsPerIntegration on one side would
	 * silently exchange their values.
	 */
	public static SubScanCorrelatorData read(InputStream in)
	{
		SubScanCorrelatorData result = new SubScanCorrelatorData();
		result.channelAverageUID = in.read_string();
		result.fullResolutionUID = in.read_string();
		result.wvrUID = in.read_string();
		result.totalIntegrations = in.read_long();
		result.numberSubIntegrationsPerIntegration = in.read_long();
		result.flagRowIntegrations = in.read_boolean();
		result.flagRowSubIntegrations = in.read_boolean();
		result.binaryDataSizeOfFullResolution = in.read_longlong();
		result.binaryDataSizeOfChannelAverage = in.read_longlong();
		result.flagRowWVRData = in.read_boolean();
		result.binaryDataSizeOfWVRData = in.read_longlong();
		result.wvrNumTimes = in.read_ulong();
		result.wvrTime = in.read_ulonglong();
		result.wvrInterval = in.read_ulonglong();
		return result;
	}

	/**
	 * Mirrors read: three strings, two longs, two booleans, two longlongs, a boolean, a longlong,
	 * a ulong and two ulonglongs.
	 */
	public static void write(OutputStream out, SubScanCorrelatorData s)
	{
		String channelAverageUID = s.channelAverageUID;
		out.write_string(channelAverageUID);
		String fullResolutionUID = s.fullResolutionUID;
		out.write_string(fullResolutionUID);
		String wvrUID = s.wvrUID;
		out.write_string(wvrUID);
		out.write_long(s.totalIntegrations);
		out.write_long(s.numberSubIntegrationsPerIntegration);
		out.write_boolean(s.flagRowIntegrations);
		out.write_boolean(s.flagRowSubIntegrations);
		out.write_longlong(s.binaryDataSizeOfFullResolution);
		out.write_longlong(s.binaryDataSizeOfChannelAverage);
		out.write_boolean(s.flagRowWVRData);
		out.write_longlong(s.binaryDataSizeOfWVRData);
		out.write_ulong(s.wvrNumTimes);
		out.write_ulonglong(s.wvrTime);
		out.write_ulonglong(s.wvrInterval);
	}
}

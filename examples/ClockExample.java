/*
 * Starts a JacORB ORB bound to the loopback address, activates the root POA, serves MillisClock
 * through a ClockPOATie and calls it back through the narrowed Clock reference. The two calls turn
 * an ISO 8601 UTC instant into milliseconds since 1970 and back again. The ORB is shut down in a
 * finally block whether or not the calls succeed.
 */
import alma.ACS.CharacteristicComponentDesc;
import alma.ACS.ComponentStates;
import alma.ACS.ROuLongLong;
import alma.ACS.RWlong;
import alma.acstime.Clock;
import alma.acstime.ClockHelper;
import alma.acstime.ClockOperations;
import alma.acstime.ClockPOATie;
import alma.acstime.Duration;
import alma.acstime.Epoch;
import alma.acstime.TimeSystem;

import java.time.Instant;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosPropertyService.PropertySet;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves a minimal Clock in a loopback ORB through ClockPOATie and calls it through the stub.
 */
public class ClockExample
{
	/** The caller's part: a minimal implementation of the Clock operations (epochs in ms since 1970). */
	static class MillisClock implements ClockOperations
	{
		/**
		 * Elapsed time is the current wall-clock milliseconds minus the given epoch, so an epoch
		 * in the future gives a negative Duration.
		 */
		public Duration getTimeInterval(Epoch prevEpoch) { return new Duration(System.currentTimeMillis() - prevEpoch.value); }
		/**
		 * The id is only appended as text. Instant.toString always renders the instant in UTC, so
		 * 1704067200000 becomes 2024-01-01T00:00:00Z.
		 */
		public String toISO8601(TimeSystem id, Epoch timeValue) { return Instant.ofEpochMilli(timeValue.value) + " (" + id + ")"; }
		/**
		 * The time system is ignored. Instant.parse needs an instant with a zone designator such
		 * as Z and throws DateTimeParseException otherwise.
		 */
		public Epoch fromISO8601(TimeSystem id, String timeString) { return new Epoch(Instant.parse(timeString).toEpochMilli()); }
		public RWlong array2TAI() { return null; }
		public RWlong TAI2UTC() { return null; }
		public ROuLongLong now() { return null; }
		public String name() { return "CLOCK1"; }
		public ComponentStates componentState() { return ComponentStates.COMPSTATE_OPERATIONAL; }
		/**
		 * The descriptor is built from name(), so it carries "CLOCK1".
		 */
		public CharacteristicComponentDesc descriptor() { return new CharacteristicComponentDesc(name()); }
		public String[] find_characteristic(String reg_exp) { return new String[0]; }
		public Any get_characteristic_by_name(String name) { return null; }
		public PropertySet get_all_characteristics() { return null; }
	}

	public static void main(String[] args) throws Exception
	{
		Properties props = new Properties();
		props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
		props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
		props.setProperty("OAIAddr", "127.0.0.1");
		// ORB.init takes the ORB classes from props, so JacORB is used rather than the JDK
		// default, and OAIAddr binds its listener to 127.0.0.1.
		ORB orb = ORB.init(args, props);
		try {
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			// Requests to servants in this POA are only dispatched once its manager is active, so
			// this must come before any call on the reference.
			poa.the_POAManager().activate();
			// The tie forwards each Clock operation to MillisClock, and servant_to_reference
			// implicitly activates it in the root POA.
			Clock clock = ClockHelper.narrow(poa.servant_to_reference(new ClockPOATie(new MillisClock())));

			// The call goes through the ORB even though the servant is in the same process.
			// 2024-01-01T00:00:00Z yields 1704067200000.
			Epoch epoch = clock.fromISO8601(TimeSystem.TSUTC, "2024-01-01T00:00:00Z");
			System.out.println("fromISO8601(2024-01-01T00:00:00Z) = " + epoch.value);
			System.out.println("toISO8601(" + epoch.value + ") = " + clock.toISO8601(TimeSystem.TSUTC, epoch));
		} finally {
			// shutdown(true) waits for pending requests to complete before it returns.
			orb.shutdown(true);
		}
	}
}

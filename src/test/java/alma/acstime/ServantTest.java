/*
 * Runs real remote calls on the loopback address. Servants are activated on the root POA, either
 * through a Tie that wraps an Operations implementation or by extending the POA class directly,
 * and are called through narrowed references. The tests cover return values, a user exception, a
 * callback from one servant to another, in-out holder parameters, reference equivalence and the
 * rejection of an unknown operation. The ORB and POA are static, started once before the tests and
 * shut down after them.
 */
package alma.acstime;

import static org.junit.Assert.*;

import alma.ACS.CharacteristicComponentDesc;
import alma.ACS.ComponentStates;
import alma.ACS.ROuLongLong;
import alma.ACS.RWlong;
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.NameValue;
import alma.ACSErr.Severity;
import alma.ACSTimeError.ArgErrorEx;
import alma.ACSTimeError.InvalidIDEx;
import alma.JContExmplErrTypeTest.XmlComponentErrorEx;
import alma.demo.*;
import alma.xmlentity.XmlEntityStruct;
import alma.xmlentity.XmlEntityStructHolder;

import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CosPropertyService.PropertySet;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Serves the time service and demo interfaces through their skeletons in a loopback JacORB ORB
 * and calls them through the stubs.
 */
public class ServantTest
{
	private static ORB orb;
	private static POA poa;

	@BeforeClass
	public static void startOrb() throws Exception
	{
		Properties props = new Properties();
		// These two properties select JacORB's ORB over the JDK's built-in one; OAIAddr tells
		// JacORB to bind its object adapter to 127.0.0.1.
		props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
		props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
		props.setProperty("OAIAddr", "127.0.0.1");
		orb = ORB.init(new String[0], props);
		poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		// The POA manager starts in the holding state, where requests are queued, so without this
		// activation every call in the tests would wait.
		poa.the_POAManager().activate();
	}

	@AfterClass
	public static void stopOrb()
	{
		// true waits for requests still being processed to finish before the ORB stops.
		orb.shutdown(true);
	}

	static ErrorTrace trace(String text)
	{
		// Only shortDescription carries information, so tests can tell where an exception came
		// from by reading that text back.
		return new ErrorTrace("", 0, "", "", "", "", 0L, "", 0, 0, Severity.Error, text, new NameValue[0], new ErrorTrace[0]);
	}

	static class ClockImpl implements ClockOperations
	{
		/**
		 * Returns 100 minus the epoch value: clockThroughTie sends 40 and expects 60.
		 */
		public Duration getTimeInterval(Epoch prevEpoch) { return new Duration(100 - prevEpoch.value); }
		public RWlong array2TAI() { return null; }
		public RWlong TAI2UTC() { return null; }
		public ROuLongLong now() { return null; }
		public Epoch fromISO8601(TimeSystem id, String timeString) throws ArgErrorEx { throw new ArgErrorEx(trace(timeString)); }
		/**
		 * Depends on TimeSystem's toString giving the member's label; the test expects "TSUTC:5"
		 * for TSUTC and epoch 5.
		 */
		public String toISO8601(TimeSystem id, Epoch timeValue) { return id + ":" + timeValue.value; }
		public String name() { return "CLOCK"; }
		public ComponentStates componentState() { return ComponentStates.COMPSTATE_OPERATIONAL; }
		public CharacteristicComponentDesc descriptor() { return new CharacteristicComponentDesc("CLOCK"); }
		public String[] find_characteristic(String reg_exp) { return new String[] { reg_exp, "units" }; }
		/**
		 * The returned Any is built from the shared static ORB, which the client then extracts
		 * with extract_string.
		 */
		public Any get_characteristic_by_name(String name) { Any a = orb.create_any(); a.insert_string(name + "=1"); return a; }
		public PropertySet get_all_characteristics() { return null; }
	}

	@Test
	public void clockThroughTie() throws Exception
	{
		// servant_to_reference activates the tie on the root POA, whose policies include implicit
		// activation, and ClockHelper.narrow turns the result into a Clock stub.
		Clock clock = ClockHelper.narrow(poa.servant_to_reference(new ClockPOATie(new ClockImpl())));
		assertEquals(60, clock.getTimeInterval(new Epoch(40)).value);
		assertEquals("TSUTC:5", clock.toISO8601(TimeSystem.TSUTC, new Epoch(5)));
		assertArrayEquals(new String[] { "unit.*", "units" }, clock.find_characteristic("unit.*"));
		assertEquals("units=1", clock.get_characteristic_by_name("units").extract_string());
		assertEquals("CLOCK", clock.descriptor().name);
		assertEquals(ComponentStates.COMPSTATE_OPERATIONAL, clock.componentState());
		// now() returns a null object reference, which crosses the wire as a nil reference and
		// arrives as null.
		assertNull(clock.now());
	}

	@Test
	public void clockUserExceptionReachesCaller() throws Exception
	{
		// The tie was given the POA, so _this(orb) activates it there and returns the reference in
		// one step.
		Clock clock = new ClockPOATie(new ClockImpl(), poa)._this(orb);
		try {
			clock.fromISO8601(TimeSystem.TSTAI, "not-a-date");
			fail();
		} catch (ArgErrorEx e) {
			// The server threw ArgErrorEx with the input as its shortDescription; catching it here
			// shows that the user exception and its ErrorTrace were rebuilt on the client side.
			assertEquals("not-a-date", e.errorTrace.shortDescription);
		}
	}

	@Test
	public void timerCallsBackTimeoutHandler() throws Exception
	{
		// A one-element array lets the lambda store the callback's value, because a captured local
		// variable must be effectively final.
		final long[] fired = { 0 };
		TimeoutHandler handler = TimeoutHandlerHelper.narrow(poa.servant_to_reference(new TimeoutHandlerPOATie(time -> fired[0] = time.value)));
		Timer timer = TimerHelper.narrow(poa.servant_to_reference(new TimerPOATie(new TimerOperations() {
			// schedule calls back into the handler with start plus period, 10 + 5 = 15, before
			// returning 7, so fired[0] is already set when the remote call returns.
			public int schedule(TimeoutHandler h, Epoch start, Duration period) { h.handleTimeout(new Epoch(start.value + period.value)); return 7; }
			public void cancel(int id) throws InvalidIDEx { throw new InvalidIDEx(trace("id " + id)); }
			public String name() { return "TIMER"; }
			public ComponentStates componentState() { return ComponentStates.COMPSTATE_NEW; }
		})));
		assertEquals(7, timer.schedule(handler, new Epoch(10), new Duration(5)));
		assertEquals(15, fired[0]);
	}

	static class Offshoot implements XmlOffshootOperations
	{
		/**
		 * Keeps the last struct passed to each setter so the matching getter returns it.
		 */
		XmlEntityStruct sb, prop;
		public void setSchedBlock(XmlEntityStruct s) { sb = s; }
		public XmlEntityStruct getSchedBlock() { return sb; }
		public void setObsProposal(XmlEntityStruct p) { prop = p; }
		public XmlEntityStruct getObsProposal() { return prop; }
	}

	@Test
	public void xmlComponentThroughPOA() throws Exception
	{
		final XmlOffshoot off = new XmlOffshootPOATie(new Offshoot())._this(orb);
		final XmlEntityStruct sb = new XmlEntityStruct("uid://sb1", "<SchedBlock/>");
		XmlComponentPOA servant = new XmlComponentPOA() {
			// Starts empty; addNewSchedBlocks replaces the whole array, so getAllSchedBlocks
			// returns exactly the last list sent.
			XmlEntityStruct[] all = new XmlEntityStruct[0];
			public int dumbMethod(String s) { return s.length(); }
			public XmlEntityStruct createObsProposal() { return new XmlEntityStruct("uid://op", "<ObsProposal/>"); }
			public XmlEntityStruct getBestSchedBlock() { return sb; }
			public XmlEntityStruct[] getAllSchedBlocks() { return all; }
			public void addNewSchedBlocks(XmlEntityStruct[] s) { all = s; }
			public void xmlInOutMethod(XmlEntityStruct in, XmlEntityStructHolder out) { out.value = new XmlEntityStruct(in.entityId, "<out/>"); }
			public ObsProjectTree getEntireTreeInAStruct() { return new ObsProjectTree(createObsProposal(), sb); }
			public String sayHello() { return "hello"; }
			public XmlOffshoot getOffshoot() { return off; }
			public void deactivateOffshoot() {}
			public void activateOffshoot() {}
			public void exceptionMethod() throws XmlComponentErrorEx { throw new XmlComponentErrorEx(trace("demo")); }
			public String name() { return "XMLCOMP"; }
			public ComponentStates componentState() { return ComponentStates.COMPSTATE_OPERATIONAL; }
		};
		// This servant extends the POA class directly instead of using a Tie, so both activation
		// styles are covered.
		XmlComponent comp = XmlComponentHelper.narrow(poa.servant_to_reference(servant));
		assertEquals("hello", comp.sayHello());
		comp.addNewSchedBlocks(new XmlEntityStruct[] { sb, sb });
		assertEquals(2, comp.getAllSchedBlocks().length);
		XmlEntityStructHolder holder = new XmlEntityStructHolder();
		comp.xmlInOutMethod(new XmlEntityStruct("uid://in", "<in/>"), holder);
		assertEquals("uid://in", holder.value.entityId);
		assertEquals("<ObsProposal/>", comp.getEntireTreeInAStruct().obsProposal.xmlString);
		// getOffshoot returns a new stub for the same object, so equality is checked with
		// _is_equivalent rather than ==.
		assertTrue(comp.getOffshoot()._is_equivalent(off));
	}

	@Test(expected = BAD_OPERATION.class)
	public void unknownOperationIsRejected() throws Exception
	{
		// The cast exposes the low-level _request and _invoke calls, which allow sending an
		// operation name no stub method would produce.
		org.omg.CORBA.portable.ObjectImpl ref = (org.omg.CORBA.portable.ObjectImpl) new ClockPOATie(new ClockImpl(), poa)._this(orb);
		// true marks the request as expecting a reply; the skeleton does not recognise the name,
		// and the BAD_OPERATION it raises is returned to the caller.
		ref._invoke(ref._request("noSuchOperation", true));
	}
}

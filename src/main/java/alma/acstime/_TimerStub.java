/*
 * Client-side proxy for a remote timer. schedule registers a handler with a start epoch and a
 * period and returns an int id, cancel takes that id, and name and componentState read attributes.
 * Each call writes its arguments in IDL order, invokes, and loops only on RemarshalException.
 * Declared user exceptions are decoded to their Java types, and any other id becomes UNKNOWN.
 */
package alma.acstime;

/**
 * Client stub of alma/acstime/Timer: each operation is sent with _request/_invoke and its reply read back.
 */
public class _TimerStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Timer
{
	private static final long serialVersionUID = 1L;

	private String[] ids = {"IDL:alma/acstime/Timer:1.0", "IDL:alma/ACS/ACSComponent:1.0"};

	public String[] _ids()
	{
		return ids;
	}

	/**
	 * Writes handler, start and period in that order, matching the IDL signature; the int read
	 * from the reply is the id that cancel takes. ArgErrorEx is the only user exception decoded
	 * here.
	 */
	public int schedule(TimeoutHandler handler, Epoch start, Duration period) throws alma.ACSTimeError.ArgErrorEx
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("schedule", true);
				TimeoutHandlerHelper.write(_os, handler);
				EpochHelper.write(_os, start);
				DurationHelper.write(_os, period);
				_is = _invoke(_os);
				return _is.read_long();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				if (_id.equals(alma.ACSTimeError.ArgErrorExHelper.id()))
					throw alma.ACSTimeError.ArgErrorExHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Sends the id as a CORBA long; an InvalidIDEx reply is decoded from the exception stream and
	 * rethrown as its Java type. A normal reply carries no data, so _is is kept only to be
	 * released.
	 */
	public void cancel(int id) throws alma.ACSTimeError.InvalidIDEx
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("cancel", true);
				_os.write_long(id);
				_is = _invoke(_os);
				return;
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				if (_id.equals(alma.ACSTimeError.InvalidIDExHelper.id()))
					throw alma.ACSTimeError.InvalidIDExHelper.read(_ax.getInputStream());
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads the name attribute as a string.
	 */
	public String name()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_name", true);
				_is = _invoke(_os);
				return _is.read_string();
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

	/**
	 * Reads componentState, decoded by ComponentStatesHelper.
	 */
	public alma.ACS.ComponentStates componentState()
	{
		while (true)
		{
			org.omg.CORBA.portable.InputStream _is = null;
			try
			{
				org.omg.CORBA.portable.OutputStream _os = _request("_get_componentState", true);
				_is = _invoke(_os);
				return alma.ACS.ComponentStatesHelper.read(_is);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rx)
			{
			}
			catch (org.omg.CORBA.portable.ApplicationException _ax)
			{
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected user exception: " + _id);
			}
			finally
			{
				_releaseReply(_is);
			}
		}
	}

} // class _TimerStub

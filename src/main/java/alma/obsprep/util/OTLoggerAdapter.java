package alma.obsprep.util;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A logger that passes every record to another logger, for code that wants a logger of its own
 * name (e.g. the ephemeris parser).
 */
public class OTLoggerAdapter extends Logger {

	private final Logger delegate;

	public OTLoggerAdapter(Logger delegate, String name, String resourceBundleName) {
		super(name, resourceBundleName);
		if (delegate == null) {
			throw new NullPointerException("Illegal argument. The argument cannot be null: delegate");
		}
		this.delegate = delegate;
		// The level is copied once. Later changes to the delegate's level are not followed.
		setLevel(delegate.getLevel());
	}

	@Override
	public void log(LogRecord record) {
		// Every record goes to the delegate, whose level and handlers then decide. This logger's
		// own handlers are never used.
		delegate.log(record);
	}
}

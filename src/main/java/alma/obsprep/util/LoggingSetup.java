package alma.obsprep.util;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Run-time logging configuration.
 */
public class LoggingSetup {

	private static Handler debugHandler;

	/**
	 * Sets the level of the named loggers (e.g. "FINE") and sends their records to a console
	 * handler of that level; stack traces of logged exceptions are printed only when stacktraces
	 * is true.
	 */
	public static synchronized void configureDebugging(Iterable<String> loggerNames, String level, final boolean stacktraces) {
		// DEBUG and TRACE are the names other logging libraries give to FINE and FINEST.
		Level lvl = Level.parse("DEBUG".equals(level) ? "FINE" : "TRACE".equals(level) ? "FINEST" : level);
		// One handler is reused across calls, so reconfiguring changes it in place instead of
		// adding another.
		if (debugHandler == null) {
			debugHandler = new ConsoleHandler();
		}
		debugHandler.setLevel(lvl);
		// Records that a console handler of the root logger prints already are left to it.
		debugHandler.setFilter(r -> {
			for (Handler h : Logger.getLogger("").getHandlers()) {
				if (h instanceof ConsoleHandler && h != debugHandler && h.isLoggable(r)) {
					return false;
				}
			}
			return true;
		});
		debugHandler.setFormatter(new SimpleFormatter() {
			@Override
			public synchronized String format(LogRecord record) {
				if (!stacktraces && record.getThrown() != null) {
					// The record is copied without its exception, leaving the original untouched
					// for other handlers.
					LogRecord r = new LogRecord(record.getLevel(), record.getMessage());
					r.setLoggerName(record.getLoggerName());
					r.setParameters(record.getParameters());
					r.setMillis(record.getMillis());
					return super.format(r);
				}
				return super.format(record);
			}
		});
		// Copied so that the iterable is read only once and every name can be checked for
		// ancestors.
		List<String> names = new ArrayList<String>();
		for (String name : loggerNames) {
			names.add(name);
		}
		for (String name : names) {
			Logger logger = Logger.getLogger(name);
			logger.setLevel(lvl);
			// Removed first, so that calling again never adds it twice and a logger that now has a
			// named ancestor loses it.
			logger.removeHandler(debugHandler);
			// A record goes on to the handlers of the loggers above, so only the topmost named
			// loggers get the handler: each record is printed once.
			if (!hasAncestorIn(name, names)) {
				logger.addHandler(debugHandler);
			}
		}
	}

	private static boolean hasAncestorIn(String name, List<String> names) {
		for (String other : names) {
			// The dot keeps "a.bc" from counting as below "a.b". A name equal to another is not
			// its ancestor.
			if (name.startsWith(other + ".")) {
				return true;
			}
		}
		return false;
	}
}

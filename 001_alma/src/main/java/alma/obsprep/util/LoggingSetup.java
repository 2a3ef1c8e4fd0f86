package alma.obsprep.util;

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
		Level lvl = Level.parse(level);
		if (debugHandler == null) {
			debugHandler = new ConsoleHandler();
		}
		debugHandler.setLevel(lvl);
		debugHandler.setFormatter(new SimpleFormatter() {
			@Override
			public synchronized String format(LogRecord record) {
				if (!stacktraces && record.getThrown() != null) {
					LogRecord r = new LogRecord(record.getLevel(), record.getMessage());
					r.setLoggerName(record.getLoggerName());
					r.setParameters(record.getParameters());
					r.setMillis(record.getMillis());
					return super.format(r);
				}
				return super.format(record);
			}
		});
		for (String name : loggerNames) {
			Logger logger = Logger.getLogger(name);
			logger.setLevel(lvl);
			logger.removeHandler(debugHandler);
			logger.addHandler(debugHandler);
		}
	}
}

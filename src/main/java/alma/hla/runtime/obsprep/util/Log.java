package alma.hla.runtime.obsprep.util;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogManager;

/**
 * Hands out one logger per class, named after the class.
 */
public class Log {

	/**
	 * A java.util.logging logger, so it can go wherever a plain logger is expected.
	 */
	public static class Logger extends java.util.logging.Logger {
		protected Logger(String name) {
			// No resource bundle, so messages are logged exactly as given.
			super(name, null);
		}
	}

	// Strong references: the LogManager itself only keeps weak ones.
	private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

	/**
	 * The logger of the object's class.
	 */
	public static Logger logger(Object o) {
		return logger(o.getClass());
	}

	/**
	 * The logger named after the class. It is registered with the LogManager, so the usual
	 * configuration (levels, handlers of the parent loggers) applies to it.
	 */
	public static synchronized Logger logger(Class<?> c) {
		String name = c.getName();
		Logger ret = loggers.get(name);
		if (ret == null) {
			ret = new Logger(name);
			LogManager manager = LogManager.getLogManager();
			// A plain logger of that name may already exist; records then pass through it.
			if (!manager.addLogger(ret)) {
				// The name was taken, so the existing logger becomes the parent; its level and
				// handlers then apply.
				ret.setParent(manager.getLogger(name));
			}
			// Cached even when not registered, so later calls return this same instance.
			loggers.put(name, ret);
		}
		return ret;
	}
}

package alma.obsprep.util;

import alma.hla.runtime.obsprep.util.Log;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.jcs.engine.control.CompositeCacheManager;

/**
 * Assorted helpers.
 */
public class MiscUtils {

	/** System property that turns off parallel streams (set it to "false"). */
	public static final String PARALLELISM_PROPERTY = "alma.obsprep.parallelism";

	/**
	 * Finds a resource by name: first as a file in dir (when dir is not null and the file
	 * exists), then on the class path. Returns null when neither has it.
	 */
	public static URL findResource(File dir, String name) {
		if (dir != null) {
			File f = new File(dir, name);
			// Directories and missing files fail isFile and fall through to the class path.
			if (f.isFile()) {
				try {
					return f.toURI().toURL();
				} catch (MalformedURLException e) {
					// After a bad path the class path is still tried.
					Log.logger(MiscUtils.class).warning("Bad resource path " + f + ": " + e.getMessage());
				}
			}
		}
		URL ret = MiscUtils.class.getClassLoader().getResource(name);
		if (ret == null) {
			// Only logged: callers get null and must handle it.
			Log.logger(MiscUtils.class).warning("Resource not found: " + name + " (looked in " + dir + " and on the class path)");
		}
		return ret;
	}

	/**
	 * Empties every region of the JCS cache.
	 */
	public static void resetJCSCache() {
		try {
			CompositeCacheManager manager = CompositeCacheManager.getInstance();
			for (String name : manager.getCacheNames()) {
				manager.getCache(name).removeAll();
			}
		} catch (Exception e) {
			// Any failure is only logged. Regions emptied before the failure stay empty.
			Log.logger(MiscUtils.class).warning("Unable to reset the JCS cache: " + e.getMessage());
		}
	}

	/**
	 * Whether work may be spread over parallel streams: true unless the parallelism property is
	 * "false" or the machine has a single processor.
	 */
	public static boolean isParallelismToBeUsed() {
		// An unset property leaves parallelism on. Case is ignored, so "FALSE" also turns it off.
		return !"false".equalsIgnoreCase(System.getProperty(PARALLELISM_PROPERTY))
				&& Runtime.getRuntime().availableProcessors() > 1;
	}
}

package alma.common.sensitivitycalculatorcore.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds a data file in a directory, else on the class path.
 */
public class FindResourceUtils {

	/**
	 * @param dir directory to look in first (may be null)
	 * @param name file name
	 * @return the file's URL, or null if it is found nowhere
	 */
	public static URL findResource(File dir, String name) {
		// A null dir makes File resolve name on its own, that is, against the working directory.
		File file = new File(dir, name);
		if (file.isFile()) {
			try {
				return file.toURI().toURL();
			} catch (MalformedURLException e) {
				// A file whose path cannot become a URL counts as not found, and the class path is
				// not tried.
				return null;
			}
		}
		// Class path fallback; null when the name is absent there too.
		return FindResourceUtils.class.getClassLoader().getResource(name);
	}
}

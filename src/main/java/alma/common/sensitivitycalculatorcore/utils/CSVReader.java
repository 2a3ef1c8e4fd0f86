package alma.common.sensitivitycalculatorcore.utils;

import java.io.Reader;

/**
 * Reads separated-value lines; hands on to the opencsv reader.
 */
public class CSVReader extends au.com.bytecode.opencsv.CSVReader {

	/**
	 * Arguments pass straight to the opencsv reader; no behavior is added here.
	 */
	public CSVReader(Reader reader, char separator, char quotechar) {
		super(reader, separator, quotechar);
	}
}

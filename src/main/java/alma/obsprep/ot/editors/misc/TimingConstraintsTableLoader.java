package alma.obsprep.ot.editors.misc;

import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.valuetypes.Time;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import au.com.bytecode.opencsv.CSVReader;

/**
 * Reads timing constraints from a text file, one per line: start time, end time, and optionally
 * the allowed margin in days and a note. Times are written as TemporalParameters.dateTimeFormat
 * reads them. Empty lines and lines starting with '#' are skipped.
 */
public class TimingConstraintsTableLoader {

	private final List<TemporalParameters> list = new ArrayList<TemporalParameters>();

	/**
	 * Reads the file; the list holds its constraints afterwards.
	 * @return false (and an empty list) if a line cannot be read as a timing constraint
	 */
	public Boolean loadList(File file, String separator) throws IOException {
		// Cleared first, so after a rejected line the list is empty rather than a mix of old and
		// new.
		list.clear();
		// Only the first character of separator is used.
		CSVReader reader = new CSVReader(new FileReader(file), separator.charAt(0));
		try {
			String[] line;
			while ((line = reader.readNext()) != null) {
				// Only the first field is checked. So "#x,y" is a comment, and a line whose first
				// field is blank is skipped.
				if (line.length == 0 || line[0].trim().isEmpty() || line[0].trim().startsWith("#")) {
					continue;
				}
				if (line.length < 2) {
					list.clear();
					return Boolean.FALSE;
				}
				String start = line[0].trim();
				String end = line[1].trim();
				// Parsed only to check the format; the trimmed text is stored, not the parsed
				// date.
				TemporalParameters.dateTimeFormat.parse(start);
				TemporalParameters.dateTimeFormat.parse(end);
				TemporalParameters tp = TemporalParameters.createTemporalParameters();
				tp.setStartTime(start);
				tp.setEndTime(end);
				if (line.length > 2 && !line[2].trim().isEmpty()) {
					// The margin is in days, so 1.5 gives a 1.5-day margin. An empty field leaves
					// the margin unset.
					tp.setAllowedMargin(Time.createTime(Double.parseDouble(line[2].trim()), Time.UNIT_D));
				}
				if (line.length > 3) {
					// Fields after the fourth are ignored.
					tp.setNote(line[3].trim());
				}
				list.add(tp);
			}
		} catch (ParseException | NumberFormatException e) {
			list.clear();
			return Boolean.FALSE;
		} finally {
			reader.close();
		}
		return Boolean.TRUE;
	}

	/** The constraints read by the last loadList. */
	public List<TemporalParameters> getList() {
		return list;
	}
}

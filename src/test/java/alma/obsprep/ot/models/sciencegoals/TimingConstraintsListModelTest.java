/*
 * Checks TimingConstraintsListModel's CSV import in replace and append modes, its refusal of bad
 * input, and its row moves and deletes. Each test starts from a model holding one empty
 * constraint.
 */
package alma.obsprep.ot.models.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimingConstraintsListModelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 into a new file in the temporary folder.
	 */
	private File csv(String text) throws IOException {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private TimingConstraintsListModel model() {
		PerformanceParameters pp = ScienceGoal.createScienceGoal().getPerformanceParameters();
		TimingConstraintsListModel m = new TimingConstraintsListModel(null);
		m.setDocument(pp);
		// Called with -1; the tests below rely on it adding one row, so each model starts with one
		// constraint.
		m.addTemporalParameters(-1);
		return m;
	}

	@Test
	public void importReplacesOrAppends() throws Exception {
		// A header line starting with #, then one row with all four fields and one with only start
		// and end.
		File f = csv("# start, end, margin (days), note\n2027-01-01T00:00:00,2027-01-05T00:00:00,2,first\n"
				+ "2027-02-01T00:00:00,2027-02-03T12:00:00\n");
		TimingConstraintsListModel m = model();
		// false appends the two rows to the existing one, giving 3; true replaces them all, giving
		// 2.
		m.importTimingConstraintsFromFile(f, false);
		assertEquals(3, m.getTemporalParametersCount());
		m.importTimingConstraintsFromFile(f, true);
		assertEquals(2, m.getTemporalParametersCount());
		assertEquals("2027-01-01T00:00:00", m.getTemporalParameters(0).getStartTime());
		assertEquals("first", m.getTemporalParameters(0).getNote());
		// Table column 1 shows the end time of the row.
		assertEquals("2027-02-03T12:00:00", m.getTimingConstraintsTableModel().getValueAt(1, 1));
	}

	@Test
	public void malformedRowOrMissingFileIsRefusedWithAMessage() throws Exception {
		TimingConstraintsListModel m = model();
		File bad = csv("2027-01-01T00:00:00,2027-01-05T00:00:00\nnot a date,2027-02-03T12:00:00\n");
		// A file with a bad second row and a file that does not exist must both be refused.
		for (File f : new File[] { bad, new File(tmp.getRoot(), "missing.csv") }) {
			try {
				m.importTimingConstraintsFromFile(f, true);
				fail("imported " + f);
			} catch (IOException e) {
				// The message names the file that failed.
				assertTrue(e.getMessage(), e.getMessage().contains(f.getName()));
			}
			// Even with replace set, a failed import keeps the one existing row, so the first good
			// row of the bad file is not applied.
			assertEquals(1, m.getTemporalParametersCount());
		}
	}

	@Test
	public void addDeleteAndMoveDown() {
		TimingConstraintsListModel m = model();
		m.addTemporalParameters(-1);
		m.getTemporalParameters(0).setNote("a");
		m.getTemporalParameters(1).setNote("b");
		// Swaps rows 0 and 1, giving b, a.
		m.downTemporalParameters(0);
		assertEquals("b", m.getTemporalParameters(0).getNote());
		// Moving the last row down changes nothing.
		m.downTemporalParameters(1);
		assertEquals("a", m.getTemporalParameters(1).getNote());
		m.deleteTemporalParameters(0);
		assertEquals(1, m.getTemporalParametersCount());
		assertEquals("a", m.getTemporalParameters(0).getNote());
	}
}

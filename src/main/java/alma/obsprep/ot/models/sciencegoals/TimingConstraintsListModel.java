package alma.obsprep.ot.models.sciencegoals;

import alma.observatorycharacteristics.policies.AlmaPolicies;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;
import alma.obsprep.ot.editors.misc.TimingConstraintsTableLoader;
import alma.obsprep.ot.editors.sciencegoals.TimingConstraintTableModel;
import alma.obsprep.ot.editors.sciencegoals.TimingConstraintsListEditor;
import alma.obsprep.ot.models.valuetypes.AbstractValueUnitPairModel;
import alma.obsprep.ot.models.valuetypes.ValueUnitPairModel;
import alma.valuetypes.Time;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * MVC Model for the performance parameters panel.
 */
public class TimingConstraintsListModel extends Model {

	private TimingConstraintTableModel tcTableModel = null;
	private TemporalParameters currentTimingConstraint = null;
	private static final AlmaPolicies almaPolicies = AlmaPolicies.getInstance();
	/**
	 * The policy margin in whole days; any fractional day is truncated by the int cast.
	 */
	private static final int MIN_ADVISED_TIME_MARGIN = (int) almaPolicies.getMinAdvisedTimeMargin().getContentInUnits(Time.UNIT_D);
	ValueUnitPairModel allowedMarginModel = new ValueUnitPairModel();

	public TimingConstraintsListModel(Object document) {
		super(document);
		registerSubModel(allowedMarginModel);
		tcTableModel = new TimingConstraintTableModel(this);
	}

	public PerformanceParameters getPerformanceParameters() {
		return (PerformanceParameters) getDocument();
	}
	
	public TimingConstraintTableModel getTimingConstraintsTableModel() {
		return tcTableModel;
	}

	public void publish() {
		allowedMarginModel.publish();
		fireTableDataChanged(); // update table
		publish(TimingConstraintsListEditor.tpCountLabelFID, Integer.valueOf(getTemporalParametersCount()));
		if (getTemporalParametersCount() > 0) {
			// publish whole set of temporal parameters, so that the view can
			// select one.
			publish(TimingConstraintsListEditor.TEMPORAL_PARAM_TABLE_FID, getPerformanceParameters().getTemporalParameters());
		}
	}
	
	private void fireTableDataChanged(){
		getTimingConstraintsTableModel().fireTableDataChanged();
	}
	
	public void setDocument(Object doc) {
		this.document = doc;
		// The structure change is fired before publish so the table is rebuilt for the new
		// document.
		tcTableModel.fireTableStructureChanged();
		// note, the publication of the new model parts must be up to date
		publish();
	}
	
	public void addTemporalParameters(int index) {
		TemporalParameters tp = TemporalParameters.createTemporalParameters();
		// Begin is now plus one day and end is begin plus MIN_ADVISED_TIME_MARGIN days. The
		// allowed margin is half of that by integer division; a 7-day policy would give 3 days.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// beginDate is tomorrow
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, 1); 
		String beginTime = sdf.format(cal.getTime());
		// endDate is beginDate + MIN_ADVISED_TIME_MARGIN days
		cal.add(Calendar.DATE, MIN_ADVISED_TIME_MARGIN);
		String endTime = sdf.format(cal.getTime());
		// instantiate the new timing constraint
		tp.setStartTime(beginTime);
		tp.setEndTime(endTime);
		tp.setAllowedMargin(Time.createTime(MIN_ADVISED_TIME_MARGIN / 2, Time.UNIT_D));
		// -1 means append at the end.
		if(index==-1){
			index = getTemporalParametersCount();
		}
		// copy note so that all timing constraints in an observing group have the
		// same note
		if (getPerformanceParameters().getTemporalParametersCount() > 0)
			tp.setNote(getPerformanceParameters().getTemporalParameters(0).getNote());
		getPerformanceParameters().addTemporalParameters(index, tp);
		// Fired after the insert into the document so the table row count already matches.
		getTimingConstraintsTableModel().fireTableRowsInserted(index, index);
	}

	public TemporalParameters getTemporalParameters(int index) {
		return getPerformanceParameters().getTemporalParameters(index);
	}

	public void addTemporalParameters(TemporalParameters tp) {
		int index = getTemporalParametersCount();
		getPerformanceParameters().addTemporalParameters(index, tp);
		getTimingConstraintsTableModel().fireTableRowsInserted(index, index);
	}

	public void deleteTemporalParameters(int index) {
		// -1 means no selection. Any other index goes straight to getTemporalParameters.
		if (index == -1)
			return;
		PerformanceParameters pp = getPerformanceParameters();
		if(pp==null){
			return;
		}
		pp.removeTemporalParameters(pp.getTemporalParameters(index));
		getTimingConstraintsTableModel().fireTableRowsDeleted(index, index);
	}

	// Moves the parameter at index b in front of the one at index a
	private void swapParams(int a, int b) {
		PerformanceParameters pp = getPerformanceParameters();
		if(pp!=null){
			// The element at b is removed and reinserted at a. With a=2 and b=3, rows 2 and 3
			// trade places. The update range a..b assumes a <= b.
			TemporalParameters tp = pp.getTemporalParameters(b);
			pp.removeTemporalParameters(tp);
			pp.addTemporalParameters(a, tp);
			getTimingConstraintsTableModel().fireTableRowsUpdated(a, b);
		}
	}

	public void clearTemporalParameters() {
		// The current selection is cleared even when there is no document.
		setCurrentTimingConstraint(null);
		PerformanceParameters pp = getPerformanceParameters();
		if(pp==null){
			return;
		}
		pp.clearTemporalParameters();
		fireTableDataChanged();
		publish();
	}

	public void downTemporalParameters(int index) {
		// The last row and -1 are ignored; any other row changes places with the one below it.
		if (index != -1 && index < getTemporalParametersCount() - 1)
			swapParams(index, index + 1);
	}

	/**
	 * Get the number of temporal parameters.
	 */
	public int getTemporalParametersCount() {
		return document == null ? 0 : getPerformanceParameters().getTemporalParametersCount();
	}

	public int getTimingConstraintsTableRowCount() {
		TableModel tabModel = getTimingConstraintsTableModel();
		return tabModel == null ? 0 : tabModel.getRowCount();
	}
	
	public Object update(Editor editor, FieldID fieldID, Object newValue) {
		// Edits are returned unchanged and nothing is written to the document.
		return newValue;
	}

	public TemporalParameters getCurrentTimingConstraint() {
		return currentTimingConstraint;
	}

	public void setCurrentTimingConstraint(Object timingConstraint) {
		currentTimingConstraint = (TemporalParameters) timingConstraint;
		// On null the margin model keeps its previous document.
		if (null != currentTimingConstraint) {
			allowedMarginModel.setDocument(currentTimingConstraint.getAllowedMargin());
		}
	}

	public AbstractValueUnitPairModel getAllowedMarginModel() {
		return allowedMarginModel;
	}

	/**
	 * Update current temporal parameter with a new note.
	 * 
	 * @param note
	 *            new note.
	 */
	public void updateAssociatedeNote(String note) {
		TemporalParameters timingConstraint = getCurrentTimingConstraint();
		if (null != timingConstraint) {
			timingConstraint.setNote(note);
		}
	}

	/**
	 * Reads the timing constraints of a CSV file and replaces the list with them (replaceList) or
	 * appends them.
	 * @throws IOException with a message for the user if the file cannot be read or one of its
	 *         rows is not a timing constraint; the list is then left as it was
	 */
	public void importTimingConstraintsFromFile(File file, boolean replaceList) throws IOException {

		if(file==null){
			throw new NullPointerException("Illegal argument. The argument cannot be null: file");
		}
		
		// Create a new importer
		TimingConstraintsTableLoader tsTableLoader = new TimingConstraintsTableLoader();
		Boolean loadStatus = null;
		// Try to load the file
		try {
			// The file is read as comma-separated. An IO error or a false status leaves the list
			// untouched.
			loadStatus = tsTableLoader.loadList(file, ",");
		} catch (IOException e) {
			throw new IOException("Cannot read the timing constraints file " + file + ": " + e.getMessage(), e);
		}

		if (!loadStatus.booleanValue()) {
			throw new IOException("The file " + file + " was not imported: each row must hold a start and an end time ("
					+ TemporalParameters.dateTimeFormat.toPattern() + "), optionally an allowed margin in days and a note.");
		}
		
		// Clear the previous list
		if (replaceList) {
			clearTemporalParameters();
		}
		
		// An empty import adds nothing.
		if (!tsTableLoader.getList().isEmpty()) {
			addToParent(tsTableLoader.getList());
		}
	}

	/*
	 * Add a list of TemporalParameters to the performance parameters
	 * 
	 * @param temporalParameters
	 * The list of temporal parameters which have to be added to the 
	 * performance parameters
	 */
	@SuppressWarnings("unchecked")
	private void addToParent(List temporalParameters) {

		PerformanceParameters pp = getPerformanceParameters();
		
		// The list of temporal parameters cannot be null
		if(temporalParameters==null){
			throw new NullPointerException("Illegal argument. The argument cannot be null: list");
		}
		
		// Import the list to the performance parameters
		for (final Iterator iterator = temporalParameters.iterator(); iterator.hasNext();) {
			TemporalParameters.createTemporalParameters();
			try {
				// A non-TemporalParameters element aborts the import with
				// IllegalArgumentException. Elements before it stay added.
				TemporalParameters t = (TemporalParameters) iterator.next();
				pp.addTemporalParameters(t);
			} catch (ClassCastException e) {
				throw new IllegalArgumentException("The list should contain only type TemporalParameters");
			}
		}
		getTimingConstraintsTableModel().fireTableRowsInserted(0, temporalParameters.size() -1);
		publish();
	}
}

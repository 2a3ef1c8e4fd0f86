package alma.obsprep.services.experts.spectralline;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.guiutil.mvc.widgets.IndeterminateProgressMonitor;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.MiscUtils;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.SortedList;
import ca.odell.glazedlists.UniqueList;

import java.awt.Component;
import java.awt.Dialog;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.ParseBool;
import org.supercsv.cellprocessor.ParseDouble;
import org.supercsv.cellprocessor.ParseInt;
import org.supercsv.cellprocessor.StrReplace;
import org.supercsv.cellprocessor.constraint.NotNull;
import org.supercsv.cellprocessor.constraint.StrMinMax;
import org.supercsv.cellprocessor.constraint.StrNotNullOrEmpty;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.prefs.CsvPreference;

/**
 * Holds the spectral line catalogue read from a colon-separated CSV resource. Lines flow from root
 * through allLines to linesByFrequency, so every view follows a replacement of allLines.
 */
public class SpectralLineCatalogue {

	/** Configuration to define the format of the csv file we are using as source of the catalogue */ 
	final CsvPreference csvPrefs = new CsvPreference.Builder('"', ':', "\r\n").build();
	
	/**
	 * Define the names to be used to map the content of the CSV file to be loaded...beans have names
	 * and CSV files have string fields, this is to map the two
	 */    
	private final String[] header = new String[] { "line_id",
			"species_id", "s_name_noparens", "chemical_name",
			"orderedfreq", "resolved_QNs", "sijmu2", "lovas_int",
			"E_up_K", "planet", "ism_hotcore", "ism_diffusecloud", "comet",
			"ism_darkcloud", "extragalactic", "agb_ppn_pn", "top20" };

	
	/**
	 * Define what kind of parsing/conversion we want to use when reading a string
	 * and mapping it to the correct bean property.
	 */
	private final CellProcessor[] userProcessors = new CellProcessor[] { new ParseInt(),// line_id
			new ParseInt(), // species_id
			new StrNotNullOrEmpty(), // s_name_noparens
			new StrNotNullOrEmpty(), // chemical_name
			new Optional(new ParseDouble()), // orderedfreq
			new NotNull(), // resolved_QNs
			new StrReplace("NULL", "-1", new ParseDouble()), // sijmu2
			new Optional(new StrMinMax(0, Integer.MAX_VALUE)), // lovas_int
			new StrReplace("NULL", "-1", new ParseDouble()), // E_up_K
			new ParseBool(), // planet
			new ParseBool(), // ism_hotcore
			new ParseBool(), // ism_diffusecloud
			new ParseBool(), // comet
			new ParseBool(), // ism_darkcloud
			new ParseBool(), // extragalactic
			new ParseBool(), // agb_ppn_pn
			new Optional(new ParseInt()) }; // top20



	/**
	 * Backing list for the whole chain, presized near the expected catalogue size so a full load
	 * does not keep regrowing it.
	 */
	private final BasicEventList<SpectralLine> root = new BasicEventList<SpectralLine>(94000);
	
	/**
	 * unique list of the whole catalog
	 */
	private final UniqueList<SpectralLine> allLines = new UniqueList<SpectralLine>(root);

	/**
	 * sorted version...sorted by frequency...without knowing the requested 
	 * sort criteria makes little sense to pick up an alternative representation sorted
	 * in another way.
	 */
	private SortedList<SpectralLine> linesByFrequency = new SortedList<SpectralLine>(allLines, SpectralLineComparators.FREQUENCY_COMPARATOR);
	
	/**
	 * Also replaced directly by setInstance; a null value makes the next getInstance build a new
	 * catalogue.
	 */
	public static SpectralLineCatalogue INSTANCE = null;
	
	public final static SpectralLineCatalogue getInstance() {
		return getInstance(true);
	}
	
	/**
	 * @param doInBG If true then the load will be performed in a background thread (Default)
	 * @return A singleton instance of the {@link SpectralLineCatalogue}.
	 */
	public final static SpectralLineCatalogue getInstance(boolean doInBG) {
		
		// Double-checked creation: the first caller's doInBG decides how the catalogue loads, and
		// later calls return the existing instance whatever flag they pass.
		if(null == INSTANCE) {
			synchronized  (SpectralLineCatalogue.class) {
				if(null == INSTANCE) {
					INSTANCE = new SpectralLineCatalogue(doInBG);
					assert INSTANCE != null;
					
				}
			}
		}
		
		return INSTANCE;
	}
	
	/**
	 * Construction blocks until loading ends, successfully or not, even when doInBG is true. With
	 * system property userSLC set to true nothing is loaded and all lists stay empty.
	 */
	public SpectralLineCatalogue(boolean doInBG) {
		if (!Boolean.getBoolean("userSLC"))
		{
			// splatalogue.csv is looked up under the directory named by system property
			// otData.dir.
			URL catURL = MiscUtils.findResource(new File(System.getProperty("otData.dir")), "splatalogue.csv");
			// On the event thread the loader could neither show its progress monitor nor report
			// done() while this waits, so the load runs here directly.
			if (doInBG && !SwingUtilities.isEventDispatchThread()) {
				final SwingWorker<List<SpectralLine>, Void> loader = getLoader(catURL);
				loader.execute();
				
				// isDone is read under the monitor, so a notifyAll from done() cannot fall between
				// the check and the wait; an interrupt only ends one wait.
				synchronized (monitor) {
					while(!loader.isDone()) {
						try {
							monitor.wait();
						} catch (InterruptedException e) {
							// thread interrupted..equalling to done
						}
					}
				}
				
			} else {
				loadCatalogue(catURL);
			}
		}
	}

	/**
	 * Runs the given runnable on the event dispatching thread and waits for it to finish
	 * @param r a runnable that will be invoked with the event dispatching thread
	 */
	private static void invokeAndWait(Runnable r) {
		// Any failure, including an exception thrown by r, is printed and swallowed, and the
		// caller carries on.
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
     * Create and return a progress monitor on the EDT
     */
    private static IndeterminateProgressMonitor makeProgressMonitor(final Component parentComponent, final Object message, final String note, final Dialog.ModalityType modality) {
        
        /*
         * If not on the EDT, create it there and wait for it (blocking call)
         */
        if (!SwingUtilities.isEventDispatchThread()) {
            // Off the EDT, re-enters itself on the EDT so the monitor is built there; the result
            // comes back through the static field, which is set once invokeAndWait returns
            // normally.
            invokeAndWait(new Runnable() {
                public void run() {
                    progressMonitor = makeProgressMonitor(parentComponent, message, note, modality);
                }
            });
            
            
            return progressMonitor;
        } else {
            progressMonitor = new IndeterminateProgressMonitor(parentComponent, message, note, modality);
            // Zero delay pops the monitor up at once instead of after the default wait.
            progressMonitor.setMillisToPopup(0);
            return progressMonitor;
        }
    }
    private static IndeterminateProgressMonitor progressMonitor;


	/**
	 * Load everything from the specified {@link URL} at once, this maybe the suitable way
	 * for loading up a local or configurable source
	 * TODO, consider offering it as service
	 * @param location
	 */
	private void loadCatalogue(URL location) {
		// Parses the whole file before touching allLines, so any failure leaves the previous
		// contents in place.
		try {
			InputStream is = location.openStream();
			InputStreamReader isr = new InputStreamReader(is);
			CsvBeanReader beanReader = new CsvBeanReader(isr, this.csvPrefs);
			List<SpectralLine> catAll = new ArrayList<SpectralLine>(32000);
			SpectralLineCsvEntry catEntry;
			
			// Columns map to header names through userProcessors by position. "NULL" in sijmu2 or
			// E_up_K becomes -1. A row that fails a processor, for example an empty
			// s_name_noparens, aborts the whole load.
			while( (catEntry = beanReader.read(SpectralLineCsvEntry.class, header, userProcessors)) != null ) {
				catAll.add(catEntry.toSpectralLine());
			}
			beanReader.close();

			// let's see if we can do something better than just slamming the collection out
			this.allLines.getReadWriteLock().writeLock().lock();
			// Clear and refill under the write lock so readers of the event lists never see a
			// half-replaced catalogue.
			try {
				this.allLines.clear();
				this.allLines.addAll(catAll);
			} finally {
				this.allLines.getReadWriteLock().writeLock().unlock();
			}

		} catch (InterruptedIOException ie) {
			// InterruptedIOException must be caught before IOException: it is a subclass, and the
			// reverse order does not compile.
			Log
			.logger(this)
			.log(Level.WARNING,
			"User interrupted spectral line catalogue initialisation");
		} catch (IOException e1) {
			Log.logger(this).log(Level.WARNING,
			"Cannot read line catalogue: " + e1.getMessage(), e1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Return a worker that loads the catalogue from the given location
	 * and replaces the entries of the catalogue with the loaded ones
	 * @param location
	 * @return the loader
	 */
	private SwingWorker<List<SpectralLine>, Void> getLoader(final URL location) {
		// Each call builds a new worker, since a SwingWorker can execute only once.
		return new SwingWorker<List<SpectralLine>, Void>() {
			
			// Returned as the worker's result; the parsed lines go into allLines, not into this
			// list.
			final List<SpectralLine> loaded = new ArrayList<SpectralLine>(); 
			
			@Override
			public List<SpectralLine> doInBackground() {
				
				// add a progress monitor
				final IndeterminateProgressMonitor ntp = makeProgressMonitor(null, "Loading Spectral Line Catalogue", "Loading offline database from disk...", Dialog.ModalityType.DOCUMENT_MODAL);
				// The progress monitor follows this worker's property changes.
				this.addPropertyChangeListener(ntp);
				
				try {

					InputStream is = location.openStream();
					InputStreamReader isr = new InputStreamReader(is);
					CsvBeanReader beanReader = new CsvBeanReader(isr, csvPrefs);
					List<SpectralLine> catAll = new ArrayList<SpectralLine>(93000);
					SpectralLineCsvEntry catEntry;
					
					while(( catEntry = beanReader.read(SpectralLineCsvEntry.class, header, userProcessors)) != null ) {
						catAll.add(catEntry.toSpectralLine());
					}
					beanReader.close();
					
					// Blocks until the note has been updated on the EDT.
					invokeAndWait(new Runnable() {
				        public void run() {ntp.setNote("Adding lines to pool.");}
				    });

					// let's see if we can do something better than just slamming the collection out
					SpectralLineCatalogue.this.allLines.getReadWriteLock().writeLock().lock();
					try {
						SpectralLineCatalogue.this.allLines.clear();
						SpectralLineCatalogue.this.allLines.addAll(catAll);
					} finally {
						SpectralLineCatalogue.this.allLines.getReadWriteLock().writeLock().unlock();
					}

				} catch (InterruptedIOException ie) {
					Log.logger(this).log(
						Level.WARNING,
						"User interrupted spectral line catalogue initialisation");
					GUIUtilities.error(null, "User interrupted spectral line catalogue initialisation");
				} catch (IOException e1) {
					Log.logger(this).log(Level.WARNING,"Cannot read line catalogue: " + e1.getMessage(), e1);
					GUIUtilities.error(null, "Cannot read line catalogue: " + e1.getMessage(), e1);
				} catch (Exception e) {
					e.printStackTrace();
					GUIUtilities.error(null,"Problem loading catalogue: " + e.getMessage(), e);
				}
				
			return loaded;
			}

			@Override
			public void done() {
				// notify we are done
				synchronized (monitor) {
					// Wakes the constructor's isDone loop. done() runs on the EDT after
					// doInBackground returns, even when loading failed.
					monitor.notifyAll();
				}
			};
		};

	}
	/**
	 * Return the entire spectral line catalogue ordered in its default format (as from
	 * from the CSV).
	 * @return
	 */
	public EventList<SpectralLine> getRootCatalogue() {
		// A live view: callers see later reloads without asking again.
		return this.allLines;
	}
	
	/**
	 * Returns the entire list of lines sorted by their frequency (ascending sort).
	 * 
	 * @return all lines in the catalogue ordered by frequency.
	 */
	public Collection<SpectralLine> getLinesByFrequency() {
		return this.linesByFrequency;
	}
	
	

	/**
	 * monitor used to complete loads in a non-blocking but synchronous ways
	 */
	private Object monitor = new Object();
		
		

	/**
	 * Returns immediately. The worker starts on the EDT and replaces allLines only if the file
	 * parses completely.
	 */
	public void load(final URL catURL) {
		// async loading of the stuff == good
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {	getLoader(catURL).execute(); 	}
		});					
	}

	/**
	 * Allow consumers to redirect the SpectralLineCatalogue to another source
	 * @param other
	 */
	public static void setInstance(SpectralLineCatalogue other) {
		// Later getInstance calls return other without building a catalogue.
		INSTANCE = other;
	}



}

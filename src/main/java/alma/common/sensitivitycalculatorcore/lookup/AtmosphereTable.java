package alma.common.sensitivitycalculatorcore.lookup;

import alma.common.sensitivitycalculatorcore.utils.CSVReader;
import alma.common.sensitivitycalculatorcore.utils.FindResourceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A lookup table for the atmosphere data (to calculate tau and Tatm).
 * 
 *
 * 7 atmospheres with different Water vapor (<code>wv</code>) levels. 
 * An atmosphere is defined as the tabular data.
 * <p>
 */
public class AtmosphereTable 
{

	/**
	 * Only the constructor reads this, so it must be set before the first getInstance call to take
	 * effect.
	 */
	private static File configPath;
	
	private static final String[] atmospheresFileName = {"SKY.SPE0001.trim",
			"SKY.SPE0002.trim", "SKY.SPE0003.trim", 
			"SKY.SPE0004.trim" ,"SKY.SPE0005.trim",
			"SKY.SPE0006.trim", "SKY.SPE0007.trim"
			};
	/**
	 * WV_MAP, WV_MAP_VALUES and the file names share one index: wvindex 0 to 6 picks the same
	 * atmosphere in each.
	 */
	public final static String[] WV_MAP = {
		"0.472mm (1st Octile)", 
		"0.658mm (2nd Octile)",
		"0.913mm (3rd Octile)",
		"1.262mm (4th Octile)",
		"1.796mm (5th Octile)",
		"2.748mm (6th Octile)",
		"5.186mm (7th Octile)"
	};
	
	public final static double[] WV_MAP_VALUES = {
		0.472,
		0.658,
		0.913,
		1.262,
		1.796,
		2.748,
		5.186
	};
	public final static int NUM_WV_POINTS = 7; 
	
	/**
	 * Static per-atmosphere tables, filled once by fillAtmTable. An atmosphere whose file was not
	 * read stays null.
	 */
	private static Data[][] atmospheres = new Data[NUM_WV_POINTS][];
	private static float[][] frequencies = new float[NUM_WV_POINTS][];
	private static float[] fstart = new float[NUM_WV_POINTS];
	private static float[] fend = new float[NUM_WV_POINTS];
	private static float[] deltaf = new float[NUM_WV_POINTS];
	
	private static AtmosphereTable INSTANCE = null;
	
	public static AtmosphereTable getInstance() {
		if (INSTANCE == null)
			INSTANCE = new AtmosphereTable();
		
		return INSTANCE;
	}
	
	public static void setConfigPath(File configPath) {
		AtmosphereTable.configPath = configPath;
	}
	
	/** 
	 * Constructor.
	 */
	private AtmosphereTable() 
	{
		// System.getProperty returns null when otData.dir is unset, and new File(null) then throws
		// NullPointerException.
		if(configPath == null)
			configPath = new File(System.getProperty("otData.dir"));
		
		// Read and parse errors are only printed. The instance is still created, and the failing
		// atmosphere and all later ones stay unfilled.
		try {
			fillAtmTable();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("Can't fill atmospheric data table!");
			e.printStackTrace();
		}
	}

	/**
	 * Represents a row in the atmosphere lookup table (tau and 
     * atmospheric temperature for a specific frequency)
	 * 
	 *
	 */
	public static class Data {
		private double m_tau;
		private double m_tsky;

		/**
		 * Constructor.
		 * 
		 * @param tau
		 * @param tatm
		 */
		private Data(double tau, double tatm) {
			m_tau = tau;
			m_tsky = tatm;
		}

		/**
		 * Get Tau.
		 * 
		 * @return tau
		 */
		public double getTau() {
			return m_tau;
		}

		/**
		 * Get Tsky.
		 * @return Tsky
		 */
		public double getTsky() {
			return m_tsky;
		}
		
		/**
		 * Produces a readable version of the lookup
		 */
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("tau=");
			sb.append(String.format("%.3f", m_tau));
			sb.append(", Tsky=");
			sb.append(String.format("%.3f", m_tsky));
			sb.append(" K");
			return sb.toString();
		}
		
	}
	
	/**
	 * Represents a fraction of the lookup table.
	 * 
	 *
	 */
	public static class DataTable {

		private Data[] data;
		private double minF;
		private double maxF;
		private double deltaF;
		
		private DataTable(double min, double max, double delta, Vector<Data> collect) {
			minF = min;
			maxF = max;
			deltaF = delta;
			data = collect.toArray(new Data[collect.size()]);
		}
		
		/**
		 * Return the data at the given index.
		 * 
		 * @param index index of data to return
		 * @return data at index i
		 */
		public Data getData(int index) {
			return data[index];
		}
		
		/**
		 * Get the tau value at index <code>index</code>.
		 * @param index index of tau
		 * @return tau at index i 
		 */
		public double getTau(int index) {
			return getData(index).m_tau;
		}
		
		/**
		 * Get the tsky value at index <code>index</code>.
		 * @param index index of tatm
		 * @return tsky at index i
		 */
		public double getTatm(int index) {
			return getData(index).m_tsky;
		}	
		
		public double getF(int index) {
			return getMinF() + index*getDeltaF();
		}
		
		/**
		 * Get the frequency resolution of this table
		 * @return frequency resolution
		 */
		public double getDeltaF() {
			return deltaF;
		}
		
		/**
		 * Get the upper frequency bound of this table
		 * @return maximum frequency 
		 */
		public double getMaxF() {
			return maxF;
		}
		
		/**
		 * Get the lower frequency bound of this table
		 * @return minimum frequency
		 */
		public double getMinF() {
			return minF;
		}
		
		/**
		 * Get the number of entries in this table
		 * @return number of entries
		 */
		public int size() {
			return data.length;
		}	
	}
	
	/**
	 * Returns the table's top and bottom table values for the specified frequency range
	 * @param minF lowest frequency of interest
	 * @param maxF highest frequency of interest
	 * @param wvindex index of atmosphere
	 * @return table with tau and Tatm values
	 */
	public DataTable lookup(double minF, double maxF, int wvindex) {
		Vector<Data> collect = new Vector<Data>();
		Data[] m_data = atmospheres[wvindex];
		int lindex, uindex;
		lindex = 0;
		uindex = m_data.length-1; 
		// A bound outside this atmosphere's range leaves that side at the first or last row.
		// Example: with start 100 and step 0.5, the range 101.2-102.1 gives rows 2 to 5, which is
		// 101.0-102.5 GHz and brackets the request.
		if (minF >= fstart[wvindex] && minF <= fend[wvindex]) {
			double findex = ( (minF - fstart[wvindex]) / deltaf[wvindex]);
			lindex = (int) Math.floor(findex);
		}
		
		if (maxF >= fstart[wvindex] && maxF <= fend[wvindex]) {
			double findex = ( (maxF - fstart[wvindex]) / deltaf[wvindex]);
			uindex = (int) Math.ceil(findex);
		}
		
		for (int i = lindex; i <= uindex; i++) 
			collect.add(m_data[i]);
		
		// The bounds are reset to the grid frequencies of the first and last rows actually copied.
		minF = fstart[wvindex] + lindex * deltaf[wvindex];
		maxF = fstart[wvindex] + uindex * deltaf[wvindex];
		
		return new DataTable(minF, maxF, deltaf[wvindex], collect);		
	}	
	
	/**
	 * Obtains the tau and Tatm values for a given frequency.
	 * 
	 * @param frequency frequency in GHz for which to look up t and tau
	 * @param wvindex index of atmosphere
	 * @return lookup data for this frequency
	 */
	public static synchronized Data lookup(double frequency, int wvindex) {
		Data result = null;
		double lFreq, uFreq;
		
		Data[] m_data = atmospheres[wvindex];
		// Returns null outside the table's range. It also returns null at exactly the first
		// frequency, where getIndex gives 0 and there is no lower row.
		if (frequency >= fstart[wvindex] && frequency <= fend[wvindex]) {
			// get index where frequency occurs
			int index = getIndex(frequency, wvindex);
			
			if (index == 0 || index == frequencies[wvindex].length) {
				result = null;
			} else {
				// interpolate on upper and lower values
				// note that we could calculate the actual frequency for an index by
				// freq = fstart + index * deltaf, however this might not reflect a 
				// real frequency point due to rounding problems
				lFreq = frequencies[wvindex][index-1];
				uFreq = frequencies[wvindex][index];
				// Linear interpolation: rows at 100.0 and 100.5 GHz with tau 0.02 and 0.04 give
				// tau 0.028 at 100.2 GHz.
				double tau = m_data[index - 1].m_tau 
					+ (m_data[index].m_tau - m_data[index - 1].m_tau) * (frequency - lFreq) / (uFreq - lFreq);
				double tatm = m_data[index - 1].m_tsky 
					+ (m_data[index].m_tsky - m_data[index - 1].m_tsky) * (frequency - lFreq) / (uFreq - lFreq);
				result = new Data(tau, tatm);
			}
		}
		return result;
	}

	/**
	 * Get the index where a frequency occurs (or should be inserted to keep the 
	 * table in ascending order). 
	 * @param frequency frequency 
	 * @param wvindex index of atmosphere
	 * @return index of frequency in (a given) table
	 */
	private static synchronized int getIndex(double frequency, int wvindex){
		int index;
		// The frequency must lie within fstart..fend, or this first guess can fall outside the
		// array. The guess assumes even spacing, and the loops then move it to the first row whose
		// frequency is not below the input.
		index = (int) ((frequency - fstart[wvindex]) / deltaf[wvindex]);

		while (frequencies[wvindex][index] > frequency) index--;
		while (index < frequencies[wvindex].length && frequency > frequencies[wvindex][index]) index++;

		return index;
	}
	
	
	/**
	 * Read in the resources and fill table
	 * @throws IOException 
	 * @throws NumberFormatException 
	 */
	private void fillAtmTable() throws NumberFormatException, IOException
	{

		for (int wvindex = 0; wvindex < NUM_WV_POINTS; wvindex++) {
			URL config = FindResourceUtils.findResource(configPath, atmospheresFileName[wvindex]);
			// This ends the loop, so later atmospheres stay unloaded. The message names the
			// directory, not the file.
			if(config == null)
				throw new IOException(configPath + " was not found.");
			
			BufferedReader in = new BufferedReader(new InputStreamReader(config.openStream()));	
			List<Data> alData = new ArrayList<Data>();
			List<Float> alFreq = new ArrayList<Float>();
			float freq, tau, tatm;

			int i = 0;
			// Fields are split on single spaces: frequency, tau, Tsky, in ascending frequency. The
			// step comes from the first two rows only, and the last row sets the end.
			CSVReader reader = new CSVReader(in, ' ','\'');
			String[] nextLine;
			while ((nextLine = reader.readNext()) != null) {
				freq = Float.parseFloat(nextLine[0]);
				if (i==0) fstart[wvindex] = freq;
				if (i==1) deltaf[wvindex] = freq - fstart[wvindex];
				fend[wvindex] = freq;
				tau = Float.parseFloat(nextLine[1]);
				tatm = Float.parseFloat(nextLine[2]);
				alData.add(new Data(tau, tatm));
				alFreq.add(new Float(freq));
				i++;
				
			}
			reader.close();
			in.close();

			atmospheres[wvindex] = alData.toArray(new Data[alData.size()]);
			Iterator<Float> it = alFreq.iterator();
			float[] array = new float[alFreq.size()];
			int j = 0;
			while (it.hasNext()) {
				array[j] = it.next().floatValue();
				j++;
			}
			frequencies[wvindex] = array;
		}					
	}

	
	/**
	 * Test method
	 * 
	 * @param args dummy
	 * @throws IOException 
	 * @throws NumberFormatException 
	 * 
	 *
	 */
	public static void main(String[] args) throws NumberFormatException, IOException {
		System.setProperty("otData.dir","config/otData/");
		AtmosphereTable atbl = getInstance();
		// getInstance has already loaded the tables, so this call reads every file again and
		// overwrites them.
		atbl.fillAtmTable();
	}

	

}

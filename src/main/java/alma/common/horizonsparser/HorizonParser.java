package alma.common.horizonsparser;

import alma.acstime.Epoch;
import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.DoubleWithUnitT;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class HorizonParser {
	
	/*************************************************************************
	 * <enumeration>
	 * 
	 * A list of Horizon keywords (e.g. Step-size)
	 */
	public static enum HorizonKeyword {
		STEPSIZE,
		ELEVATIONCUTOFF,
	};

	/*************************************************************************
	 * <class>
	 * 
	 * Class wraps so a horizons keyword value and the unit associated with it
	 */
	public class HorizonsValueUnitPair {
		
		// private members
		double value = 0;
		HorizonsUnit units;
		
		/**************************************************
		 * <constructor>
		 * 
		 * Create an instance of the Horizons keyword 
		 * 
		 * @param value	- value associated with the keyword
		 * @param units - The unit associated with the keyword
		 */
		public HorizonsValueUnitPair(Double value, HorizonsUnit units) {		
			// The value is boxed so that null can be rejected before unboxing.
			if (value == null) {
				throw new NullPointerException("Illegal argument. The argument cannot be null: value");
			}
			
			if (units == null) {
				throw new NullPointerException("Illegal argument. The argument cannot be null: units");
			}
			
			this.value = value;
			this.units = units;
		}
		
		
		/**************************************************
		 * <accessor>
		 * 
		 * Returns the keyword double value 
		 * 
		 * @return double representing this keyword value
		 */
		public double getValue() {
			return value;
		}
		
		/**************************************************
		 * <accessor>
		 * 
		 * Returns the unit for this keyword value 
		 * 
		 * @return HorizonsUnit representing the unit of this keyword value
		 */
		public HorizonsUnit getUnits() {
			return units;
		}
	}

	/************************************************************************
	 * <enumeration>
	 * 
	 * THe time unit for a step size
	 */
	public static enum HorizonsUnit {
		CALENDARYEAR("calendar year"),
		ARCSEC("arcsec (VARIABLE TIME)"),
		STEPS("steps"),
		MINUTES("minutes"),
		CALENDARMONTH("calendar month"),
		;
		
		// private members
		String unitString = null;
		
		/******************************************
		 * <constructor>
		 * 
		 * The associated hash string corresponding
		 * to this keyword unit
		 *   
		 * @param unitString - the string aligned with this unit
		 */
		HorizonsUnit(String unitString) {
			this.unitString = unitString;
		}
		
		/*****************************************
		 * <accessor>
		 * 
		 * Returns the unit hash string associated with this
		 * HorizonUnit instance.
		 * 
		 * @return String - the unit hash string to compare with Horizons input
		 */
		public String getUnitString() {
			return unitString;
		}
		
		/******************************************
		 * <function>
		 * 
		 * Returns the Enum corresponding to the string. 
		 * 
		 * @param unit - The string to find enum for
		 * 
		 * @throws IllegalArgumentException if no enum found to match string
		 */
		public static HorizonsUnit getEnum(String unit) {
			if (StringUtils.isEmpty(unit)) {
				throw new IllegalArgumentException ("The unit string is empty");
			}
			
			// loop to see if you can find enum to match
			for (HorizonsUnit stepSizeUnit : HorizonsUnit.values()) {
				// Matching trims the input, ignores case and compares the whole text. For example,
				// "arcsec (variable time)" matches ARCSEC.
				if (StringUtils.equalsIgnoreCase(stepSizeUnit.getUnitString(), unit.trim())) {
					return stepSizeUnit;
				}
			}
			
			// didn't find anything
			throw new IllegalArgumentException (String.format("Unable to find matching enum for %s", unit));			
		}
	}
	
	// keeps a map of the horizons keywords and their expected unit types
	private static Map<HorizonKeyword, List<HorizonsUnit>> horizonKeywordUnitMap = new HashMap<HorizonKeyword, List<HorizonsUnit>>();
	
	/*********************************************
	 * <static {}>
	 * Creates mapping of keyword to units. This should be updated if the
	 * mapping expands.
	 */
	static {
		// Only STEPSIZE is mapped, so getHorizonUnit rejects ELEVATIONCUTOFF with
		// IllegalArgumentException.
		horizonKeywordUnitMap.put(HorizonKeyword.STEPSIZE, 
								Arrays.asList(new HorizonsUnit[] {HorizonsUnit.CALENDARYEAR, 
																  HorizonsUnit.ARCSEC, 
																  HorizonsUnit.STEPS, 
																  HorizonsUnit.MINUTES,
																  HorizonsUnit.CALENDARMONTH}));
	}
	
	/********************************************
	 * <exception>
	 * 
	 * Exception thrown if there is a problem parsing the 
	 * returned string from the Horizons ephemeris
	 */
	public static class UnableToParseEphemerisDataException extends Exception {
		public UnableToParseEphemerisDataException(String msg) { super(msg); }
	}
	
	Logger logger = null;
	
	String ephem = null;

	// Conversion from *AU* to meters: # meters in an AU
	public static final double AU_TO_METERS =  1.495978707E11;

	// Parsers
	private SingleParser dateParser;
	private DoubleParser positionParser;
	private DeltaParser deltaParser;
	private DeltaParser deldotParser;
	
	// Headers
	private String header;
	private String dateHeader = null;
	private String positionHeader = null;
	private String deltaHeader = null;
	private String deldotHeader = null;

	private int startLineOfTrimmedEphemeris;
	private int endLineOfTrimmedEphemeris;

	
	/** The ephemeris data */
	private List<String> beginningLines, endingLines; // before $$SOE, from $$EOE on
	private List<String> ephemeris;
	private List<String> trimmedEphemeris;
	
	private int numberOfHeadersFound = 0;
	
	/************************************************************************
	 * <CONSTANT>
	 * 
	 * The string replacing the site name in the returned string 
	 */
	public static final String ALMA_SITE_TOPOCENTRIC = "Atacama Large mm/sub-mm Array (ALMA) Center of Array";
	
	/*********************************************************
	 * <constructor>
	 * 
	 * Create an instance of the parser but load ephemeris later.
	 * This basically sets up a logger for this class.
	 * 
	 * @param devLog - The logger for the process using this parser
	 */
	public HorizonParser(Logger devLog) {
		logger = devLog;
	}
	
	/*************************************************************
	 * <constructor>
	 * 
	 * This initializes the parser and loads the ephemeris so it can 
	 * quickly retreive a parsed result.
	 * 
	 * @param logger		- The service logger
	 * @param ephem			- The raw Horizon output
	 * 
	 * @exception IOException					thrown if underlying BufferedReader.readline method throws exception
	 * @exception UnableToParseEphemerisDataException thrown if exception is thrown by parser methods
	 */
	public HorizonParser(Logger logger, String ephem) throws IOException, UnableToParseEphemerisDataException {
		this.logger = logger;
		this.ephem = ephem;
		
		// Load up the ephemeris.
		loadEphemeris();
	}
	
	
	/*************************************************************
	 * <constructor>
	 * 
	 * This initializes the parser and loads the ephemeris so it can 
	 * quickly retreive a parsed result.
	 * 
	 * @param logger		- The service logger
	 * @param ephem			- The raw Horizon output
	 * @param duration		- Used as a hint to the parser; 0 keeps the entire ephemeris
	 * @param cal			- The time from which the ephemeris is needed
	 * 
	 * @exception IOException					thrown if underlying BufferedReader.readline method throws exception
	 * @exception UnableToParseEphemerisDataException thrown if exception is thrown by parser methods
	 */
	public HorizonParser(Logger logger, String ephem, double duration, Calendar cal) throws UnableToParseEphemerisDataException, IOException {
		this.logger = logger;
		this.ephem = ephem;
		
		// Load ephemeris and check header entires
		// This also intializes the field parsers
		loadEphemeris();
		
		// Trim out the points that are out of the duration time window.
		getTrimmedEphemeris(duration, cal);
		
		// Set ephemeris to trimmed Ephemeris.
		ephemeris = trimmedEphemeris;
	}

	/**
	 * All three required columns must be found before any parser is built. The deldot column is
	 * optional, and when it is absent deldotParser stays null.
	 */
	private void loadEphemeris() throws IOException, UnableToParseEphemerisDataException {
		
		// Load fieldSources
		if (ephem != null) {
			readEphemerisString(ephem);

			// Find header entries (Columns). Used to construct the fieldParser
			findHeaders();
			
			// Check to make sure we have found all the header entries. If not exit.
			if (dateHeader == null) {
				String msg = "HorizonResultParser: Could not determine Date Column(s)";
				logger.info(msg);
				throw new UnableToParseEphemerisDataException(msg);
			}
			if (positionHeader == null) {
				String msg = "HorizonResultParser: Could not determine Position Columns";
				logger.info(msg);
				throw new UnableToParseEphemerisDataException(msg);
			}
			if (deltaHeader == null) {
				String msg = "HorizonResultParser: Could not determine Delta Column";
				logger.info(msg);
				throw new UnableToParseEphemerisDataException(msg);
			}
			
			// Initialize field parsers (based on header entires)
			// The deldot column is optional.
			createPositionParser(positionHeader);
			// Reads the first data line to choose the unit, so it needs a non-empty data block.
			createDeltaParser(deltaHeader);
			createDateParser(dateHeader);
			if (deldotHeader != null) {
			    createDeldotParser(deldotHeader);
			}
		} else {
			// Didn't get fieldSource to parser!
			String msg = "HorizonResultParser.loadEphemeris: fieldSource is null";
			logger.fine(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
	}
	
	private void getTrimmedEphemeris(double duration, Calendar cal) throws UnableToParseEphemerisDataException {
		if (duration == 0.0) {
			// If no suggested duration take entire ephemeris
			startLineOfTrimmedEphemeris = 0;
			// A duration of 0 keeps every data line, and no timestamps are parsed.
			endLineOfTrimmedEphemeris = ephemeris.size();
		} else {
			// Parse the ephemeris and find where to start and end. Set the
			// start and end variables
			CoordPair pair = findEphemerisRange(duration, cal);
			startLineOfTrimmedEphemeris = (int)pair.value1;
			endLineOfTrimmedEphemeris = (int)pair.value2;	
		}
		
		// Create a sublist that starts from the start line and goes to the end
		// line defined by the CoordPair object
		trimmedEphemeris = new ArrayList<String>();
		// The result is a copy, so it no longer shares storage with the full line list.
		trimmedEphemeris.addAll(ephemeris.subList(startLineOfTrimmedEphemeris, endLineOfTrimmedEphemeris));
	}
	
	private CoordPair findEphemerisRange(double duration, Calendar cal) throws UnableToParseEphemerisDataException {
		
		// Initialize variables
		long fileStart, fileStep, start, end;
		
		// Get time of the first ephemeris line
		long timeStamp = dateParser.parse(ephemeris.get(0));
		fileStart = timeStamp;
		
		// Get time of the second line to determine the step size
		timeStamp = dateParser.parse(ephemeris.get(1));
		// The step is the difference between the first two data lines and is assumed to hold for
		// the whole list. At least two data lines are needed. Equal timestamps make fileStep zero,
		// and the long division below then throws ArithmeticException.
		fileStep = timeStamp - fileStart;
		
		// Start index = index of the current time - 5 lines
		/* This significantly overestimates the time it takes on source */
		start = Math.max(((cal.getTimeInMillis() - fileStart) / fileStep) - 5, 0);
		
		// End index =  start index + (duration / step size of ephemeris) + 10 lines
		/* This also significantly overestimates the time it takes on source */
		end = Math.min(start + (int)((duration * 10000000) / fileStep) + 10, ephemeris.size());
		
		// Create new pair object to hold end result.
		return new CoordPair(start, end);
	}
	
	/***********************************************
	 * <function>
	 * 
	 * Using a primed parser this method returns a list of parsed ephemeris lines 
	 * 
	 * @return List<ParsedEphemerisLine> - an ordered list with entries for every ephemeris point 
	 *                                     returned from the parser.
	 * 
	 * @throws UnableToParseEphemerisDataException - unable to parse the output 
	 * @throws IOException
	 */
	// TODO: THIS COULD use an iterator, as parsing is done dynamically.
	public List<ParsedEphemerisLine> parseEphemeris() throws NumberFormatException, IOException, UnableToParseEphemerisDataException {
	
		// Initialize variables
		ParsedEphemerisLine singleLine = null;
		rightAscensionType raType;     // The format of the right ascension (represented as an enum)
		String rightAscensionFormatLine = null;
		List<ParsedEphemerisLine> parsedEphemerisString = new ArrayList<ParsedEphemerisLine>();
		
		// Find right ascension format and detrmine 
		for (String line : beginningLines) {
			// Only the lines before $$SOE are searched, and the first line starting with "RA
			// format" is used.
			if (line.startsWith("RA format")) {
				rightAscensionFormatLine = line;
				break;
			}
		}
		
		// Did not find format line!
		if (rightAscensionFormatLine == null) {
			throw new UnableToParseEphemerisDataException("Unable to determine RA format - cannot find tag \"RA format\"");
		}
		
		// Else parse it
		raType = getRightAscensionFormat(rightAscensionFormatLine);
		
		// Data is simply a list of lines
		for (String line : ephemeris) {	
			
			// Parse individual line
			try {
				// Lines too short for a column slice become a checked exception.
				// NumberFormatException from a bad value propagates unchanged.
				singleLine = parseEphemerisLine(line, raType, header);
			} catch (StringIndexOutOfBoundsException e) {
				throw new UnableToParseEphemerisDataException("Unable to parse " + line);
			}
			
			// Return if there is an error in parsing 
			if (singleLine == null) {
				throw new UnableToParseEphemerisDataException("Parsing ephemeris string failed.");
			}
			
			// Else this input line was parsed succesfully
			parsedEphemerisString.add(singleLine);
		}
		
		return parsedEphemerisString;
	}
	
	private void readEphemerisString(String ephemerisString) throws IOException, UnableToParseEphemerisDataException {
		
		// Verify inputs
		if ((ephemerisString == null) || ephemerisString.isEmpty()) {
			throw new UnableToParseEphemerisDataException("Ephemeris is empty");
		}
		
		String line;
		List<String> lines = new ArrayList<String>();
		BufferedReader rdr = new BufferedReader(new StringReader(ephemerisString));
		line = rdr.readLine();
        while (line != null) {
                lines.add(line);
                line = rdr.readLine();
        }
        rdr.close();
        
        // indexOf needs an exact whole-line match, so a marker with surrounding spaces is not
        // found.
        int indexOfSOE = lines.indexOf("$$SOE");
        int indexOfEOE = lines.indexOf("$$EOE");
        
        // Check if $$SOE and $$EOE have not been parsed 
        if (indexOfEOE == -1 || indexOfSOE == -1) {
        	throw new UnableToParseEphemerisDataException("Are you sure this is a valid horizons ephemeris file?");
        }
        
		beginningLines = lines.subList(0, indexOfSOE);
		header = lines.get(indexOfSOE - 2);
		// These are views onto lines, not copies. The data runs from the line after $$SOE up to,
		// but not including, $$EOE. The header is taken two lines above
		// $$SOE, so a $$SOE on the first or second line makes get throw IndexOutOfBoundsException.
		ephemeris = lines.subList(indexOfSOE + 1, indexOfEOE);
		endingLines = lines.subList(indexOfEOE, lines.size());		
	}

	/*******************************************
	 * <function>
	 * 
	 * This method parses the header of the ephemeris response. It sets class entiries like dateHeader,
	 * positionHeader, deltaHeader and deldotHeader that identify exactly how the respective columns in the
	 * returned data have been named.
	 */	
	private void findHeaders() {
		// Column names use underscores instead of spaces, so splitting on runs of spaces yields
		// one token per column.
		String[] title = header.trim().split(" +");
		
		// Record number of headers. Accessed via getNumberOfHeadersFound()
		numberOfHeadersFound = title.length;
		
		// Treat each length and determine the header
		for (String s : title) {
			if (!s.isEmpty()) {
				// Names shorter than 4 characters are skipped, because substring(0, 4) would throw
				// on them.
				if (s.length() < 4) {
					String msg = "HorizonResultParser.findHeaders: Column name is too short. There might be something wrong with ephemeris columns.";
					logger.finer(msg);
					continue;
				}
				if (s.substring(0, 4).equals("Date")) {
					// For Date and R.A. the first matching column wins. For delta and deldot a
					// later column overwrites an earlier one.
					if (dateHeader == null) {
						dateHeader = s;
					}
				} else if (s.substring(0, 4).equals("R.A.")) {
					if (positionHeader == null) {
						positionHeader = s;
						String[] parts = positionHeader.split("_");
						if (parts[1].equals("(ICRF/J2000.0)") && 
								parts[1].equals("(J2000.0)") &&
								parts[3].equals("(ICRF/J2000.0)")) {
							positionHeader = null;
							logger.info("HorizonResultParser.findHeader: Something wrong with position input");
						}
					}
				} else if (s.equals("delta")) {
					deltaHeader = s;
				} else if (s.equals("deldot")) {
					deldotHeader = s;
				}
			}
		}
	}
	
	private void createPositionParser(String positionHeader) throws UnableToParseEphemerisDataException {
		// Only these exact header spellings are accepted; any other throws.
		if (positionHeader.equals("R.A._(ICRF/J2000.0)_DEC")) {
			positionParser = new SexagesimalPositionParser();
		} else if (positionHeader.equals("R.A.___(ICRF/J2000.0)___DEC")) {
			positionParser = new SexagesimalPositionParser();
		} else if (positionHeader.equals("R.A._(J2000.0)_DEC.")) {
			positionParser = new DecimalPositionParser();
		} else {
			String msg = "HorizonResultParser.createPositionParser: Unrecognized position type: " + positionHeader;
			logger.warning(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
		// Header offsets are used as character columns in every data line, so the data must stay
		// aligned under the header. The position slice spans exactly the width of the header name.
		int dataStart = header.indexOf(positionHeader);
		int dataEnd = dataStart + positionHeader.length();
		positionParser.setDataRange(dataStart, dataEnd);
	}
	
	private void createDeltaParser(String deltaHeader) {
		// The delta value is taken as right-aligned under its header: the slice ends where the
		// name ends and covers the 16 characters before it. For example, if "delta" ends at column
		// 80, each line is read from 64 to 80.
		int dataEnd = header.indexOf(deltaHeader) + deltaHeader.length();
		int dataStart = dataEnd - 16;
		deltaParser = new DeltaParser();
		deltaParser.setDataRange(dataStart, dataEnd);
		// The unit is chosen once, from the first data line only. A value above 100000 is read as
		// km and anything else as AU, so 1.2 gives AU and 150000000 gives km. An empty data block
		// throws IndexOutOfBoundsException here.
		if (Double.parseDouble(ephemeris.get(0).substring(dataStart, dataEnd)) > 100000) {
			deltaParser.setUnit("km");
		} else {
			deltaParser.setUnit("AU");
		}
	}
	
	private void createDeldotParser(String deldotHeader) {
		int dataEnd = header.indexOf(deldotHeader) + deldotHeader.length();
		// The deldot slice is the 11 characters ending where its header name ends, and its unit is
		// always km.
		int dataStart = dataEnd - 11;
		deldotParser = new DeltaParser();
		deldotParser.setDataRange(dataStart, dataEnd);
		deldotParser.setUnit("km");
	}
	
	private void createDateParser(String dateHeader) throws UnableToParseEphemerisDataException {
		// Only these exact header spellings are accepted; any other throws.
		if (dateHeader.equals("Date__(UT)__HR:MN")) {
			dateParser = new UTParserHM();
		} else if (dateHeader.equals("Date__(UT)__HR:MN:SS")) {
			dateParser = new UTParserHMS();
		} else if (dateHeader.equals("Date__(UT)__HR:MN:SC.fff")) {
			dateParser = new UTParserHMSF();
		} else if (dateHeader.equals("Date_________JDUT")) {
			dateParser = new JDParser();
		} else {
			String msg = "HorizonResultParser.createDateParser: Unrecognized date type: " + dateHeader;
			logger.warning(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
		int dataStart = header.indexOf(dateHeader);
		int dataEnd = dataStart + dateHeader.length();
		dateParser.setDataRange(dataStart, dataEnd);
	}
	
	/*******************************************
	 * <function>
	 * 
	 * Parses the input line for time stamp, equatorial coordinates and distance
	 * 
	 * @param inputString - the ephemeris string
	 * @param ephemerisType - the format type of the ascension (decimal or time format)
	 * 
	 * @return ParsedEphemerisLine comprised of the parsed values of this line
	 * 
	 * @exception UnableToParseEphemerisDataException - if the input is invalid
	 */
	private ParsedEphemerisLine parseEphemerisLine(String inputString,
												   rightAscensionType ephemerisType,
												   String header) throws NumberFormatException, UnableToParseEphemerisDataException {
		
		// Parsed ephemeris line to return
		ParsedEphemerisLine parsedEphemerisLine = new ParsedEphemerisLine();
		// The tokens are used only for the column count check.
		String[] tokenArray = getTokens(inputString);
		
		// Length cannot contain less than 4 entries: Time Stamp, RA, Dec, delta, deldot, frac_illum, etc
		if (tokenArray.length < 4) {
			throw new UnableToParseEphemerisDataException("Not enough columns in the ephemeris."); 
		}
		
		// Parse the dates
		long ts = dateParser.parse(inputString);
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		cal.setTimeInMillis(ts);
		// getTime forces the calendar fields to be computed after setTimeInMillis.
		cal.getTime();
		parsedEphemerisLine.timeStamp = cal;
		
        // The Horizons result is returning the right ascension of the requested source.
		parsedEphemerisLine.rightAscension = positionParser.parse(inputString).value1;
		parsedEphemerisLine.declination = positionParser.parse(inputString).value2;
		
		// delta is in meters
		parsedEphemerisLine.delta = deltaParser.parse(inputString).value1;
		// Without a deldot column, deltaDot keeps its default of 0.
		if (deldotHeader != null) {
		    parsedEphemerisLine.deltaDot = deldotParser.parse(inputString).value1;
		}

		return parsedEphemerisLine;
	}
	
	/*********************************
	 * <enum>
	 * 
	 * Represents the format of the right ascension format as returned by horizons
	 */
	public static enum rightAscensionType {
		Sexagesimal,
		Decimal
	}
	
	/*********************************
	 * <function>
	 * 
	 * Descriptor of the right ascension initial parsing
	 * 
	 * @param header - the "RA format" line
	 * @return rightAscensionType
	 * @throws UnableToParseEphemerisDataException
	 */
	private rightAscensionType getRightAscensionFormat (String header) throws UnableToParseEphemerisDataException {
		
		// Parse out header and get format.
		String[] tokenArray = getTokens(header);
		
		// Split by spaces.
		if (tokenArray[3].contains("HMS")) {
			return rightAscensionType.Sexagesimal;
		} else if (tokenArray[3].contains("DEG")) {
			return rightAscensionType.Decimal;
		} else {
			String msg = "Ephemeris R.A. is not in a recognizable format: should be either HMS or Deg"; 
			logger.info(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
	}

	/*******************************************
	 * <function>
	 * 
	 * This generates the tokens from an input string from the Horizon based output  
	 * 
	 * @param inputString = the string to tokenize
	 * 
	 * @return String[] - an array that stores the tokens
	 */
	private String[] getTokens(String inputString) {
		
		// Create the tokenizer for this string segment
		StringTokenizer st = new StringTokenizer(inputString);
		// StringTokenizer splits on space, tab, newline, CR and form feed. An empty or blank
		// string gives an empty array.
		String[] tokenArray = new String[st.countTokens()];

		// Tokenize the string
		int i = 0;
		while ( st.hasMoreTokens() ) {
			tokenArray[i] = st.nextToken();
			i++;
		}				
		return tokenArray; 		
	}	
	
	/*****************************************************************
	 *  <method>
	 *  
	 *  This returns the name of the source for which we got pointing
	 *  
	 *  @param sourceEphemeris - the source ephemeris text 
	 *  
	 *  @return String - the name of the source
	 *  @throws UnableToParseEphemerisDataException - unable to parse the input
	 */
	public String getSourceName(String sourceEphemeris) throws UnableToParseEphemerisDataException {

		// Initialize variables
		String line;
		String sourceName = "None";
		
		try {
			BufferedReader rdr = new BufferedReader(new StringReader(sourceEphemeris));
	        line = rdr.readLine();
	
	        // Read throught the string line by line
	        while (line != null) {
	        	// The length check keeps substring(0, 16) in range. A line that is exactly "Target
	        	// body name" carries no name and is skipped.
	        	if (line.length() > 16){
		        	if(line.substring(0, 16).equals("Target body name")){
						StringTokenizer st = new StringTokenizer(line);
						String[] tokenArray = new String[st.countTokens()];
		
						int i = 0;
						while ( st.hasMoreTokens() ) {
							tokenArray[i] = st.nextToken();
							i++;
						}
						if (tokenArray.length > 3) {
							// For "Target body name: Jupiter ..." the tokens are "Target", "body",
							// "name:", "Jupiter". With no break, a later matching line overrides
							// an earlier one.
							sourceName = tokenArray[3];	
						}
						
						// normally a name like plenet i.e. Jupiter, but when moon is chosen the name is like 604 (IO)
						try {
							Integer.parseInt(sourceName);
							
							// If named solar system object and a number
							// then actual name follows
							// move source name to next token
							if(tokenArray.length > 4){
								sourceName = tokenArray[4];
							} else {
								sourceName = "None";
							}
						} catch (NumberFormatException e) {
							// do nothing, MATCH
						}
		        	}
	        	}
			    line = rdr.readLine();
	        }
	        
	        rdr.close();
	        return sourceName;
		} catch (Exception ex) {
			// Any failure, including a null input, becomes the checked exception and carries only
			// the original message.
			throw new UnableToParseEphemerisDataException (ex.getMessage());
		}
	}
	
	/***************************************************************
	 * <method>
	 * 
	 * This method converts the Right Ascension from a sexagesimal format to decimal and 
	 * then converts it to radians
	 * 
	 * @param rightAscension - the right ascension to convert
	 * 
	 * @return double - the right ascension (radians)
	 * @throws UnableToParseEphemerisDataException - uanble to parse the input to a double
	 * 
	 * TODO: THIS METHOD should try to do degrees.
	 */
	public double convertRAtoRad(String rightAscension) throws NumberFormatException, UnableToParseEphemerisDataException {
		
		// Given "H:M:S.ssssss"
		if (rightAscension.length() < 10){
			throw new UnableToParseEphemerisDataException("Right Ascension string is too short.");
		}
		try {
			// Parse right ascension given in HH:MM:SS.ssssss format and converts to degrees
			double RAinDeg = HHMMSSToDeg(rightAscension);
			
			// Convert from degrees to radians
			return (RAinDeg * Math.PI)/180;
		} catch (Exception e) {
			String msg = "Unable to convert right ascension from HHMMSS to deg."; 
			logger.severe(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
	}
	
	/*****************************************************************
	 * <method>
	 * 
	 * This method converts the declination from sexagesimal format of 
	 * DD:MM:SS.ssssss to degrees and then to radians
	 * 
	 * @param declination - the declination to convert
	 * 
	 * @return double - the declination (radians)
	 */
	public double convertDecToRad(String declination) throws NumberFormatException, UnableToParseEphemerisDataException {
			// Make sure the string is long enough; pad short ones with zeros
			if (declination.length() < 10){
				throw new UnableToParseEphemerisDataException("Declination string is too short");
			}
			// Strings of 10 or 11 characters are padded with zeros to 13 characters, which fills
			// out the fraction. For example, "+12:30:45.1" becomes "+12:30:45.100" and is read as
			// 100 ms. Longer strings pass unchanged.
			if (declination.length() <= 11) {
				while (declination.length() < 13) {
					declination = declination + "0";
				}
			}
				
		try {
			double DecInDeg = DDMMSSToDeg(declination);
			// Convert from degrees to radians
			return (DecInDeg * Math.PI)/180;
		} catch (Exception e) {
			String msg = "Unable to convert declination from DDMMSS to deg."; 
			logger.severe(msg);
			throw new UnableToParseEphemerisDataException(msg);
		}
	}

	/**
	 * Convert the given angle, specified in the form of a DoubleWithUnitT,
	 * to its equivalent value in radians. The unit translation between the
	 * angle and radian is done within this method and does not use the Unit
	 * class.
	 * 
	 * @param angle The angle to convert
	 * @return angle in Radians
	 */
	public static double convertAngleToRadians(DoubleWithUnitT angle)
	{
		String unit = angle.getUnit();
		double value = angle.getContent();
		
		// convFactor is the number when multiplied by the coordinate 
		// gives radians
		double convFactor = 1.0;
		// Unit names are case-sensitive. Any other unit leaves the value unchanged. For example, 1
		// arcsec is about 4.848e-6 rad.
		if (unit.equals("deg")) {
			// 1deg = pi radians/180
			convFactor = (Math.PI/180.0);
		} else if (unit.equals("arcmin")) {
			// 1 arcmin = pi radians/(60*180)
			convFactor = (Math.PI/(60*180));
		} else if (unit.equals("arcsec")) {
			// 1 arcsec = pi radians/ (3600*180)
			convFactor = (Math.PI/(3600*180.0));
		} else if (unit.equals("mas")) {
			convFactor = (Math.PI/(3600*180*1000.0));
		}
		
		return (value * convFactor);
	}

	public static double convertAngularVelocityToRadiansPerSecond(AngularVelocityT angvel) {
		String unit = angvel.getUnit();
		double value = angvel.getContent();
		
		double convFactor = 1.0;
		if (unit.equals("arcsec/s")) {
			convFactor = Math.PI / (3600 * 180.0);
		} else if (unit.equals("arcmin/s")) {
			convFactor = Math.PI / (60 * 180.0);
		} else if (unit.equals("deg/s")) {
			convFactor = Math.PI / 180.0;
		} else if (unit.equals("mas/yr")) {
			// A year here is 365.25 days of 86400 s.
			convFactor = (Math.PI/(3600*180*1000.0*365.25*24.0*3600.0));
		}
		
		return (value* convFactor);
	}
	
	/*****************************************************************
	 * <class>
	 * 
	 * Holds a pair of values (e.g. right ascension and declination)
	 */

	public class CoordPair {
		public CoordPair() {}
		/**
		 * Also used for single values, where value2 is 0. findEphemerisRange stores line indices
		 * in it.
		 */
		public CoordPair(double value1, double value2) {
			this.value1 = value1;
			this.value2 = value2;
		}
		
		public double value1;
		public double value2;
	}
	
	public abstract class SingleParser {
		public int startIndex, endIndex;
		public void setDataRange(int startIndex, int endIndex) {
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}
		public abstract long parse(String line) throws UnableToParseEphemerisDataException;
	}
	
	public abstract class DoubleParser {
		public int startIndex, endIndex;
		public void setDataRange(int startIndex, int endIndex) {
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}
		// TODO: this should return RA = ra DEC = dec for RA.
		public abstract CoordPair parse(String line) throws NumberFormatException, UnableToParseEphemerisDataException;
	}
	
	public class UTParserBase extends SingleParser {
		SimpleDateFormat format;
		
		public UTParserBase(SimpleDateFormat format) {
			super();
			this.format = format;
			// Horizons dates are given in UT
			this.format.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		
		@Override
		public long parse(String line) throws UnableToParseEphemerisDataException {
			String splitLine = line.substring(startIndex, endIndex);
			Date date = null;
			// The calendar only round-trips the parsed date; the millisecond value is the same as
			// the Date's.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                       

			try
			{
				date = format.parse(splitLine);
			} catch (ParseException e) {
				throw new UnableToParseEphemerisDataException(e.getMessage());
			}
			cal.setTime(date);
			return cal.getTimeInMillis();
		}
	}
	
	public class UTParserHM extends UTParserBase {
		public UTParserHM() {
			super(new SimpleDateFormat("yyyy-MMM-dd HH:mm", Locale.ENGLISH));
		}
	}
	
	public class UTParserHMS extends UTParserBase {
		public UTParserHMS() {
			super(new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.ENGLISH));
		}
	}
	
	public class UTParserHMSF extends UTParserBase {
		public UTParserHMSF() {
			super(new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.ENGLISH));
		}
		
		@Override
		public void setDataRange(int startIndex, int endIndex) {
			// Exclude the fractional seconds (".fff") from the range
			// parsed by the date format; they are added in parse().
			this.startIndex = startIndex;
			// Drops ".fff" so the date format sees whole seconds only. For example, a 24-character
			// header at column 10 gives range 10..30 after the cut; the dot sits at 30 and the
			// digits at 31..34.
			this.endIndex = endIndex - 4;
		}
		
		@Override
		public long parse(String line) throws UnableToParseEphemerisDataException {
			long p = super.parse(line);
			
			// The fractional seconds (fff) following the dot are
			// milliseconds; add them to the time parsed above.
			double d = Integer.parseInt(line.substring(endIndex + 1, endIndex + 4));
			return p + new Double(d).longValue();
		}
	}
	
	public class JDParser extends SingleParser {
		// Julian date of 1970-01-01T00:00 UT, the origin of the milliseconds the caller reads
		double jdOffset = 2440587.5;
		
		public JDParser() {
			super();
		}
		
		@Override
		public long parse(String line) {
			double jd = Double.parseDouble(line.substring(startIndex, endIndex));
			double value = (jd - jdOffset) * 86400000L;
			return new Double(value).longValue();
		}
	}
	
	public class SexagesimalPositionParser extends DoubleParser {
		
		public SexagesimalPositionParser() {
			super();
		}
		
		@Override
		public CoordPair parse(String line) throws NumberFormatException, UnableToParseEphemerisDataException {		
			String splitLine = line.substring(startIndex, endIndex);
			String[] tokenArray = getTokens(splitLine);
			String rightAscensionString = tokenArray[0] + ":" + tokenArray[1] + ":" + tokenArray[2];
			String declinationString = tokenArray[3] + ":" + tokenArray[4] + ":" + tokenArray[5];
			double ra = convertRAtoRad(rightAscensionString);
			double dec = convertDecToRad(declinationString);
			
			return new CoordPair(ra, dec);
		}
	}
	
	public class DecimalPositionParser extends DoubleParser {
		public DecimalPositionParser() {
			super();
		}
		
		@Override
		public CoordPair parse(String line) {
			String splitLine = line.substring(startIndex, endIndex);
			String[] tokenArray = getTokens(splitLine);
			String rightAscensionString = tokenArray[0];
			String declinationString = tokenArray[1];
			double ra = Double.parseDouble(rightAscensionString) * Math.PI / 180.0;
			double dec = Double.parseDouble(declinationString) * Math.PI / 180.0;
			
			return new CoordPair(ra, dec);
		}
	}
	
	public class DeltaParser extends DoubleParser {
		String unit;
		
		public DeltaParser() {
			super();
		}
		
		public void setUnit(String unit) {
			this.unit = unit;
		}
		
		@Override
		public CoordPair parse(String line) {
			String splitLine = line.substring(startIndex, endIndex);
			// The unit must be set before parsing; a null unit throws NullPointerException here.
			// Units other than km and AU keep the factor of 1000.
			double factor = 1000;

			// Default delta factor converts from km to meters (1000 meters = 1 km).            
			if (unit.equals("km")) {
				factor = 1000.0;
			}
			
			// AU to meters.
			// This value is defined in the AU_TO_METERS constant in this class
			if (unit.equals("AU")) {
				factor = AU_TO_METERS;
			}
			
			// For example, 1.5 AU gives about 2.244e11 m.
			double delta = Double.parseDouble(splitLine)*factor; // m 
			
			// Only value1 carries data; value2 is always 0.
			return new CoordPair(delta, 0);
		}
	}
	

	/*****************************************************************
	 * <class>
	 * 
	 * This class represents a single line of a successfully parsed ephemeris.
	 * This entry corresponds to the value data points and not to any header
	 * information.
	 * 
	 */
	public class ParsedEphemerisLine {
		public Calendar timeStamp;
		public Epoch epoch;
		public String code;
		public double rightAscension;		// Right Ascension is in Radians
		public double declination;
		public double delta;				// Delta/s are in Meters
		public double deltaDot;
		
		public ParsedEphemerisLine(){ 
		}
		
		/** Constructor */
		public ParsedEphemerisLine(Calendar timeStamp, 
				                    String code, 
				                    double rightAscension,
				                    double declination,
				                    double delta,
				                    double deltaDot) {
				this.timeStamp = timeStamp;
				this.code = code;
				this.rightAscension = rightAscension;
				this.declination = declination;
				this.delta = delta;
				this.deltaDot = deltaDot;		
			}
		
		/***********************************************************
		 * <accessor>
		 * 
		 * This is used to determine if a parsedEphemerisLine has been calculated for a certain time
		 * (This could be used in the future for checking if horizons has returned
		 * correctly the ephemeris)
		 */
		 @Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Equality and hashing use only the enclosing parser and the timestamp. Lines from
			// different parser instances are never equal, even at the same time.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((timeStamp == null) ? 0 : timeStamp.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ParsedEphemerisLine other = (ParsedEphemerisLine) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (timeStamp == null) {
				if (other.timeStamp != null)
					return false;
			} else if (!timeStamp.equals(other.timeStamp))
				return false;
			return true;
		}

		private HorizonParser getOuterType() {
			return HorizonParser.this; // Return enclosing instance
		}
	}
	
	/*****************************************************************
	 * <method>
	 * 
	 * This method converts angular values in the format (HH:MM:SS.SSS)
	 * into a double based decimal value.
	 * 
	 * @param value - the HH:MM:SS.SSS string value 
	 * 
	 * @return double - the angle in degrees
	 * 
	 */
	private static double HHMMSSToDeg(String value) {	
		String[] parts = value.split(":");
		
		// Parse out each field individually as this format returns 
		// values for HH MM and SS.SSS.
		int hours = Integer.parseInt(parts[0]);
		int minutes = Integer.parseInt(parts[1]);
		String[] secs = parts[2].split("\\.");
		int seconds = Integer.parseInt(secs[0]);
	
		// Parse out the millisecond and microsecond by stripping them out of the digits.
		String us = secs[1];
		// The fraction is right-padded to 6 digits and only the first 6 are used. For example,
		// "45.12" gives "120000", which is 120 ms and 0 µs. Seconds with no dot throw
		// ArrayIndexOutOfBoundsException on secs[1]; convertRAtoRad turns that into
		// UnableToParseEphemerisDataException.
		for (int j = secs[1].length(); j < 6; ++j) {
			us = us + "0";
		}
		int milliseconds = Integer.parseInt(us.substring(0, 3));
		int microseconds = Integer.parseInt(us.substring(3, 6));
		
		// Do the conversions in decimal form
		double deg = hours +
			         (minutes / 60.0) + 
			         (seconds / 3600.0) +
			         (milliseconds / (1000.0 * 3600.0)) + 
			 		 (microseconds/ (1000.0 * 1000.0 * 3600.0));
		
		// 1 hour = 15 degrees (as 360 degrees / 24 hours = 15 degrees / hour)
		return deg * 15.0;
	}
	
	/*****************************************************************
	 * <method>
	 * 
	 * This method converts angular values in the format (DD:MM:SS.SSS)
	 * into a double based decimal value.
	 * 
	 * @param value - the DD:MM:SS.SSS string value 
	 * 
	 * @return double - the angle in degrees
	 */
	private static double DDMMSSToDeg(String value) {
		int degrees, minutes, seconds, milliseconds;

		// Split out the string int components
		String[] parts = value.split(":");
		degrees = Integer.parseInt(parts[0]);
		minutes = Integer.parseInt(parts[1]);
		
		String[] secs = parts[2].split("\\.");
		seconds = Integer.parseInt(secs[0]);
		String ms = secs[1];
		// The fraction is right-padded to 3 digits, so ".1" is 100 ms and ".12" is 120 ms.
		for (int j = secs[1].length(); j < 3; ++j){
			ms = ms + "0";
		}
		milliseconds = Integer.parseInt(ms);
				
		// Take the sign from the string so that -00 stays negative
        int sign = 1;
        // The sign is read from the text because Integer.parseInt("-00") is 0. For example,
        // "-00:30:00.000" still gives -0.5 degrees.
        if(parts[0].substring(0,1).equals("-")) {
            sign = -1;
            degrees = Math.abs(degrees);
        }	
		return sign * (degrees + 
							 minutes / 60.0 + 
							 seconds / 3600.0 + 
							 milliseconds / (1000.0 * 3600.0));
	}

	/**************************************************
	 * <function>
	 * 
	 * Return the step size specified in the ephemeris header information
	 * 
	 * @param ephemeris - The full Horizons output
	 */
	public HorizonsValueUnitPair getStepSize(String ephemeris) throws UnableToParseEphemerisDataException, IOException {
		
		// Check the ephemeris string is valid
		if (StringUtils.isBlank(ephemeris)) {
			throw new UnableToParseEphemerisDataException("Ephemeris has not been specified.");			
		}
		
		// Create a reader for the string
		BufferedReader rdr = new BufferedReader(new StringReader(ephemeris));
		
		// set up the regex patter expression for the step size
		Pattern pattern = Pattern.compile("^Step-size[ ]+:[ ](\\d+)[ ](calendar year|arcsec[ ]\\(VARIABLE TIME\\)|steps|minutes|calendar month)$", 
											Pattern.CASE_INSENSITIVE);
		
		// read line by line 
		String line = rdr.readLine();
		while (line != null) {
			
			// See if the keyword equivalent is found in this line
			Matcher matcher = pattern.matcher(line);
			if (matcher.find()) {
				
				// found the step size portion. There should be two sub-groups to this pattern so if
				// not throw exception
				if (matcher.groupCount() != 2) {
					throw new UnableToParseEphemerisDataException("Unable to decode Step-size keyword: expecting 2 groupings in matched string");
				}
				
				// Else return the matching unit
				HorizonsUnit stepSizeUnits = null;
				try {
					// Unit strings unknown to the enum arrive as IllegalArgumentException and are
					// rethrown as the checked exception.
					stepSizeUnits = getHorizonUnit(HorizonKeyword.STEPSIZE, matcher.group(2));
				} catch (IllegalArgumentException e) {
					throw new UnableToParseEphemerisDataException(e.getMessage());
				}
				assert stepSizeUnits != null;
				
				// Create a value/unit pair with the value and unit for this step size keyword
				return new HorizonsValueUnitPair(Double.parseDouble(matcher.group(1)), stepSizeUnits);				
			}
			
			// read next line
			line = rdr.readLine();
		}
		
		// didn't find step size keyword entry
		rdr.close();
		throw new UnableToParseEphemerisDataException("Unable to locate Step-size keyword construction");
	}

	
	/*******************************************************************
	 * <method>
	 * 
	 * Returns the HorizonsUnit for a keyword. The keyword must be a valid horizons
	 * keyword and mapped in the class' mapping info. If the unit cannot be found then
	 * an IllegalArgumentException is that message is the horizons unit is not handled correctly be
	 * transaltor and requires developer intervention.
	 * 
	 * @param keyword - the keyword
	 * @param unit - the unit string
	 * 
	 * @return HorizonUnit - the corresponding unit to the string
	 * 
	 * @throws IllegalArgumentException - the keyword is not mapped in map or does not match any in the map
	 */
	private HorizonsUnit getHorizonUnit(HorizonKeyword keyword, String unit) throws UnableToParseEphemerisDataException {

		// Check args
		if (keyword == null) {
			throw new NullPointerException("Illegal argument - the argument keyword cannot be null");
		}
		
		if (StringUtils.isBlank(unit)) {
			throw new IllegalArgumentException("unit string should not be empty");
		}
				
		// Is the keyword one that is handled by class
		if (!horizonKeywordUnitMap.containsKey(keyword)) {
			throw new IllegalArgumentException (String.format("Unrecognised horizons keyword %s in map", keyword));
		}
		
		// Get the enum representation for the horizons string 
		HorizonsUnit horizonsUnit = HorizonsUnit.getEnum(unit);

		// Find matching unit for starter keyword. Iterate through list of
		// acceptable units and find matching enum
		for (HorizonsUnit currentUnit : horizonKeywordUnitMap.get(keyword)) {
			if (horizonsUnit.equals(currentUnit)) {
				return currentUnit;
			}
		}
		
		// no match found
		throw new UnableToParseEphemerisDataException (String.format("Unrecognised unit string %s specified for keyword %s",
						   unit, 
						   keyword));
	}
	
	/*************************************************************************
	 * <accessor>
	 * 
	 * Return the number of headers found during the last parsing of the ephemeris
	 */
	public final int getNumberOfHeadersFound() {
		return numberOfHeadersFound;
	}

	/*************************************************************************
	 * <method>
	 * 
	 * Return the name set for the center site of the output in the ephemeris. The
	 * string must match the pattern Center-site[ ]*name:[ ]*(.*)
	 * 
	 * @param ephemeris - the ephemeris text
	 * 
	 * @return String - the name of the site field
	 * 
	 * @throws UnableToParseEphemerisDataException - unable to parse for site name
	 * @throws IOException - problem parsing the string 
	 */
	public String getCenterSiteName(String ephemeris) throws UnableToParseEphemerisDataException, IOException {
		
		// Check the ephemeris string is valid
		if (StringUtils.isBlank(ephemeris)) {
			throw new UnableToParseEphemerisDataException("Ephemeris has not been specified.");			
		}
		
		// Create a reader for the string
		BufferedReader rdr = new BufferedReader(new StringReader(ephemeris));
		
		// set up the regex patter expression for the center site name
		Pattern pattern = Pattern.compile("Center-site[ ]*name:[ ]*(.*)");
		
		// read line by line 
		String line = rdr.readLine();
		while (line != null) {
			
			// See if the keyword equivalent is found in this line
			Matcher matcher = pattern.matcher(line);
			if (matcher.find()) {
				rdr.close();
				return  matcher.group(1).trim();				
			}
			
			// read next line
			line = rdr.readLine();
		}
		// didn't find site name keyword entry
		rdr.close();
		throw new UnableToParseEphemerisDataException("Unable to locate centre-site name");
	}
}

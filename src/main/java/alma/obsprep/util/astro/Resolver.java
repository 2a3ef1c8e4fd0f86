/*
 * Base for looking up an astronomical object by name and holding what comes back: position, proper
 * motion, velocity and parallax. A subclass implements query to fill these fields or the results
 * list. run drives query from a thread using the stored name, so setName must come first. I/O
 * failures become an error message plus INVALID coordinates. Two infinite sentinels tell "not yet
 * filled" (NODATA) apart from "failed" (INVALID), and the status checks read them.
 */
package alma.obsprep.util.astro;

import alma.valuetypes.Velocity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The abstract class of the name resolver.
 */
public abstract class Resolver implements Runnable{
	
	public enum ResolverService {
		UNKNOWN("Unknown"), SIMBAD("SIMBAD"), NED("NED"), VIZIER("Vizier"), ;
		
		private ResolverService(String nameResolutionService) {
			if (nameResolutionService == null) {
				throw new NullPointerException(
						"Illegal argument. The argument cannot be null: nameResolutionService");
			}
			this.nameResolutionService = nameResolutionService;
			
		}
		
		private String nameResolutionService;

		public String getResolutionServiceName() {
			return this.nameResolutionService;
		}
		
		/**
		 * Values are tested in declaration order, so UNKNOWN's label is checked first. The match
		 * asks whether the given text contains a label, ignoring case: "Simbad query" gives
		 * SIMBAD, and text with no label gives UNKNOWN.
		 */
		public static ResolverService findService(String serviceToFind) {
			if (serviceToFind == null) {
				throw new NullPointerException(
						"Illegal argument. The argument cannot be null: serviceToFind");
			}
			for (ResolverService nameResolutionService : ResolverService.values()) {
				if (StringUtils.containsIgnoreCase(serviceToFind, nameResolutionService.nameResolutionService)) {
					return nameResolutionService;
				} 
			}
			return ResolverService.UNKNOWN;
		}
	}
	
	
	/**
	 * Positive infinity marks a field that nothing has filled yet; reset and the constructor put
	 * every numeric field here.
	 */
	public static double NODATA = Double.POSITIVE_INFINITY;
	
	/**
	 * Negative infinity marks coordinates of a failed lookup, set by fail.
	 */
	public static double INVALID = Double.NEGATIVE_INFINITY;
	
	/** The queried object name. */
	protected String name = null;
	
	protected double ra;
	protected double dec;
	protected double properMotionRa;
	protected double properMotionDec;
	protected Velocity sourceVelocity;
	protected double parallax;
	
	/**
	 * Filled by subclasses; a non-empty list makes both status checks true regardless of ra and
	 * dec.
	 */
	protected final List<Resolver> results = new ArrayList<Resolver>();
	
	/** Error message */
	protected String errorMessage = null;
	
	protected ResolverService resolverService = ResolverService.UNKNOWN;
	
	public Resolver() {
		reset();
	}
	
	
	/**
	 * Clears the query values and the error message, but keeps name, results and resolverService.
	 */
	public void reset() {
		ra = NODATA;
		dec = NODATA;
		properMotionRa = NODATA;
		properMotionDec = NODATA;
		sourceVelocity = null;
		parallax = NODATA;
		
		errorMessage = null;
	}
	
	/**
	 * Only ra and dec are marked, because the two status checks test only those.
	 */
	public void fail() {
		ra = INVALID;
		dec = INVALID;
	}
	
	/**
	 * Does the query succeeded?
	 */
	public boolean isQuerySuccessful() { 
		// A fresh or reset resolver still holds NODATA, so it counts as successful here while
		// isQueryReturned reports false.
		return (getResults().size() > 0) || (ra != INVALID && dec != INVALID); }

	/**
	 * Whether the query returned a result.
	 */
	public boolean isQueryReturned() { 
		return (getResults().size() > 0) || (ra != NODATA && dec != NODATA); }

	/**
	 * Set the name server to be used for the queries.
	 */
	public void setNameServer(String resolverServer) { }
	
	/**
	 * Get the name server ID.
	 *  
	 * @return
	 */
	public String getNameServer() { return null; }
	
	public abstract void query(String objectName) throws IOException, MalformedURLException;

	/**
	 * Returns the list of results.
	 * @return
	 */
	public List<Resolver> getResults() { 
		return Collections.unmodifiableList(this.results);
	}
	

	@Override
	public String toString() {
	    StringBuffer ret = new StringBuffer();
	    
	    String v = "Unknown";
	    if (sourceVelocity != null) {
	    	v = sourceVelocity.toString();
	    }
	    
	    ret.append("Server = " + getNameServer() + " : ").
	    append("name = " + name + ", ").
	    append("ra = " + doubleToString(ra) + ", ").
	    append("dec = " + doubleToString(dec) + ", ").
	    append("pmRA = " + doubleToString(properMotionRa) + ", ").
	    append("pmDec = " + doubleToString(properMotionDec) + ", ").
	    append("sourceVelocity = " + v + ", ").
	    append("parallax = " + doubleToString(parallax) + ", ").
	    append("resolver = " + this.resolverService.getResolutionServiceName());
	    return ret.toString();
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String msg) {
		this.errorMessage = msg;
	}
	
	
	/**
	 * Both sentinels print as "(No Data)", so failed and unfilled fields look the same in
	 * toString.
	 */
	private String doubleToString(double arg) {
		String ret = "(No Data)";
		if ((arg != NODATA) && (arg != INVALID)) {
			ret = new Double(arg).toString();
		}
		return ret;
	}

	public double getDec() {
		return dec;
	}

	public void setDec(double dec) {
		this.dec = dec;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getParallax() {
		return parallax;
	}

	public void setParallax(double parallax) {
		this.parallax = parallax;
	}

	public Double getProperMotionDec() {
		return properMotionDec;
	}

	public void setProperMotionDec(Double properMotionDec) {
		this.properMotionDec = properMotionDec;
	}

	public Double getProperMotionRa() {
		return properMotionRa;
	}

	public void setProperMotionRa(Double properMotionRa) {
		this.properMotionRa = properMotionRa;
	}

	public double getRa() {
		return ra;
	}

	public void setRa(double ra) {
		this.ra = ra;
	}

	public Velocity getSourceVelocity() {
		return sourceVelocity;
	}

	public void setSourceVelocity(Velocity sourceVelocity) {
		this.sourceVelocity = sourceVelocity;
	}

	/**
	 * The implementation of a run method in a runnable thread.
	 */
	@Override
	public void run() {
		// The three specific exceptions are subclasses of IOException, so they must be caught
		// before it. Each path ends in fail, so a status check afterwards reports failure.
		try {
			this.query(this.getName());
		} catch (MalformedURLException e){
			setErrorMessage("MalformedURLException:" + e.getMessage());
			this.fail();
		} catch (UnknownHostException e) {
			setErrorMessage("Unknown Host: " + e.getMessage() + ".\nIs the network online?");
			this.fail();
		} catch (ConnectException e) {
			setErrorMessage("Could not connect to the host: " + e.getMessage() +"\nIs the network online? Server trouble?");
			this.fail();
		}catch (IOException e) {
			setErrorMessage("IO Error : Network trouble?");
			this.fail();
		} 
	}
	
	
	public final ResolverService getResolverService() {
		return resolverService;
	}


	public final void setResolverService(ResolverService resolverService) {
		this.resolverService = resolverService;
	}


}

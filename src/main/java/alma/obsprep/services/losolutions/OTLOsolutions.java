/*
 * Wraps a Control LO solver to turn spectral-window sky frequencies into tuning parameters and to
 * read LO and sky frequencies back from them. A caller either loads baseband center frequencies
 * with setBasebandCenterFrequencies and then calls the no-argument computeSolutions, or passes its
 * own wrapper list to computeSolutions directly. The solver, the baseband parameter holder and the
 * last computed TuningParameters belong to each instance. getPreferredLO1FrequencySky reads that
 * last result, so it returns null until a computation succeeds, while the remaining methods
 * forward to the solver's instance or static helpers.
 */
package alma.obsprep.services.losolutions;

import alma.Control.LO2Parameters;
import alma.Control.LOSolutions.LOSolutions;
import alma.Control.LOSolutions.LOSolutionsInterface;
import alma.Control.TuningParameters;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.enumerations.ReceiverType;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.services.losolutions.wrappers.AbstractBasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.DSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SSBbasebandSpecWrapper;
import alma.obsprep.services.losolutions.wrappers.SidebandSelectWrapper;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class OTLOsolutions {
	/**
	 * Built once from ReceiverBand.getReceiverBands(3,2); computeSolutions compares the exact band
	 * set of an SSB request against it to choose the band-3 solver overload.
	 */
	private Set<ReceiverBand> band2and3= new HashSet<ReceiverBand>(ReceiverBand.getReceiverBands(3,2));
	/**
	 * Solver created per instance with the caller's logger or the class logger; every computation
	 * and LO1 lookup goes through it.
	 */
	private LOSolutionsInterface loSolutions;	
	/**
	 * Filled by setBasebandCenterFrequencies and read back by the no-argument computeSolutions.
	 */
	private LOToolParameters loToolParameters;	
    private static final double BasebandBW = 2.0E9;
    private static final double BandOffset = 9.999999999E8;
    private static final double DigitizerFreq = 4E9;

	/**
	 * Result of the latest computeSolutions call, read by getPreferredLO1FrequencySky.
	 */
	private TuningParameters tuningParameters;
	
	private OTLOsolutions(Logger logger)
	{
		this.loSolutions=new LOSolutions(logger);
		this.loToolParameters=new LOToolParameters();
	}
	
	private OTLOsolutions()
	{
		this(Log.logger(OTLOsolutions.class));
	}

	
	/**
	 * Both constructors are private, so these factories are the only way to get an instance; this
	 * one uses the class logger.
	 */
	public static OTLOsolutions createOTLOsolutions()
	{
		return new OTLOsolutions();
	}
	
	
	public static OTLOsolutions createOTLOsolutions(Logger logger)
	{
		return new OTLOsolutions(logger);
	}

	
	/**
	 * Doppler-shifts each center frequency by the target velocity and derives the receiver band
	 * from the first shifted frequency only. It then replaces all stored basebands with one per
	 * frequency, in input order. Null or empty input, or a first frequency outside every known
	 * band, raises LOSolutionException before any stored state changes.
	 */
	public void setBasebandCenterFrequencies(Frequency[] basebandCenterFreqs, Velocity tgtVeloRHL) throws LOSolutionException
	{
        if (basebandCenterFreqs==null || basebandCenterFreqs.length==0)
        {
        	throw new LOSolutionException("At least one frequency is needed.");
        }
        
        Frequency[] skyFrequencies=new Frequency[basebandCenterFreqs.length];
        for (int i = 0; i < basebandCenterFreqs.length; i++) 
        {
        	skyFrequencies[i]=basebandCenterFreqs[i].dopplerShifted(tgtVeloRHL);
		}
        
        ReceiverBand receiverBand; 
        try {
            receiverBand = ReceiverBand.getReceiverBand(skyFrequencies[0]);
        }
        catch (IllegalArgumentException e ) {
            throw new LOSolutionException("Invalid Frequency : "+ skyFrequencies[0]);
        }
        
        loToolParameters.clearBasebandParameters();
        // The DSB flag follows the band type of the first frequency and applies to every baseband
        // added below.
        loToolParameters.setDsbReceiver(ReceiverType.getReceiverType(receiverBand.getType())==ReceiverType.DSB);
        
        for(Frequency freq:skyFrequencies)
        {
        	loToolParameters.addNewBasebandParameters().setOneSkyFrequency(freq);
        }
        
	}


	/**
	 * Computes the LO solutions. Currently does not take into account the Sideband select.
	 */
	public TuningParameters computeSolutions() throws LOSolutionException
	{
		return computeSolutions(loToolParameters.getLOSBasebandSpecList());
	}

	
	/**
	 * Zeroes the weight of any window whose sky frequency is negative, or zero within a 0.1
	 * tolerance, changing the given wrappers in place. It then hands the native specs exported
	 * from them to the SSB or DSB solver. The route is chosen from the first wrapper alone, and
	 * the later casts require every wrapper to share its type. Solver exceptions are rethrown as
	 * LOSolutionException with message and cause, but an unrecognised wrapper type raises a
	 * RuntimeException.
	 */
	public TuningParameters computeSolutions(final List<AbstractBasebandSpecWrapper> basebands) throws LOSolutionException
	{
	    Frequency prohibitedFreqLower = Frequency.createFrequencyGHZ(0.0);
	    
	    for(final AbstractBasebandSpecWrapper wrapper: basebands)
	    {
	        // A DSB wrapper carries a primary and a sub spec, each screened on its own, so one can
	        // be zeroed while the other keeps its weight.
	        if(wrapper instanceof DSBbasebandSpecWrapper)
	        {
	            final DSBbasebandSpecWrapper dsbbb = (DSBbasebandSpecWrapper) wrapper;
	            {        
	                final Frequency freq = dsbbb.getPrimarySpec().getSkyFrequency();
	                
	                if(freq.isLessThan(prohibitedFreqLower) || freq.isZero(0.1))
	                {
	                    // zero the weight of spectral windows with an impossibly low frequency
	                    dsbbb.getPrimarySpec().setWeight(0.0);
	                }
	                
	                
	            }
                {        
                    final Frequency freq = dsbbb.getSubSpec().getSkyFrequency();
                    
                    if(freq.isLessThan(prohibitedFreqLower) || freq.isZero(0.1))
                    {
                        // zero the weight of spectral windows with an impossibly low frequency
                        dsbbb.getSubSpec().setWeight(0.0);
                    }
                }
	        }
	        else if(wrapper instanceof SSBbasebandSpecWrapper)
	        {
                final SSBbasebandSpecWrapper ssbbb = (SSBbasebandSpecWrapper) wrapper;
                {        
                    final Frequency freq = ssbbb.getSkyFrequency();
                    
                    if(freq.isLessThan(prohibitedFreqLower) || freq.isZero(0.1))
                    {
                        // zero the weight of spectral windows with an impossibly low frequency
                        ssbbb.setWeight(0.0);
                    }
                }
            }
            else 
            {
                throw new RuntimeException("Unknown type of BB wrapper defined : " + wrapper.getClass().getName());
            }
	    }
	    

		// Cleared before solving so that a failed call does not leave an earlier result for
		// getPreferredLO1FrequencySky.
		tuningParameters=null;
		
		// An empty list takes the SSB route, where the band check and the solver both receive
		// empty inputs.
		if (basebands.size() == 0 || basebands.get(0) instanceof SSBbasebandSpecWrapper) 
		{
		    
	         // True only when the set of bands covering all sky frequencies equals band2and3
	         // exactly; any other set uses the default overload.
	         final boolean allOnBand2and3 = ReceiverBand
	                .getReceiverBands(basebands.stream().map(b -> ((SSBbasebandSpecWrapper) b).getSkyFrequency()).collect(Collectors.toList()))
	                .equals(band2and3);

            final List ssbbasebands = new ArrayList(); 

            for(final AbstractBasebandSpecWrapper bs: basebands)
            {
                ssbbasebands.add(((SSBbasebandSpecWrapper) bs).exportNativeBasebandSpec());
            }
            try
            {
                if (allOnBand2and3){
                    // this is to split band 2 vs normal band 3
                    this.tuningParameters = loSolutions.computeSSBSolution(ssbbasebands, alma.ReceiverBandMod.ReceiverBand.ALMA_RB_03);
                }
                else {
                    this.tuningParameters = loSolutions.computeSSBSolution(ssbbasebands); 
                } 
                
            }
            catch (Exception e) 
            {
                throw new LOSolutionException(e.getMessage(), e);
            }

		} 
		else 
		{
		    final List native_dsbbasebands = new ArrayList();
            for(AbstractBasebandSpecWrapper bs: basebands)
            {
                native_dsbbasebands.add(((DSBbasebandSpecWrapper) bs).exportNativeBasebandSpec());
            }

            try 
			{
				this.tuningParameters=loSolutions.computeDSBSolution(native_dsbbasebands);
			} 
			catch (Exception e) 
			{
				throw new LOSolutionException(e.getMessage(), e);
			}

		}
		
		return tuningParameters;
	}
	
	
	/**
	 * Treats the solver's LO1 value as Hz and converts it to GHz, so 95.5E9 becomes 95.5.
	 */
	public Frequency getPreferredLO1FrequencySky()
	{
		if (tuningParameters!=null)
		{
			double lo1FreqEffectiveInGHz=LO1Freq(tuningParameters)/1.E9;
			return Frequency.createFrequencyGHZ(lo1FreqEffectiveInGHz);			
		}
		else
		{
			return null;
		}
	}

	
	public double LO1Freq(final TuningParameters tunParams)
	{
		return loSolutions.LO1Freq(tunParams);
	}

    
	public double getLO2Freq(final LO2Parameters loParams)
	{
		return LOSolutions.getLO2Freq(loParams);
	}
	
    /**
     * Shifts LO2 by the two constants: an LO2 of 10E9 gives 10E9 - 4E9 + 9.999999999E8 =
     * 6.9999999999E9.
     */
    public double IFfrequency(final LO2Parameters loParams)
    {
        return getLO2Freq(loParams) - DigitizerFreq + BandOffset;
    }
	
	
	/**
	 * pfb is passed through unchanged; the sideband wrapper is unwrapped to the native type the
	 * static solver helper takes.
	 */
	public double actualSkyFreq(
			final TuningParameters tunPrm, 
			final int pfb, 
			final SidebandSelectWrapper sbSelect) throws Exception
	{
		return LOSolutions.actualSkyFreq(tunPrm, pfb, sbSelect.getNativeSidebandSelect());
	}
	

	public String getHardwareParameters() throws Exception
	{
		return loSolutions.getHardwareParameters();
	}

}

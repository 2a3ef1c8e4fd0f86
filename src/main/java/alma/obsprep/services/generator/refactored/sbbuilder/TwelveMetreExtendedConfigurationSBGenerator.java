/*
 * Sets up scheduling-block generation for the 12 m array in its extended configuration. The
 * constructor marks the block type and array on the inherited sbContext, then picks a
 * configuration from the science goal. VLBI proposals get the most compact 12 m configuration, and
 * all others get the configuration best matching the goal's desired angular resolution at its
 * representative sky frequency. The baseline-resolution range rejects VLBI proposals and otherwise
 * returns a single window of plus or minus 20% around the desired resolution.
 */
package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.Range;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.experts.InvalidConfigurationParametersException;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.refactored.RequestedArray;
import alma.valuetypes.Angle;
import alma.valuetypes.Frequency;

import com.google.common.collect.ImmutableList;

import java.util.List;

/*
 *  Creates SBs for the 12m extended configuration.
 * 
 * 	TWELVE_M_EXTENDED_CONFIGURATION (multiplier is 1.0)
 *
 */
public class TwelveMetreExtendedConfigurationSBGenerator extends TwelveMetreSBGenerator
{
	@Override
	public double getAntennaMultiplier( final ScienceGoal goal ) throws InvalidObsProgramParametersException
	{
		// The value is fixed at 1.0 for every goal, so the goal argument is not read.
		return 1.0;
	}

	/**
	 * Constructor.
	 * 
	 * @throws InvalidObsProgramParametersException
	 */
	public TwelveMetreExtendedConfigurationSBGenerator( final ScienceGoal goal ) throws InvalidObsProgramParametersException
	, InvalidConfigurationParametersException 
	{
		sbContext.setSBType( SBGeneratorTemplate.SchedBlockType.TWELVEMEXTENDEDCONFIGURATION ).setArray( RequestedArray.TWELVE_M );
		// A null goal or a failed configuration lookup makes the constructor throw, leaving no
		// generator.
		sbContext.setConfiguration( determineConfigurationToBeUsed(goal) );
	}

	private Configuration determineConfigurationToBeUsed( final ScienceGoal goal ) 
			throws InvalidObsProgramParametersException, InvalidConfigurationParametersException
	{
		if( goal == null )
			throw new NullPointerException( "Illegal argument - the argument goal cannot be null" );
		try {
			ObsProposal obsProposal = goal.getObsProposal();
			// A goal with no proposal skips the VLBI branch and falls through to the
			// resolution-based choice.
			if(obsProposal != null) {
				//VLBI
				if(obsProposal.isVLBI()) {
					return Configuration.getMostCompactConfiguration( RequestedArray.TWELVE_M );
				}
			}
		} catch (UnknownEntityException | Configuration.UnableToDetermineConfigurationException e1) {
			Log.logger( TwelveMetreExtendedConfigurationSBGenerator.class ).warning( "Unable to determine if project is a VLBI project" );
			// Both lookup failures are logged, then wrapped so callers see only
			// InvalidObsProgramParametersException.
			throw new InvalidObsProgramParametersException(e1);
		}
		
		
		
		final PerformanceParameters params = goal.getPerformanceParameters();
		Frequency nominalSkyFrequencyInGHz = goal.getRepresentativeFrequencyInSky();

		Configuration configurationToBeUsed = null;
		try 
		{
			// The choice is limited to the 12 m array and is driven by the desired angular
			// resolution and the sky frequency, with the goal passed along as well.
			configurationToBeUsed = Configuration.getBestConfiguration( params.getDesiredAngularResolution(), nominalSkyFrequencyInGHz,
					RequestedArray.TWELVE_M, goal );
		} 
		catch ( InvalidConfigurationParametersException e ) 
		{
			Log.logger( this ).severe( "Cannot establish the best array configuration for a desired angular resolution of " + 
					params.getDesiredAngularResolution() + " with a rep. freq of " + nominalSkyFrequencyInGHz );
			throw new InvalidObsProgramParametersException( e );
		}
		
		return configurationToBeUsed;
	}
	
	/**
	 * Get the range of acceptable antenna baseline resolutions.
	 *  
	 * @throws InvalidObsProgramParametersException 
	 */
	@Override
	protected List<Range> calcBLResolutionRange( final ScienceGoal goal )
	throws InvalidObsProgramParametersException,
	       ObsProposal.VLBIProposalDetectedException
	{
		if( goal == null )
			throw new NullPointerException( "Illegal argument - the argument goal cannot be null" );
		
		// Ensure that it's not a VLBI proposal
		try {
			// As in the constructor, a goal with no proposal is treated as non-VLBI.
			final ObsProposal obsProposal = goal.getObsProposal();
			// VLBI is reported to the caller through a dedicated checked exception instead of a
			// range.
			if( obsProposal != null && obsProposal.isVLBI() ) throw new ObsProposal.VLBIProposalDetectedException();
		} catch ( UnknownEntityException e ) {
			Log.logger( TwelveMetreExtendedConfigurationSBGenerator.class ).warning( "Unable to determine if project is a VLBI project" );
			throw new InvalidObsProgramParametersException( e );
		}
		
		final double desAngResValue = goal.getPerformanceParameters().getDesiredAngularResolution().getContentInUnits( Angle.UNIT_ARCSEC );
		// For example, a desired resolution of 0.5 arcsec gives the single range 0.4 to 0.6
		// arcsec, returned in an immutable one-element list.
		return ImmutableList.of( new Range( desAngResValue - 0.2 * desAngResValue, desAngResValue + 0.2 * desAngResValue ) );
	}
}

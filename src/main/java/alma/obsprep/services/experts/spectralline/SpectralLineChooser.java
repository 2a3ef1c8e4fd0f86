package alma.obsprep.services.experts.spectralline;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.ot.models.sciencegoals.SelectedSpectralLineValidatorInterface;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.swing.JButton;

/**
 * Interface of a service to provide selection of spectral lines, 
 * for example from the Spectral Line Catalogue.
 */

public interface SpectralLineChooser {
	
	/**
	 * Create a reusable publisher
	 * 
	 * @param fp the editor
	 * @param fid target field
	 * @param source the button this is coming from
	 * 
	 * @return a ready to use {@link SpectralLinePublisher} instance
	 */
	public SpectralLinePublisher createPublisher(Editor fp, FieldID fid, final JButton source);
	
	/**
	 * Invoke the rest frequency chooser...that is basically a chooser of multiple lines,
	 * set to choose a reference frequency per SPW
	 */
	public void chooseMultipleLinesForRestFrequencies(final SpectralLinePublisher publisher, final Velocity rv, final SpectralSetupParameters ssp, final SelectedSpectralLineValidatorInterface validator);
	
	/**
	 * Allows to choose multiple lines with initial persisted selection
	 */
	public void chooseMultipleLinesForRestFrequencies(final SpectralLinePublisher publisher, final Velocity rv, final Collection<SpectralLine> initial, SpectralSetupParameters ssp, final SelectedSpectralLineValidatorInterface validator);

	/**
	 * Invoke the chooser for multiple lines and setup the table accordingly
	 * @param publisher {@link SpectralLinePublisher} where the selection will be sent to
	 * @param rv {@link Velocity} the rest frequency where the the velocity will be computed
	 * @param selectedLines The lines that are already selected (possibly empty but not {@code null})
	 */
	public void chooseMultipleLines(final SpectralLinePublisher publisher, final Velocity rv, final List<SpectralLine> selectedLines);
				
	/**
	 * Invoke the chooser for multiple lines and setup the table accordingly
	 * @param publisher {@link SpectralLinePublisher} where the selection will be sent to
	 * @param rv {@link Velocity} the rest frequency where the the velocity will be computed
	 * @param selectedLines The lines that are already selected (possibly empty but not {@code null})
	 * @param preselect lines
	 */
	public void chooseMultipleLines(final SpectralLinePublisher publisher, final Velocity rv, final List<SpectralLine> selectedLines, final Collection<SpectralLine> preselect);

	/**
	 * Invoke the non-observable line selector
	 * @param publisher {@link SpectralLinePublisher} where the selection will be sent to
	 * @param rv {@link Velocity} the rest frequency where the the velocity will be computed
	 */
	public void chooseMultipleLinesForOverlay(final SpectralLinePublisher publisher, final Velocity rv, final List<SpectralLine> selectedLines,final Frequency suggested, final  Optional<SpectralSetupParameters> ssp);
				
				
	/**
	 * Prompts the user for a single line, the result is published
	 * through the given publisher.
	 * 
	 * @param publisher the publisher receiving the selected line.
	 * @param rv the velocity set in the source component.
	 */
	public void chooseSingleLine(final SpectralLinePublisher publisher, final Velocity rv);
				
				
	/**
	 * Prompts the user for a single line, the result is published
	 * through the given publisher.
	 * 
	 * @param publisher the publisher receiving the selected line.
	 * @param rv the velocity set in the source component.
	 * @param lo1 the LO1 frequency
	 * @param lo2 the LO2 frequency
	 * @param lo2Active If LO2 is active
	 */
	public void chooseSingleLine(final SpectralLinePublisher publisher, final Velocity rv, final Frequency lo1, final Frequency lo2, final boolean lo2Active);

}

package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ExpectedSpectralLineT;
import alma.obsprep.bo.obsproject.data.ExpectedSpectralLineData;
import alma.obsprep.services.experts.spectralline.SpectralLine;

/**
 * A line expected in a spectral window, at its rest frequency.
 */
public class ExpectedSpectralLine extends ExpectedSpectralLineData {

	private static final long serialVersionUID = 1L;

	public ExpectedSpectralLine(ExpectedSpectralLineT castorObject) {
		super(castorObject);
	}

	/**
	 * A new expected line for a line of the catalogue.
	 */
	public static ExpectedSpectralLine createNewExpectedLine(SpectralLine line) {
		ExpectedSpectralLine ret = createExpectedSpectralLine();
		ret.setRestFrequency(line.getRestFrequency().deepCopy());
		ret.setTransition(line.getTransition());
		// The catalogue's line ID is stored as the Splatalog ID.
		ret.setSplatalogId(line.getLineId());
		return ret;
	}

	@Override
	public String toString() {
		// A null transition or rest frequency shows as "null" in the text.
		return getTransition() + " at " + gettrueRestFrequency();
	}
}

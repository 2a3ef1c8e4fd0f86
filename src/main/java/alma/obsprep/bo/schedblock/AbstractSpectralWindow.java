package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractSpectralWindowT;
import alma.entity.xmlbinding.schedblock.SpectralLineT;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.schedblock.data.AbstractSpectralWindowData;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.valuetypes.Frequency;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A spectral window of a baseband in one side band. Its centre frequency is the offset from the
 * centre of its baseband, so its sky frequency follows from the baseband specification (the sky
 * centre of the baseband and the side band it lies in) and from the first LO of the spectral spec:
 * the image side band mirrors it about the LO.
 */
public class AbstractSpectralWindow extends AbstractSpectralWindowData {

	private static final long serialVersionUID = 1L;

	public static final String SIDEBAND_LSB = "LSB";
	public static final String SIDEBAND_USB = "USB";

	/** The lines expected in this window, kept in step with the stored SpectralLineT list. */
	private final List<SpectralLine> spectralLines = new ArrayList<SpectralLine>();

	/** The science goal window this window was made from; not stored. */
	private transient ScienceSpectralWindow scienceSpectralWindow = null;

	public AbstractSpectralWindow(AbstractSpectralWindowT castorObject) {
		super(castorObject);
	}

	public ScienceSpectralWindow getScienceSpectralWindow() {
		return scienceSpectralWindow;
	}

	public void setScienceSpectralWindow(ScienceSpectralWindow scienceSpectralWindow) {
		this.scienceSpectralWindow = scienceSpectralWindow;
	}

	/**
	 * The baseband setup holding this window, or null.
	 */
	public AbstractBaseBandConfig getBaseBandConfig() {
		// Only the direct parent is checked, so a window placed elsewhere gets null and its sky
		// frequency falls back to the raw offset.
		return (getParent() instanceof AbstractBaseBandConfig) ? (AbstractBaseBandConfig) getParent() : null;
	}

	/**
	 * The spectral spec holding this window, or null.
	 */
	public SpectralSpec findSpectralSpec() {
		// This walks every ancestor, because the spectral spec is not the direct parent.
		for (IBusinessObject b = getParent(); b != null; b = b.getParent()) {
			if (b instanceof SpectralSpec) {
				return (SpectralSpec) b;
			}
		}
		return null;
	}

	/**
	 * The sky centre frequency of this window in its own side band.
	 */
	public Frequency getSkyFrequency() {
		// A side band other than "LSB", including null, is treated as upper.
		return SIDEBAND_LSB.equals(getSideBand()) ? getSkyFrequencyLSB() : getSkyFrequencyUSB();
	}

	/**
	 * The sky centre frequency of this window as seen in the lower side band.
	 */
	public Frequency getSkyFrequencyLSB() {
		return getSkyFrequencyIn(false);
	}

	/**
	 * The sky centre frequency of this window as seen in the upper side band.
	 */
	public Frequency getSkyFrequencyUSB() {
		return getSkyFrequencyIn(true);
	}

	/**
	 * The window centre in the side band of its baseband is the baseband centre plus the offset
	 * (minus it in a lower side band, where the IF runs the other way); in the other side band
	 * it is mirrored about the first LO. Without a baseband specification the offset itself is
	 * returned; without an LO both side bands give the baseband's own.
	 */
	private Frequency getSkyFrequencyIn(boolean usb) {
		AbstractBaseBandConfig bbc = getBaseBandConfig();
		BaseBandSpecification bbs = (bbc == null) ? null : bbc.getBaseBandSpecification();
		if (bbs == null) {
			return getCenterFrequency().deepCopy();
		}
		boolean bbUSB = bbs.getUseUSB();
		double offset = getCenterFrequency().getContentInGHz();
		// Worked example for a USB baseband at 100 GHz with offset 0.5: own is 100.5. For an LSB
		// baseband, own is 99.5.
		double own = bbs.getCenterFrequency().getContentInGHz() + (bbUSB ? offset : -offset);
		SpectralSpec ss = findSpectralSpec();
		if (usb != bbUSB && ss != null && ss.gettrueLO1Frequency() != null) {
			// This is the image side band. With the first LO at 95 GHz, an own of 100.5 mirrors to
			// 2*95 - 100.5 = 89.5 GHz.
			return Frequency.createFrequencyGHZ(2 * ss.gettrueLO1Frequency().getContentInGHz() - own);
		}
		return Frequency.createFrequencyGHZ(own);
	}

	public SpectralLine[] getSpectralLine() {
		return spectralLines.toArray(new SpectralLine[spectralLines.size()]);
	}

	public void addSpectralLine(SpectralLine line) {
		// The stored record is written before the in-memory list is changed. The event fires only
		// after both agree.
		SpectralLineT so = new SpectralLineT();
		so.setRestFrequency(line.getRestFrequency().getCastorObject());
		so.setSpecies(line.getSpecies());
		so.setQuantumNumbers(line.getQuantumNumbers());
		so.setSplatalogId(line.getLineId());
		getCastorObject().addSpectralLine(so);
		spectralLines.add(line);
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.spectralLine", line);
	}

	public void clearSpectralLine() {
		getCastorObject().clearSpectralLine();
		spectralLines.clear();
		// The event value is null because there is no single line to report.
		firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.AbstractSpectralWindow.spectralLine", null);
	}

	/**
	 * A line made from what is stored of it.
	 */
	private static SpectralLine toSpectralLine(SpectralLineT so) {
		// Only the id, species, rest frequency and quantum numbers are stored. A line read back
		// gets fixed values for the rest: 0, "", -1, null, no environments, false.
		return new SpectralLine(so.getSplatalogId(), 0, so.getSpecies(), "", new Frequency(so.getRestFrequency()).getContentInGHz(),
				so.getQuantumNumbers(), -1, null, -1, EnumSet.noneOf(SpectralLine.Environment.class), false);
	}

	@Override
	public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
		// This rebuilds the in-memory lines from the stored ones after loading, in the same order.
		super.wrapObjects(referencedObjects, referrers);
		for (SpectralLineT so : getCastorObject().getSpectralLine()) {
			spectralLines.add(toSpectralLine(so));
		}
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		AbstractSpectralWindow orig = (AbstractSpectralWindow) original;
		// Lines are added through addSpectralLine so the copy gets both the stored records and the
		// in-memory list. The science window is shared with the original, not copied.
		for (SpectralLine line : orig.getSpectralLine()) {
			addSpectralLine(line);
		}
		setScienceSpectralWindow(orig.getScienceSpectralWindow());
	}
}

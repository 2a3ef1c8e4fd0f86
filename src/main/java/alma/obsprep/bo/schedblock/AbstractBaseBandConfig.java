package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.AbstractBaseBandConfigT;
import alma.obsprep.bo.annotations.SpectralWindowI;
import alma.obsprep.bo.schedblock.data.AbstractBaseBandConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * The correlator setup of one baseband: the baseband specification it is for and its spectral
 * windows, one per side band.
 */
public class AbstractBaseBandConfig extends AbstractBaseBandConfigData {

	private static final long serialVersionUID = 1L;

	public AbstractBaseBandConfig(AbstractBaseBandConfigT castorObject) {
		super(castorObject);
	}

	/**
	 * The spectral windows seen in both side bands, in the order of their first side band window:
	 * the lower and upper side band windows that share a name form one spectral window.
	 */
	public SpectralWindowI[] getSpectralWindow() {
		// Each pair holds the lower side band window at index 0 and the upper at index 1. Any side
		// band other than "LSB", including null, counts as upper.
		List<AbstractSpectralWindow[]> pairs = new ArrayList<AbstractSpectralWindow[]>();
		for (AbstractSpectralWindow w : getAbstractSpectralWindow()) {
			int side = AbstractSpectralWindow.SIDEBAND_LSB.equals(w.getSideBand()) ? 0 : 1;
			AbstractSpectralWindow[] pair = null;
			// A window joins an earlier pair only when that pair's free slot is on its side and
			// the other side's window has the same name. Otherwise it starts a new pair, so a
			// repeated name on one side makes a second pair. For example, LSB "a", USB "b", USB
			// "a" gives (a, a) and then (null, b).
			for (AbstractSpectralWindow[] p : pairs) {
				AbstractSpectralWindow other = p[1 - side];
				if (p[side] == null && other != null && other.getName().equals(w.getName())) {
					pair = p;
					break;
				}
			}
			if (pair == null) {
				pairs.add(pair = new AbstractSpectralWindow[2]);
			}
			pair[side] = w;
		}
		SpectralWindowI[] ret = new SpectralWindowI[pairs.size()];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = new SpectralWindowProxy(pairs.get(i)[0], pairs.get(i)[1]);
		}
		return ret;
	}
}

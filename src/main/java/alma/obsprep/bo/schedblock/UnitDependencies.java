package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.UnitDependenciesT;
import alma.obsprep.bo.schedblock.data.UnitDependenciesData;

/**
 * The dependencies of a scheduling block on other observing units.
 */
public class UnitDependencies extends UnitDependenciesData {

	/**
	 * Serial form version, kept fixed so stored instances stay readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the given storage object through the data layer; this class adds no state of its own.
	 */
	public UnitDependencies(UnitDependenciesT castorObject) {
		super(castorObject);
	}
}

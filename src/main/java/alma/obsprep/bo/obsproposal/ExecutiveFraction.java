/*
 * Stores one executive's name and charged fraction in an ExecutiveFractionT, firing an event named
 * PROP plus the property on each set. It also owns the fixed list of executive names that
 * ProposalFeedback.fill walks. invokeCreateUnitialized gives a blank instance, and
 * initAttribsAndPartsFrom copies both fields into it.
 */
package alma.obsprep.bo.obsproposal;

import alma.entity.xmlbinding.obsproposal.ExecutiveFractionT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;

/**
 * The fraction (0 to 1) of the allocated time charged to one executive.
 */
@SuppressWarnings("serial")
public class ExecutiveFraction extends BusinessObject implements IBusinessObject {

	public static final String NAME_NA = "NA";
	public static final String NAME_EU = "EU";
	public static final String NAME_EA = "EA";
	public static final String NAME_CL = "CL";
	public static final String NAME_OTHER = "OTHER";

	/**
	 * This order is the order in which fill appends missing fractions to a breakdown.
	 */
	protected static String[] knownNameList = { NAME_NA, NAME_EU, NAME_EA, NAME_CL, NAME_OTHER };

	/**
	 * Prefix of every event name; for example, setName fires
	 * "alma.obsprep.bo.obsproposal.ExecutiveFraction.name".
	 */
	private static final String PROP = "alma.obsprep.bo.obsproposal.ExecutiveFraction.";

	public ExecutiveFraction(ExecutiveFractionT castorObject) {
		super(castorObject);
	}

	public static ExecutiveFraction createExecutiveFraction() {
		ExecutiveFraction ret = new ExecutiveFraction(new ExecutiveFractionT());
		ret.initAsNew();
		return ret;
	}

	/** The executives time can be charged to. */
	public static String[] getKnownNameList() {
		// Returns the shared array itself, not a copy.
		return knownNameList;
	}

	public ExecutiveFractionT getCastorObject() {
		return (ExecutiveFractionT) storageObject;
	}

	public String getName() {
		return getCastorObject().getName();
	}

	public void setName(String newValue) {
		// Nothing here checks the name against the known list; breakdown lookups match it exactly,
		// case included.
		getCastorObject().setName(newValue);
		firePropertyChangeEvent(this, PROP + "name", newValue);
	}

	public double getFraction() {
		return getCastorObject().getFraction();
	}

	public void setFraction(double newValue) {
		// Values outside 0 to 1 are stored as given; the value is boxed for the event.
		getCastorObject().setFraction(newValue);
		firePropertyChangeEvent(this, PROP + "fraction", Double.valueOf(newValue));
	}

	public ExecutiveFraction deepCopy() throws CopyException {
		return (ExecutiveFraction) super.deepCopy();
	}

	/**
	 * Blank instance without initAsNew, for copying.
	 */
	protected ExecutiveFraction invokeCreateUnitialized() throws CopyException {
		return new ExecutiveFraction(new ExecutiveFractionT());
	}

	/**
	 * Both fields go through the setters, so the copy fires two events.
	 */
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		ExecutiveFraction orig = (ExecutiveFraction) original;
		setName(orig.getName());
		setFraction(orig.getFraction());
	}
}

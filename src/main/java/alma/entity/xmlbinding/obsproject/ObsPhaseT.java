/*
 * Castor data holder for an ordered list of science goals, with Castor marshalling and validation
 * added. validate runs Castor's Validator on this object, and isValid turns its
 * ValidationException into false. Both marshal methods pass this object to Castor's static
 * Marshaller, writing either to a Writer or to a SAX ContentHandler.
 */
package alma.entity.xmlbinding.obsproject;

/**
 * Castor XML binding for a phase document of a project, the base of ObsProposal and ObsReview:
 * it holds the science goals of that phase.
 */
public class ObsPhaseT implements java.io.Serializable {

	/**
	 * Raw list; the typed add and set methods put only ScienceGoalT elements in, which keeps the
	 * casts in the getters valid.
	 */
	private java.util.ArrayList _scienceGoalList;

	public ObsPhaseT() {
		super();
		_scienceGoalList = new java.util.ArrayList();
	}

	public void addScienceGoal(ScienceGoalT vScienceGoal) {
		_scienceGoalList.add(vScienceGoal);
	}

	public void addScienceGoal(int index, ScienceGoalT vScienceGoal) {
		_scienceGoalList.add(index, vScienceGoal);
	}

	public ScienceGoalT getScienceGoal(int index) {
		return (ScienceGoalT) _scienceGoalList.get(index);
	}

	public ScienceGoalT[] getScienceGoal() {
		// Passing an empty array makes toArray allocate one of the right size, so each call
		// returns a new array.
		return (ScienceGoalT[]) _scienceGoalList.toArray(new ScienceGoalT[0]);
	}

	public int getScienceGoalCount() {
		return _scienceGoalList.size();
	}

	public boolean removeScienceGoal(ScienceGoalT vScienceGoal) {
		return _scienceGoalList.remove(vScienceGoal);
	}

	/**
	 * Clears first, then copies in order; a null array throws NullPointerException after the
	 * clear.
	 */
	public void setScienceGoal(ScienceGoalT[] vScienceGoalArray) {
		_scienceGoalList.clear();
		for (int i = 0; i < vScienceGoalArray.length; i++) {
			_scienceGoalList.add(vScienceGoalArray[i]);
		}
	}

	/**
	 * Reports validity without throwing: any ValidationException from validate means false.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * A new Validator is created on each call.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}

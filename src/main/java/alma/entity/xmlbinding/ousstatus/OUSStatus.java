/*
 * Represents the status of one unit set as an object that Castor turns into XML and back. It holds
 * references, six optional counters, a choice element, a pipeline request and an ordered list of
 * sessions on top of what it inherits. Each counter is an int paired with a has-flag that its
 * setter raises and its delete method lowers, so "unset" can differ from zero. The session list is
 * created in the constructor and changed only through the add, set, remove and clear methods.
 * marshal, the static unmarshalOUSStatus and validate wrap the Castor Marshaller, Unmarshaller and
 * Validator.
 */
package alma.entity.xmlbinding.ousstatus;

import alma.entity.xmlbinding.obsproject.ObsProjectRefT;

public class OUSStatus extends alma.entity.xmlbinding.projectstatus.ObsUnitStatusT implements java.io.Serializable {
	private String _schemaVersion = "13";

	private String _revision = "24";

	private String _almatype = "APDM::OUSStatus";

	private OUSStatusEntityT _OUSStatusEntity;

	private ObsProjectRefT _obsUnitSetRef;

	/**
	 * Each int counter defaults to 0, so its value alone cannot say whether it was ever given. The
	 * matching _has_ flag records that. For example, after setTotalSBs(0), hasTotalSBs() is true,
	 * while on a new object it is false even though getTotalSBs() also returns 0.
	 */
	private int _numberSBsFailed;

	private boolean _has_numberSBsFailed;

	private int _totalObsUnitSets;

	private boolean _has_totalObsUnitSets;

	private int _numberObsUnitSetsCompleted;

	private boolean _has_numberObsUnitSetsCompleted;

	private int _numberObsUnitSetsFailed;

	private boolean _has_numberObsUnitSetsFailed;

	private int _totalSBs;

	private boolean _has_totalSBs;

	private int _numberSBsCompleted;

	private boolean _has_numberSBsCompleted;

	private OUSStatusChoice _OUSStatusChoice;

	private alma.entity.xmlbinding.ousstatus.PipelineProcessingRequestT _pipelineProcessingRequest;

	/**
	 * A raw ArrayList that is meant to hold SessionT elements in order. Nothing checks the element
	 * type on insert, so a wrong type shows up only as a ClassCastException in the getters. Null
	 * and duplicate entries are accepted.
	 */
	private java.util.ArrayList _sessionList;

	public OUSStatus() {
		super();
		setSchemaVersion("13");
		setRevision("24");
		setAlmatype("APDM::OUSStatus");
		// Created here so that every session method can use the list without a null check.
		_sessionList = new java.util.ArrayList();
	}

	public void addSession(alma.entity.xmlbinding.ousstatus.SessionT vSession)
			throws java.lang.IndexOutOfBoundsException {
		_sessionList.add(vSession);
	}

	public void addSession(
			int index,
			alma.entity.xmlbinding.ousstatus.SessionT vSession)
			throws java.lang.IndexOutOfBoundsException {
		// ArrayList.add accepts an index from 0 to the current size. For example, index 2 on a
		// two-element list appends, and index 3 throws IndexOutOfBoundsException.
		_sessionList.add(index, vSession);
	}

	public void clearSession() {
		_sessionList.clear();
	}

	/**
	 * The six delete methods only clear the has-flag and leave the stored number in place. For
	 * example, after setTotalSBs(5) and then deleteTotalSBs(), hasTotalSBs() is false but
	 * getTotalSBs() still returns 5.
	 */
	public void deleteNumberObsUnitSetsCompleted() {
		this._has_numberObsUnitSetsCompleted = false;
	}

	public void deleteNumberObsUnitSetsFailed() {
		this._has_numberObsUnitSetsFailed = false;
	}

	public void deleteNumberSBsCompleted() {
		this._has_numberSBsCompleted = false;
	}

	public void deleteNumberSBsFailed() {
		this._has_numberSBsFailed = false;
	}

	public void deleteTotalObsUnitSets() {
		this._has_totalObsUnitSets = false;
	}

	public void deleteTotalSBs() {
		this._has_totalSBs = false;
	}

	/**
	 * Wraps the list's live iterator. Changing the list while the enumeration is in use makes
	 * ArrayList's fail-fast iterator throw ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateSession() {
		return new org.exolab.castor.util.IteratorEnumeration(
				_sessionList.iterator());
	}

	public java.lang.String getAlmatype() {
		return this._almatype;
	}

	public int getNumberObsUnitSetsCompleted() {
		return this._numberObsUnitSetsCompleted;
	}

	public int getNumberObsUnitSetsFailed() {
		return this._numberObsUnitSetsFailed;
	}

	public int getNumberSBsCompleted() {
		return this._numberSBsCompleted;
	}

	public int getNumberSBsFailed() {
		return this._numberSBsFailed;
	}

	public alma.entity.xmlbinding.ousstatus.OUSStatusChoice getOUSStatusChoice() {
		return this._OUSStatusChoice;
	}

	public alma.entity.xmlbinding.ousstatus.OUSStatusEntityT getOUSStatusEntity() {
		return this._OUSStatusEntity;
	}

	public alma.entity.xmlbinding.obsproject.ObsProjectRefT getObsUnitSetRef() {
		return this._obsUnitSetRef;
	}

	public alma.entity.xmlbinding.ousstatus.PipelineProcessingRequestT getPipelineProcessingRequest() {
		return this._pipelineProcessingRequest;
	}

	public java.lang.String getRevision() {
		return this._revision;
	}

	public java.lang.String getSchemaVersion() {
		return this._schemaVersion;
	}

	/**
	 * A negative index is rejected by the explicit check. Any other index past the end is rejected
	 * by ArrayList.get, so either way the caller gets an IndexOutOfBoundsException.
	 */
	public alma.entity.xmlbinding.ousstatus.SessionT getSession(int index)
			throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _sessionList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (alma.entity.xmlbinding.ousstatus.SessionT) _sessionList
				.get(index);
	}

	/**
	 * Copies into a new array sized to the current count, so resizing the returned array does not
	 * change the list. The SessionT objects themselves are shared. An empty list yields a
	 * zero-length array.
	 */
	public alma.entity.xmlbinding.ousstatus.SessionT[] getSession() {
		int size = _sessionList.size();
		alma.entity.xmlbinding.ousstatus.SessionT[] mArray = new alma.entity.xmlbinding.ousstatus.SessionT[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (alma.entity.xmlbinding.ousstatus.SessionT) _sessionList
					.get(index);
		}
		return mArray;
	}

	public int getSessionCount() {
		return _sessionList.size();
	}

	public int getTotalObsUnitSets() {
		return this._totalObsUnitSets;
	}

	public int getTotalSBs() {
		return this._totalSBs;
	}

	public boolean hasNumberObsUnitSetsCompleted() {
		return this._has_numberObsUnitSetsCompleted;
	}

	public boolean hasNumberObsUnitSetsFailed() {
		return this._has_numberObsUnitSetsFailed;
	}

	public boolean hasNumberSBsCompleted() {
		return this._has_numberSBsCompleted;
	}

	public boolean hasNumberSBsFailed() {
		return this._has_numberSBsFailed;
	}

	public boolean hasTotalObsUnitSets() {
		return this._has_totalObsUnitSets;
	}

	public boolean hasTotalSBs() {
		return this._has_totalSBs;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Matches with equals and removes only the first equal entry. Returns false and leaves the
	 * list unchanged when nothing matches.
	 */
	public boolean removeSession(
			alma.entity.xmlbinding.ousstatus.SessionT vSession) {
		boolean removed = _sessionList.remove(vSession);
		return removed;
	}

	public void setAlmatype(java.lang.String almatype) {
		this._almatype = almatype;
	}

	/**
	 * Each counter setter stores the value and raises its has-flag together. Any int is accepted,
	 * including negative numbers.
	 */
	public void setNumberObsUnitSetsCompleted(int numberObsUnitSetsCompleted) {
		this._numberObsUnitSetsCompleted = numberObsUnitSetsCompleted;
		this._has_numberObsUnitSetsCompleted = true;
	}

	public void setNumberObsUnitSetsFailed(int numberObsUnitSetsFailed) {
		this._numberObsUnitSetsFailed = numberObsUnitSetsFailed;
		this._has_numberObsUnitSetsFailed = true;
	}

	public void setNumberSBsCompleted(int numberSBsCompleted) {
		this._numberSBsCompleted = numberSBsCompleted;
		this._has_numberSBsCompleted = true;
	}

	public void setNumberSBsFailed(int numberSBsFailed) {
		this._numberSBsFailed = numberSBsFailed;
		this._has_numberSBsFailed = true;
	}

	public void setOUSStatusChoice(
			alma.entity.xmlbinding.ousstatus.OUSStatusChoice OUSStatusChoice) {
		this._OUSStatusChoice = OUSStatusChoice;
	}

	public void setOUSStatusEntity(
			alma.entity.xmlbinding.ousstatus.OUSStatusEntityT OUSStatusEntity) {
		this._OUSStatusEntity = OUSStatusEntity;
	}

	public void setObsUnitSetRef(
			alma.entity.xmlbinding.obsproject.ObsProjectRefT obsUnitSetRef) {
		this._obsUnitSetRef = obsUnitSetRef;
	}

	public void setPipelineProcessingRequest(
			alma.entity.xmlbinding.ousstatus.PipelineProcessingRequestT pipelineProcessingRequest) {
		this._pipelineProcessingRequest = pipelineProcessingRequest;
	}

	public void setRevision(java.lang.String revision) {
		this._revision = revision;
	}

	public void setSchemaVersion(java.lang.String schemaVersion) {
		this._schemaVersion = schemaVersion;
	}

	/**
	 * Replaces an existing entry only and never grows the list. An index past the end ends in
	 * IndexOutOfBoundsException, either from the explicit check or from ArrayList.set.
	 */
	public void setSession(
			int index,
			alma.entity.xmlbinding.ousstatus.SessionT vSession)
			throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > _sessionList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_sessionList.set(index, vSession);
	}

	public void setSession(
			alma.entity.xmlbinding.ousstatus.SessionT[] sessionArray) {
		// The list is cleared before the array is read. A null array therefore leaves the list
		// empty and then throws NullPointerException, and an empty array simply empties the list.
		_sessionList.clear();
		for (int i = 0; i < sessionArray.length; i++) {
			_sessionList.add(sessionArray[i]);
		}
	}

	public void setTotalObsUnitSets(int totalObsUnitSets) {
		this._totalObsUnitSets = totalObsUnitSets;
		this._has_totalObsUnitSets = true;
	}

	public void setTotalSBs(int totalSBs) {
		this._totalSBs = totalSBs;
		this._has_totalSBs = true;
	}

	/**
	 * Static, so an instance can be built straight from a reader. The cast is needed because
	 * Unmarshaller.unmarshal returns Object.
	 */
	public static alma.entity.xmlbinding.ousstatus.OUSStatus unmarshalOUSStatus(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (alma.entity.xmlbinding.ousstatus.OUSStatus) org.exolab.castor.xml.Unmarshaller
				.unmarshal(alma.entity.xmlbinding.ousstatus.OUSStatus.class,
						reader);
	}

	/**
	 * Runs Castor's Validator over the whole object. isValid calls this and reports a
	 * ValidationException as false.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

package alma.entity.xmlbinding.obsattachment;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ObsAttachment.
 */
public class ObsAttachment implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _schemaVersion = "13";

    /**
     * Default revision string; the constructor assigns the same value again, so a change here must
     * be matched there.
     */
    private java.lang.String _revision = "24";

    private java.lang.String _almatype = "APDM::ObsAttachment";

    private ObsAttachmentEntityT _obsAttachmentEntity;

    private java.lang.String _associatedBulkStoreUid;

    /**
     * Raw ArrayList of DocumentLinkT entries; the typed accessors cast on the way out, so only
     * DocumentLinkT instances should go in. Order is kept and duplicates are allowed.
     */
    private java.util.ArrayList _documentLinkList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ObsAttachment() {
        super();
        // Repeats the field initializer values through the setters, so a subclass overriding these
        // setters sees them called during construction.
        setSchemaVersion("13");
        setRevision("24");
        setAlmatype("APDM::ObsAttachment");
        // Starts with an empty list, so the count is zero and the array getter returns a
        // zero-length array rather than null.
        _documentLinkList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDocumentLink
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDocumentLink(
            final DocumentLinkT vDocumentLink)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. No check on the argument, so null or an entry already present is
        // stored as given.
        _documentLinkList.add(vDocumentLink);
    }

    /**
     * 
     * 
     * @param index
     * @param vDocumentLink
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDocumentLink(
            final int index,
            final DocumentLinkT vDocumentLink)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries up by one. ArrayList accepts 0 through size inclusive
        // here, so index == size appends; anything else throws IndexOutOfBoundsException.
        _documentLinkList.add(index, vDocumentLink);
    }

    public void clearDocumentLink(
    ) {
        // Empties the list but keeps the same list object, so enumerations obtained earlier see
        // the change.
        _documentLinkList.clear();
    }

    /**
     * Method enumerateDocumentLink.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration enumerateDocumentLink(
    ) {
        // Wraps a live iterator over the backing list, not a copy. Changing the list structurally
        // while enumerating makes the ArrayList iterator fail with
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_documentLinkList.iterator());
    }

    /**
     * Returns the value of field 'almatype'.
     * 
     * @return the value of field 'almatype'.
     */
    public java.lang.String getAlmatype(
    ) {
        return this._almatype;
    }

    /**
     * Returns the value of field 'associatedBulkStoreUid'.
     * 
     * @return the value of field 'associatedBulkStoreUid'.
     */
    public java.lang.String getAssociatedBulkStoreUid(
    ) {
        return this._associatedBulkStoreUid;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public DocumentLinkT getDocumentLink(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _documentLinkList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The cast cannot fail as long as the list holds only DocumentLinkT.
        return (DocumentLinkT) _documentLinkList.get(index);
    }

    /**
     * Method getDocumentLink.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public DocumentLinkT[] getDocumentLink(
    ) {
        // Copies into a new array of the current size, so later changes to the returned array do
        // not reach the list, while the elements themselves are shared.
        int size = _documentLinkList.size();
        DocumentLinkT[] mArray = new DocumentLinkT[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (DocumentLinkT) _documentLinkList.get(index);
        }
        return mArray;
    }

    /**
     * Method getDocumentLinkCount.
     * 
     * @return the size of this collection
     */
    public int getDocumentLinkCount(
    ) {
        // Zero for a new object and after clearDocumentLink.
        return _documentLinkList.size();
    }

    /**
     * Returns the value of field 'obsAttachmentEntity'.
     * 
     * @return the value of field 'obsAttachmentEntity'.
     */
    public ObsAttachmentEntityT getObsAttachmentEntity(
    ) {
        return this._obsAttachmentEntity;
    }

    /**
     * Returns the value of field 'revision'.
     * 
     * @return the value of field 'revision'.
     */
    public java.lang.String getRevision(
    ) {
        return this._revision;
    }

    /**
     * Returns the value of field 'schemaVersion'.
     * 
     * @return the value of field 'schemaVersion'.
     */
    public java.lang.String getSchemaVersion(
    ) {
        return this._schemaVersion;
    }

    /**
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Runs the full Castor schema validation; any other runtime exception from it is not
            // caught here and propagates.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a schema violation turns into false; the exception detail is dropped, so call
            // validate directly to learn why.
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the
     * castor schema
     * @throws org.exolab.castor.xml.ValidationException when this
     * object is an invalid according to the castor schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor may validate before writing and throw ValidationException; text already written
        // to the writer is not undone on failure.
        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the graph are not valid according to the
     * castor schema
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public boolean removeDocumentLink(
            final DocumentLinkT vDocumentLink) {
        // Removes only the first entry equal to the argument by equals, and returns false when
        // none matches; later duplicates stay.
        final boolean removed = _documentLinkList.remove(vDocumentLink);
        return removed;
    }

    /**
     * Sets the value of field 'almatype'.
     * 
     * @param almatype the value of field 'almatype'.
     */
    public void setAlmatype(
            final java.lang.String almatype) {
        this._almatype = almatype;
    }

    /**
     * Sets the value of field 'associatedBulkStoreUid'.
     * 
     * @param associatedBulkStoreUid the value of field
     * 'associatedBulkStoreUid'.
     */
    public void setAssociatedBulkStoreUid(
            final java.lang.String associatedBulkStoreUid) {
        this._associatedBulkStoreUid = associatedBulkStoreUid;
    }

    /**
     * 
     * 
     * @param index
     * @param vDocumentLink
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDocumentLink(
            final int index,
            final DocumentLinkT vDocumentLink)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _documentLinkList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // ArrayList.set itself rejects index == size, so only existing positions 0 to size-1 can
        // be replaced.
        _documentLinkList.set(index, vDocumentLink);
    }

    public void setDocumentLink(
            final DocumentLinkT[] vDocumentLinkArray) {
        //-- copy array
        _documentLinkList.clear();

        for (int i = 0; i < vDocumentLinkArray.length; i++) {
                // Rebuilds the list from the array in order after clearing it; the array is not
                // retained, so later edits to it do not affect this object.
                _documentLinkList.add(vDocumentLinkArray[i]);
        }
    }

    /**
     * Sets the value of field 'obsAttachmentEntity'.
     * 
     * @param obsAttachmentEntity the value of field
     * 'obsAttachmentEntity'.
     */
    public void setObsAttachmentEntity(
            final ObsAttachmentEntityT obsAttachmentEntity) {
        this._obsAttachmentEntity = obsAttachmentEntity;
    }

    /**
     * Sets the value of field 'revision'.
     * 
     * @param revision the value of field 'revision'.
     */
    public void setRevision(
            final java.lang.String revision) {
        this._revision = revision;
    }

    /**
     * Sets the value of field 'schemaVersion'.
     * 
     * @param schemaVersion the value of field 'schemaVersion'.
     */
    public void setSchemaVersion(
            final java.lang.String schemaVersion) {
        this._schemaVersion = schemaVersion;
    }

    /**
     * Method unmarshalObsAttachment.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     * @return the unmarshaled ObsAttachment
     */
    public static ObsAttachment unmarshalObsAttachment(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The static entry point for reading this type from XML; the result is cast to
        // ObsAttachment because the class argument fixes the root type.
        return (ObsAttachment) Unmarshaller.unmarshal(ObsAttachment.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid according to the castor schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator each call, so there is no shared state between validations.
        validator.validate(this);
    }

}

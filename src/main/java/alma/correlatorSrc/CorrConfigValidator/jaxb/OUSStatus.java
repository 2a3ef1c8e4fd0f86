package alma.correlatorSrc.CorrConfigValidator.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The OUSStatus schema where the top-level entity is
 * the ObsUnitSetStatus.
 * <p>
 * Java class for OUSStatus complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="OUSStatus">
 *   &lt;complexContent>
 *     &lt;extension base="{Alma/Scheduling/ObsUnitStatus}ObsUnitStatusT">
 *       &lt;sequence>
 *         &lt;element name="OUSStatusEntity" type="{Alma/ValueTypes}OUSStatusEntityT"/>
 *         &lt;element name="ObsUnitSetRef" type="{Alma/Scheduling/ObsUnitStatus}ObsProjectRefT"/>
 *         &lt;element name="NumberSBsFailed" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TotalObsUnitSets" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="NumberObsUnitSetsCompleted" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="NumberObsUnitSetsFailed" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="TotalSBs" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="NumberSBsCompleted" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="OUSStatusRef" type="{Alma/Scheduling/ObsUnitStatus}OUSStatusRefT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="SBStatusRef" type="{Alma/Scheduling/ObsUnitStatus}SBStatusRefT" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="PipelineProcessingRequest" type="{Alma/Scheduling/ObsUnitStatus}PipelineProcessingRequestT" minOccurs="0"/>
 *         &lt;element name="Session" type="{Alma/Scheduling/SBStatus}SessionT" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="schemaVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" fixed="13" />
 *       &lt;attribute name="revision" type="{http://www.w3.org/2001/XMLSchema}string" fixed="24" />
 *       &lt;attribute name="almatype" use="required" type="{http://www.w3.org/2001/XMLSchema}string" fixed="APDM::OUSStatus" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OUSStatus", namespace = "Alma/Scheduling/OUSStatus", propOrder = {
        "ousStatusEntity",
        "obsUnitSetRef",
        "numberSBsFailed",
        "totalObsUnitSets",
        "numberObsUnitSetsCompleted",
        "numberObsUnitSetsFailed",
        "totalSBs",
        "numberSBsCompleted",
        "ousStatusRef",
        "sbStatusRef",
        "pipelineProcessingRequest",
        "session"
})
public class OUSStatus
        extends ObsUnitStatusT
        implements Serializable {

    // Field names and order must match the schema sequence in propOrder; renaming one breaks
    // marshalling.
    @XmlElement(name = "OUSStatusEntity", required = true)
    protected OUSStatusEntityT ousStatusEntity;
    @XmlElement(name = "ObsUnitSetRef", required = true)
    protected ObsProjectRefT obsUnitSetRef;
    // Primitive int fields read as 0 when the element is absent, so a missing count looks the same
    // as an explicit 0.
    @XmlElement(name = "NumberSBsFailed")
    protected int numberSBsFailed;
    @XmlElement(name = "TotalObsUnitSets")
    protected int totalObsUnitSets;
    @XmlElement(name = "NumberObsUnitSetsCompleted")
    protected int numberObsUnitSetsCompleted;
    @XmlElement(name = "NumberObsUnitSetsFailed")
    protected int numberObsUnitSetsFailed;
    @XmlElement(name = "TotalSBs")
    protected int totalSBs;
    @XmlElement(name = "NumberSBsCompleted")
    protected int numberSBsCompleted;
    // List fields stay null until a getter or unmarshalling creates them; read them through the
    // getters to avoid null.
    @XmlElement(name = "OUSStatusRef")
    protected List<OUSStatusRefT> ousStatusRef;
    @XmlElement(name = "SBStatusRef")
    protected List<SBStatusRefT> sbStatusRef;
    @XmlElement(name = "PipelineProcessingRequest")
    protected PipelineProcessingRequestT pipelineProcessingRequest;
    @XmlElement(name = "Session")
    protected List<SessionT> session;
    // Attribute fields may hold null; their getters then give the schema's fixed value, but the
    // field itself stays null.
    @XmlAttribute(name = "schemaVersion", required = true)
    protected String schemaVersion;
    @XmlAttribute(name = "revision")
    protected String revision;
    @XmlAttribute(name = "almatype", required = true)
    protected String almatype;

    /**
     * Gets the value of the ousStatusEntity property.
     *
     * @return possible object is
     * {@link OUSStatusEntityT }
     */
    public OUSStatusEntityT getOUSStatusEntity() {
        return ousStatusEntity;
    }

    /**
     * Sets the value of the ousStatusEntity property.
     *
     * @param value allowed object is
     *              {@link OUSStatusEntityT }
     */
    public void setOUSStatusEntity(OUSStatusEntityT value) {
        this.ousStatusEntity = value;
    }

    /**
     * Gets the value of the obsUnitSetRef property.
     *
     * @return possible object is
     * {@link ObsProjectRefT }
     */
    public ObsProjectRefT getObsUnitSetRef() {
        return obsUnitSetRef;
    }

    /**
     * Sets the value of the obsUnitSetRef property.
     *
     * @param value allowed object is
     *              {@link ObsProjectRefT }
     */
    public void setObsUnitSetRef(ObsProjectRefT value) {
        this.obsUnitSetRef = value;
    }

    /**
     * Gets the value of the numberSBsFailed property.
     */
    public int getNumberSBsFailed() {
        return numberSBsFailed;
    }

    /**
     * Sets the value of the numberSBsFailed property.
     */
    public void setNumberSBsFailed(int value) {
        this.numberSBsFailed = value;
    }

    /**
     * Gets the value of the totalObsUnitSets property.
     */
    public int getTotalObsUnitSets() {
        return totalObsUnitSets;
    }

    /**
     * Sets the value of the totalObsUnitSets property.
     */
    public void setTotalObsUnitSets(int value) {
        this.totalObsUnitSets = value;
    }

    /**
     * Gets the value of the numberObsUnitSetsCompleted property.
     */
    public int getNumberObsUnitSetsCompleted() {
        return numberObsUnitSetsCompleted;
    }

    /**
     * Sets the value of the numberObsUnitSetsCompleted property.
     */
    public void setNumberObsUnitSetsCompleted(int value) {
        this.numberObsUnitSetsCompleted = value;
    }

    /**
     * Gets the value of the numberObsUnitSetsFailed property.
     */
    public int getNumberObsUnitSetsFailed() {
        return numberObsUnitSetsFailed;
    }

    /**
     * Sets the value of the numberObsUnitSetsFailed property.
     */
    public void setNumberObsUnitSetsFailed(int value) {
        this.numberObsUnitSetsFailed = value;
    }

    /**
     * Gets the value of the totalSBs property.
     */
    public int getTotalSBs() {
        return totalSBs;
    }

    /**
     * Sets the value of the totalSBs property.
     */
    public void setTotalSBs(int value) {
        this.totalSBs = value;
    }

    /**
     * Gets the value of the numberSBsCompleted property.
     */
    public int getNumberSBsCompleted() {
        return numberSBsCompleted;
    }

    /**
     * Sets the value of the numberSBsCompleted property.
     */
    public void setNumberSBsCompleted(int value) {
        this.numberSBsCompleted = value;
    }

    /**
     * Gets the value of the ousStatusRef property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ousStatusRef property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOUSStatusRef().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OUSStatusRefT }
     */
    public List<OUSStatusRefT> getOUSStatusRef() {
        // Created lazily, so calling this getter always gives a non-null list and makes one if
        // none existed.
        if (ousStatusRef == null) {
            ousStatusRef = new ArrayList<OUSStatusRefT>();
        }
        return this.ousStatusRef;
    }

    /**
     * Gets the value of the sbStatusRef property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sbStatusRef property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSBStatusRef().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SBStatusRefT }
     */
    public List<SBStatusRefT> getSBStatusRef() {
        // Lazy creation as above; the list returned is the one held by this object.
        if (sbStatusRef == null) {
            sbStatusRef = new ArrayList<SBStatusRefT>();
        }
        return this.sbStatusRef;
    }

    /**
     * Gets the value of the pipelineProcessingRequest property.
     *
     * @return possible object is
     * {@link PipelineProcessingRequestT }
     */
    public PipelineProcessingRequestT getPipelineProcessingRequest() {
        return pipelineProcessingRequest;
    }

    /**
     * Sets the value of the pipelineProcessingRequest property.
     *
     * @param value allowed object is
     *              {@link PipelineProcessingRequestT }
     */
    public void setPipelineProcessingRequest(PipelineProcessingRequestT value) {
        this.pipelineProcessingRequest = value;
    }

    /**
     * Gets the value of the session property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the session property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSession().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SessionT }
     */
    public List<SessionT> getSession() {
        // The schema requires at least one session, but this getter can still return an empty
        // list; nothing here enforces the minimum.
        if (session == null) {
            session = new ArrayList<SessionT>();
        }
        return this.session;
    }

    /**
     * Gets the value of the schemaVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSchemaVersion() {
        // Falls back to the fixed schema value when the attribute was never set or was absent in
        // the input.
        if (schemaVersion == null) {
            return "13";
        } else {
            return schemaVersion;
        }
    }

    /**
     * Sets the value of the schemaVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSchemaVersion(String value) {
        // Setting null makes the getter return the fixed default again.
        this.schemaVersion = value;
    }

    /**
     * Gets the value of the revision property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRevision() {
        // The revision attribute is optional in the schema; a null field still reads back as the
        // fixed value.
        if (revision == null) {
            return "24";
        } else {
            return revision;
        }
    }

    /**
     * Sets the value of the revision property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRevision(String value) {
        // Setting null makes the getter return the fixed default again.
        this.revision = value;
    }

    /**
     * Gets the value of the almatype property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAlmatype() {
        // Falls back to the fixed type name declared in the schema when unset.
        if (almatype == null) {
            return "APDM::OUSStatus";
        } else {
            return almatype;
        }
    }

    /**
     * Sets the value of the almatype property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlmatype(String value) {
        // Setting null makes the getter return the fixed type name again.
        this.almatype = value;
    }

}

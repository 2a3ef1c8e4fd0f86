package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;

import java.io.IOException;
import java.util.List;

/** Where projects are stored and submitted (the archive). */
public interface ProjectRepository {

    /** How a project is stored: kept for later work, or submitted. */
    enum StoreVariant { STORE, SUBMIT }

    /** Stores project on behalf of user; gives the project as the repository now holds it. */
    ObsProject store(ObsProject project, StoreVariant variant, String user) throws IOException, UnknownEntityException;

    /** The stored project with project entity ID entityId. */
    ObsProject retrieve(String entityId) throws IOException, UnknownEntityException;

    /**
     * The project documents of the stored projects whose entity ID, name, PI or code contains text
     * (ignoring case; all for an empty text).
     */
    List<alma.entity.xmlbinding.obsproject.ObsProject> find(String text) throws IOException;
}

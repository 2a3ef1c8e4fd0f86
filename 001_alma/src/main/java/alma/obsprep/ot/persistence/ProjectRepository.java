package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;

import java.io.IOException;

/** Where projects are stored and submitted (the archive). */
public interface ProjectRepository {

    /** How a project is stored: kept for later work, or submitted. */
    enum StoreVariant { STORE, SUBMIT }

    /** Stores project on behalf of user; gives the project as the repository now holds it. */
    ObsProject store(ObsProject project, StoreVariant variant, String user) throws IOException, UnknownEntityException;
}

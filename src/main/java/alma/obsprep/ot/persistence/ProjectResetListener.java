package alma.obsprep.ot.persistence;

import alma.obsprep.bo.obsproject.ObsProject;

/** Told when a project has been read in (see {@link ImpexFactory#addProjectImportListener}). */
public interface ProjectResetListener {

    /**
     * @param obsproject the project just read
     * @param oldwpd     what was read or written before, or null
     */
    void projectDocumentReset(ObsProject obsproject, ImpexFactory.WorkingPersistenceData oldwpd);
}

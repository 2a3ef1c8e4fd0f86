package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the project repository server: it keeps the stored projects in memory, as
 * project files by project entity ID, for the life of the program. No server is contacted.
 */
public class ProjectRepositoryHttp implements ProjectRepository {

    private final Map<String, byte[]> stored = new HashMap<String, byte[]>();

    public synchronized ObsProject store(ObsProject project, StoreVariant variant, String user)
            throws IOException, UnknownEntityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImpexFactory.exportProject(project, out);
        stored.put(project.getEntityID(), out.toByteArray());
        Log.logger(this).info(variant + " of project " + project.getEntityID() + " by " + user);
        return ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
    }
}

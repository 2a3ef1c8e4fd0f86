/*
 * Keeps each stored project as a zip project file named after its entity ID, written and read
 * through ImpexFactory. Store raises the version, writes the file, then reads it back through
 * retrieve, whose import tells the registered import listeners of the project read. Find skims the
 * files without building business objects, unmarshalling only the ObsProject.xml entry of each.
 * All three public methods lock this instance, so two instances on the same directory do not
 * exclude each other.
 */
package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.exolab.castor.xml.Unmarshaller;

/**
 * Plain stand-in for the project repository server (the archive): no server is contacted. The
 * stored projects are kept as project files, one per project entity ID, in the directory named by
 * the system property {@value #DIR_PROPERTY} (default ~/.obsprep/archive), so every window and
 * script on this machine sees the same projects. Each store raises the project's version by one.
 */
public class ProjectRepositoryHttp implements ProjectRepository {

    public static final String DIR_PROPERTY = "ot.archive.dir";

    private final File dir;

    public ProjectRepositoryHttp() {
        // The property, when set, wins over the default directory under the user's home.
        this(new File(System.getProperty(DIR_PROPERTY,
                System.getProperty("user.home") + File.separator + ".obsprep" + File.separator + "archive")));
    }

    public ProjectRepositoryHttp(File dir) {
        this.dir = dir;
    }

    private File file(String entityId) {
        return new File(dir, entityId.replaceAll("[^A-Za-z0-9._-]", "_") + ImpexFactory.PROJECT_FILE_EXTENSION);
    }

    public synchronized ObsProject store(ObsProject project, StoreVariant variant, String user)
            throws IOException, UnknownEntityException {
        Files.createDirectories(dir.toPath());
        int version;
        // A version that is not an integer, null included, counts as 0, so the first store writes
        // "1"; "3" becomes "4".
        try {
            version = Integer.parseInt(project.getVersion());
        } catch (NumberFormatException e) {
            version = 0;
        }
        project.setVersion(String.valueOf(version + 1));
        File f = file(project.getEntityID());
        // The temporary file is made in the target directory itself, so the move below stays on
        // one file system and can replace the old file in one step.
        File tmp = File.createTempFile("store", ".tmp", dir);
        try (OutputStream out = Files.newOutputStream(tmp.toPath())) {
            ImpexFactory.exportProject(project, out);
        }
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        Log.logger(this).info(variant + " of project " + project.getEntityID() + " by " + user + " to " + f);
        // Returns a new object read from the written file, not the argument; reading it tells the
        // import listeners of it.
        return retrieve(project.getEntityID());
    }

    public synchronized ObsProject retrieve(String entityId) throws IOException, UnknownEntityException {
        File f = file(entityId);
        if (!f.isFile()) throw new UnknownEntityException("No project " + entityId + " in the archive " + dir);
        try (InputStream in = new FileInputStream(f)) {
            return ImpexFactory.importProject(in);
        }
    }

    public synchronized List<alma.entity.xmlbinding.obsproject.ObsProject> find(String text) throws IOException {
        List<alma.entity.xmlbinding.obsproject.ObsProject> found = new ArrayList<alma.entity.xmlbinding.obsproject.ObsProject>();
        File[] files = dir.listFiles((d, name) -> name.endsWith(ImpexFactory.PROJECT_FILE_EXTENSION));
        // No directory yet, or one that cannot be listed, gives an empty result.
        if (files == null) return found;
        // Sorting the files by name makes the order of the result follow the file names.
        Arrays.sort(files);
        // A null text is taken as empty, which every entry contains, so all readable projects are
        // returned.
        String t = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (File f : files) {
            alma.entity.xmlbinding.obsproject.ObsProject p = projectDocument(f);
            if (p == null) continue;
            // The four fields are joined by newlines, so a text that spans two of them cannot
            // match.
            String all = p.getObsProjectEntity().getEntityId() + "\n" + p.getProjectName() + "\n" + p.getPI() + "\n" + p.getCode();
            if (all.toLowerCase(Locale.ROOT).contains(t)) found.add(p);
        }
        return found;
    }

    /** The ObsProject document of the project file f; null (logged) if it has none or can't be read. */
    private alma.entity.xmlbinding.obsproject.ObsProject projectDocument(File f) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(f))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (e.getName().equals("ObsProject.xml")) {
                    // The reader reads the current zip entry only, stopping at its end.
                    return (alma.entity.xmlbinding.obsproject.ObsProject) Unmarshaller.unmarshal(
                            alma.entity.xmlbinding.obsproject.ObsProject.class, new InputStreamReader(zip, StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            Log.logger(this).warning("Cannot read the archived project " + f + ": " + e);
        }
        return null;
    }
}

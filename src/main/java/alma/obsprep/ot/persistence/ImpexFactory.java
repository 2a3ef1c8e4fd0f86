package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Import and export of projects. A project file is a zip archive with one XML document per entry:
 * ObsProject.xml, ObsProposal.xml, ObsAttachment.xml (if the proposal has documents) and
 * SchedBlock-1.xml, SchedBlock-2.xml, ...
 */
public class ImpexFactory {

    /** File name extension of project files. */
    public static final String PROJECT_FILE_EXTENSION = ".otp";

    /** A project together with the file it was last read from or written to. */
    public static class WorkingPersistenceData {
        public final File file;
        public final ObsProject project;

        WorkingPersistenceData(File file, ObsProject project) {
            this.file = file;
            this.project = project;
        }
    }

    /** Held weakly: every ObsProject registers itself. */
    private static final Set<ProjectResetListener> listeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ProjectResetListener, Boolean>()));

    private static WorkingPersistenceData current;

    /** listener is told of each project read in. */
    public static void addProjectImportListener(ProjectResetListener listener) {
        listeners.add(listener);
    }

    /** The project last read or written, with its file; null before. */
    public static synchronized WorkingPersistenceData getWorkingPersistenceData() {
        return current;
    }

    public static void exportProject(ObsProject project, File file) throws IOException, UnknownEntityException {
        try (OutputStream out = new FileOutputStream(file)) {
            exportProject(project, out);
        }
        synchronized (ImpexFactory.class) {
            // current is set only after the file was written and closed. A failed export leaves
            // the previous one.
            current = new WorkingPersistenceData(file, project);
        }
    }

    public static void exportProject(ObsProject project, OutputStream out) throws IOException, UnknownEntityException {
        List<BusinessObject> entities = Apdm_to_BO.decompose(project).all();
        ZipOutputStream zip = new ZipOutputStream(out);
        int sb = 0;
        for (BusinessObject bo : entities) {
            String name = bo.getClass().getSimpleName();
            // SchedBlocks are numbered from 1 in the order of all(), e.g. SchedBlock-1.xml. Other
            // entries are named after the class alone, e.g. ObsProject.xml.
            if (name.equals("SchedBlock")) name += "-" + (++sb);
            zip.putNextEntry(new ZipEntry(name + ".xml"));
            zip.write(bo.toXml().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // finish, not close: the caller's stream stays open, and the caller closes it.
        zip.finish();
    }

    /** Reads the project in file and tells the import listeners. */
    public static ObsProject importProject(File file) throws IOException {
        ObsProject project;
        try (InputStream in = new FileInputStream(file)) {
            project = importProject(in);
        }
        synchronized (ImpexFactory.class) {
            current = new WorkingPersistenceData(file, project);
        }
        return project;
    }

    /** Reads a project from in and tells the import listeners. */
    public static ObsProject importProject(InputStream in) throws IOException {
        List<Object> documents = new ArrayList<Object>();
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            // An entry with an unknown name fails the whole import before its content is read.
            Class<?> c = documentClass(e.getName());
            // This reads only up to the end of the current entry, so the unmarshaller gets a
            // stream of its own.
            byte[] xml = zip.readAllBytes();
            try {
                documents.add(Unmarshaller.unmarshal(c, new InputStreamReader(new ByteArrayInputStream(xml), StandardCharsets.UTF_8)));
            } catch (MarshalException | ValidationException ex) {
                throw new IOException("Cannot read " + e.getName() + ": " + ex.getMessage(), ex);
            }
        }
        ObsProject project;
        try {
            project = Apdm_to_BO.compose(documents);
        } catch (IllegalArgumentException ex) {
            // compose refuses documents without an ObsProject. That is reported as a file that is
            // not a project.
            throw new IOException("Not a project file: " + ex.getMessage(), ex);
        }
        List<ProjectResetListener> ls;
        // Iterating a synchronized set needs its lock. The listeners are called on a copy, outside
        // the lock, so a listener may add another one meanwhile.
        synchronized (listeners) {
            ls = new ArrayList<ProjectResetListener>(listeners);
        }
        // importProject(File) sets current only after this call, so listeners get the previous
        // project and file, or null on the first read.
        for (ProjectResetListener l : ls) l.projectDocumentReset(project, getWorkingPersistenceData());
        return project;
    }

    /** The storage class of an entry "Name.xml" or "Name-n.xml". */
    private static Class<?> documentClass(String entry) throws IOException {
        // "SchedBlock-12.xml" and "ObsProject.xml" give "SchedBlock" and "ObsProject"; the name
        // must equal a storage class's simple name.
        String name = entry.replaceAll("(-\\d+)?\\.xml$", "");
        for (Class<?> c : Apdm_to_BO.DOCUMENT_CLASSES) {
            if (c.getSimpleName().equals(name)) return c;
        }
        throw new IOException("Unknown document in project file: " + entry);
    }
}

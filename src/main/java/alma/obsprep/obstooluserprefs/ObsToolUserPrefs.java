/*
 * Holds the tool's user preferences as a bean and moves them to and from an XML file with Castor's
 * Marshaller and Unmarshaller. read gives a fresh default instance when the file does not exist
 * and otherwise unmarshals it; write creates missing parent directories and marshals this object,
 * replacing the file. Castor's marshal and validation failures in either direction come out as
 * IOException naming the file, so callers handle one exception type.
 */
package alma.obsprep.obstooluserprefs;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * The user preferences of the tool, kept as an XML file: perspective, look and feel, the last user
 * name given and the favourite directories of the file choosers.
 */
public class ObsToolUserPrefs implements java.io.Serializable {

    /**
     * New instances, including the defaults read gives for a missing file, start with perspective
     * "1"; the other preferences start null and the directory list empty.
     */
    private String _perspective = "1";
    private String _lookAndFeel;
    private String _userName;
    private List<FavoriteDirectory> _favoriteDirectory = new ArrayList<FavoriteDirectory>();

    public ObsToolUserPrefs() {
    }

    public String getPerspective() { return _perspective; }

    public void setPerspective(String perspective) { _perspective = perspective; }

    public String getLookAndFeel() { return _lookAndFeel; }

    public void setLookAndFeel(String lookAndFeel) { _lookAndFeel = lookAndFeel; }

    public String getUserName() { return _userName; }

    public void setUserName(String userName) { _userName = userName; }

    public FavoriteDirectory[] getFavoriteDirectory() {
        // toArray copies, so changing the returned array does not change the stored list.
        return _favoriteDirectory.toArray(new FavoriteDirectory[_favoriteDirectory.size()]);
    }

    /**
     * Replaces the whole list with the elements of dirs in their order; dirs must not be null.
     */
    public void setFavoriteDirectory(FavoriteDirectory[] dirs) {
        _favoriteDirectory.clear();
        for (FavoriteDirectory d : dirs) _favoriteDirectory.add(d);
    }

    public void addFavoriteDirectory(FavoriteDirectory dir) { _favoriteDirectory.add(dir); }

    public void clearFavoriteDirectory() { _favoriteDirectory.clear(); }

    /** The preferences stored in file, or defaults if there is no such file. */
    public static ObsToolUserPrefs read(File file) throws IOException {
        if (!file.exists()) return new ObsToolUserPrefs();
        try (Reader r = new FileReader(file)) {
            return (ObsToolUserPrefs) Unmarshaller.unmarshal(ObsToolUserPrefs.class, r);
        } catch (MarshalException | ValidationException e) {
            throw new IOException("Cannot read preferences " + file + ": " + e.getMessage(), e);
        }
    }

    public void write(File file) throws IOException {
        // As a relative File a bare name such as prefs.xml has no parent, so getParentFile would
        // return null; the absolute form gives the working directory instead.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            Marshaller.marshal(this, w);
        } catch (MarshalException | ValidationException e) {
            throw new IOException("Cannot write preferences " + file + ": " + e.getMessage(), e);
        }
    }
}

package alma.obsprep.obstooluserprefs;

/** The directory a file chooser of the tool starts in, by chooser key. */
public class FavoriteDirectory implements java.io.Serializable {

    private String _key;
    private String _dir;

    /**
     * The no-argument constructor and getter/setter pairs let Castor build and fill it from the
     * preferences XML.
     */
    public FavoriteDirectory() {
    }

    public String getKey() { return _key; }

    public void setKey(String key) { _key = key; }

    public String getDir() { return _dir; }

    public void setDir(String dir) { _dir = dir; }
}

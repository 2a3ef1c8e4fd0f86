package alma.obsprep.ot.gui.toplevel;

/**
 * Names one kind of dialog (e.g. "SpatialVisualEditor.OutOfTheImage"), so messages can be told apart.
 */
public class DialogId {

    /**
     * equals is not overridden, so two ids with the same text are different objects to
     * collections.
     */
    private final String id;

    public DialogId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}

/*
 * Runs the tool's preferences life cycle around its main window. The constructor registers the
 * application-wide actions and builds the window, which reaches back through heap. start then runs
 * the load, sign-in and look-and-feel jobs in that order before showing the frame. Preference
 * changes, whether loaded, chosen in the dialog or set through setPerspective, are pushed to
 * registered listeners, and quit writes them back to the file before exiting.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.obstooluserprefs.ObsToolUserPrefs;
import alma.obsprep.ot.actions.OTActions;
import alma.obsprep.ot.gui.resources.Icons;
import alma.obsprep.ot.persistence.ProjectRepositoryHttp;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.util.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Runs the tool: creates the main window, and loads, applies and saves the user preferences.
 */
public class ObservingToolController {

    /** The services of the tool and its main window, shared by its parts (the window is null in scripts). */
    public static class Heap {
        /** Set by the window itself, first thing, as its menus need it. */
        ObservingToolGui gui;
        /**
         * Both help sets are read when the Heap is created. A missing or unreadable one becomes an
         * empty HelpSet plus a logged warning, so construction does not fail because of help.
         */
        private final HelpSet referenceManualHS = helpSet("ReferenceManual.hs");
        private final HelpSet userManualHS = helpSet("UserManual.hs");
        private final RoleDirectoryService roleDirectory = new RoleDirectoryService();
        /**
         * Field order matters here: the authenticator is built from the role directory initialized
         * on the line above.
         */
        private final UserAuthenticator userAuthenticator = new UserAuthenticator(roleDirectory);
        private final ProjectRepositoryHttp projectRepository = new ProjectRepositoryHttp();

        public ObservingToolGui getGui() { return gui; }

        /** The reference manual (resource alma/obsprep/ot/help/ReferenceManual.hs). */
        public HelpSet getReferenceManualHS() { return referenceManualHS; }

        public HelpSet getUserManualHS() { return userManualHS; }

        /** The help set of resource name under alma/obsprep/ot/help; an empty one if it cannot be read. */
        private static HelpSet helpSet(String name) {
            try {
                // The leading slash makes the resource path absolute within the class path.
                return new HelpSet(Heap.class.getClassLoader(), Heap.class.getResource("/alma/obsprep/ot/help/" + name));
            } catch (HelpSetException | RuntimeException e) {
                Log.logger(Heap.class).warning("Cannot read the help set " + name + ": " + e);
                return new HelpSet();
            }
        }

        public RoleDirectoryService getRoleDirectory() { return roleDirectory; }

        public UserAuthenticator getUserAuthenticator() { return userAuthenticator; }

        public ProjectRepositoryHttp getProjectRepository() { return projectRepository; }
    }

    /** A piece of work of the controller, done by go(). */
    public interface Job {
        /**
         * Jobs run synchronously in the caller's thread. Each job method returns a new job that
         * reads the controller's prefs when go runs, not when the job was created.
         */
        void go();
    }

    public final Heap heap = new Heap();
    private final File prefsFile;
    private final GuiFactory factory = GuiFactory.getFactory();
    /**
     * Copy-on-write, so a listener may add listeners while being notified; each firing iterates
     * over a snapshot.
     */
    private final List<PreferencesListener> preferencesListeners = new CopyOnWriteArrayList<PreferencesListener>();
    /**
     * Starts as default preferences and stays that way if the file cannot be read; a successful
     * read replaces it wholesale.
     */
    private ObsToolUserPrefs prefs = new ObsToolUserPrefs();

    /** @param prefsFile where the user preferences are kept */
    public ObservingToolController(File prefsFile) {
        this.prefsFile = prefsFile;
        // The actions are given to the factory before the window is built, so they are in place
        // when the window asks for them.
        factory.setApplicationWideActions(new OTActions.ApplicationWide(this));
        // The window is not stored here; it is reached through heap.getGui once it has registered
        // itself there.
        new ObservingToolGui(this, factory);
    }

    /** Loads and applies the preferences and shows the main window. */
    public void start() {
        // Order matters: the later jobs read prefs, so loading must come first, and the look and
        // feel is set before the frame becomes visible.
        jobLoadPreferences().go();
        jobInitialApplyConnectionPreferences().go();
        jobInitialApplyGuiPreferences().go();
        getGui().frame.setVisible(true);
    }

    public ObservingToolGui getGui() {
        return heap.getGui();
    }

    public void addPreferencesListener(PreferencesListener l) {
        preferencesListeners.add(l);
    }

    private void firePreferencesChanged() {
        for (PreferencesListener l : preferencesListeners) l.handlePreferencesChanged(prefs);
    }

    /** Reads the preferences file (defaults if there is none) and hands the preferences out. */
    public Job jobLoadPreferences() {
        return () -> {
            try {
                // On IOException the previous preferences are kept and only a warning is logged;
                // the factory and the listeners are updated in either case.
                prefs = ObsToolUserPrefs.read(prefsFile);
            } catch (IOException e) {
                Log.logger(this).warning(e.getMessage());
            }
            factory.readPreferences(prefs);
            firePreferencesChanged();
        };
    }

    /** Signs in the user named in the preferences. */
    public Job jobInitialApplyConnectionPreferences() {
        return () -> {
            // Sign-in is skipped when no user name was stored.
            if (prefs.getUserName() != null) heap.getUserAuthenticator().signIn(prefs.getUserName());
        };
    }

    /** Applies the look and feel named in the preferences. */
    public Job jobInitialApplyGuiPreferences() {
        return () -> applyLookAndFeel(prefs.getLookAndFeel());
    }

    /** Collects the settings into the preferences and writes the preferences file. */
    public Job jobCollectAndSavePreferences() {
        return () -> {
            // The factory writes its own settings into prefs first. The user name is then
            // overwritten with the currently signed-in id, not the one that was loaded.
            factory.writePreferences(prefs);
            prefs.setUserName(RoleDirectoryService.getUserId());
            try {
                prefs.write(prefsFile);
                Log.logger(this).info("Saved preferences to " + prefsFile);
            } catch (IOException e) {
                // A failed write is reported in a dialog but does not stop the caller, so quit
                // still exits afterwards.
                GUIUtilities.error(getGui().frame, "Cannot save the preferences", e);
            }
        };
    }

    private void applyLookAndFeel(String name) {
        // Does nothing when no name is given or when that look and feel is already in use, which
        // avoids redrawing every window needlessly.
        if (name == null || name.equals(UIManager.getLookAndFeel().getName())) return;
        LookAndFeel laf = factory.giveLookAndFeel(name);
        try {
            // A name the factory does not know is treated as unsupported. Both cases end in the
            // same warning and leave the current look and feel and the windows unchanged.
            if (laf == null) throw new UnsupportedLookAndFeelException(name);
            UIManager.setLookAndFeel(laf);
        } catch (UnsupportedLookAndFeelException e) {
            Log.logger(this).warning("Look and feel not available: " + name);
            return;
        }
        // Every open window, dialogs included, is updated so its components pick up the new UI
        // delegates.
        for (Window w : Window.getWindows()) SwingUtilities.updateComponentTreeUI(w);
    }

    public void setPerspective(String perspective) {
        prefs.setPerspective(perspective);
        firePreferencesChanged();
    }

    /** Saves the preferences and ends the program, after confirmation if a project is open. */
    public void quit() {
        // Confirmation is asked only while a project is open; declining returns without saving
        // anything.
        if (getGui().getActiveProject() != null
                && !GUIUtilities.confirm(getGui().frame, "Quit? Changes to the project not saved are lost.")) return;
        jobCollectAndSavePreferences().go();
        factory.dispose();
        // Preferences are saved and the factory disposed before this point, because System.exit
        // ends the program without returning.
        System.exit(0);
    }

    /** Lets the user choose perspective, look and feel and user name. */
    public void showPreferencesDialog() {
        final GuiFactory.Dialog d = new GuiFactory.Dialog();
        d.setTitle("Preferences");
        // The dialog is modal, so setVisible at the end blocks until OK or Cancel disposes it.
        d.setModal(true);
        final JList<String> perspectives = factory.givePerspectivesList();
        perspectives.setSelectedValue(prefs.getPerspective(), true);
        final JList<String> lafs = factory.giveLookAndFeelList();
        lafs.setSelectedValue(UIManager.getLookAndFeel().getName(), true);
        // The field starts with the currently signed-in id, not the name stored in the
        // preferences.
        final JTextField user = new JTextField(RoleDirectoryService.getUserId(), 20);
        JPanel lists = new JPanel(new GridLayout(1, 0, 8, 8));
        lists.add(factory.giveLabeledPanel(new JLabel("Perspective"), factory.giveScrollPane(perspectives)));
        lists.add(factory.giveLabeledPanel(new JLabel("Look and feel"), factory.giveScrollPane(lafs)));
        JPanel fields = new JPanel(new BorderLayout(8, 8));
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 0, 8));
        fields.add(lists, BorderLayout.CENTER);
        fields.add(factory.giveLabeledPanel(new JLabel("User name"), user), BorderLayout.SOUTH);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            // An empty selection leaves the stored value as it was. A blank user name signs nobody
            // in, and a non-blank one is trimmed before sign-in.
            if (perspectives.getSelectedValue() != null) prefs.setPerspective(perspectives.getSelectedValue());
            if (lafs.getSelectedValue() != null) prefs.setLookAndFeel(lafs.getSelectedValue());
            if (!user.getText().trim().isEmpty()) heap.getUserAuthenticator().signIn(user.getText().trim());
            // The dialog is disposed before the look and feel changes, so the update in
            // applyLookAndFeel covers only the windows that remain.
            d.dispose();
            applyLookAndFeel(prefs.getLookAndFeel());
            // Listeners are told after the look and feel is applied, on every OK, even when
            // nothing was changed.
            firePreferencesChanged();
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> d.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        d.getContentPane().add(fields, BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        d.setDefaultButton(ok);
        d.pack();
        d.centreOnMonitor();
        d.setVisible(true);
    }

    public void showAbout() {
        // Implementation-Version comes from the manifest of this class's package. It is null when
        // there is no such entry, which gives the development-build text.
        String v = getClass().getPackage().getImplementationVersion();
        JOptionPane.showMessageDialog(getGui().frame,
                ObservingToolGui.TITLE + "\nVersion " + (v != null ? v : "(development build)")
                        + "\nJava " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")"
                        + "\n" + System.getProperty("os.name") + " " + System.getProperty("os.version"),
                "About", JOptionPane.INFORMATION_MESSAGE, Icons.otIcon);
    }

    private final java.util.Map<HelpSet, HelpBroker> helpViewers = new java.util.HashMap<HelpSet, HelpBroker>();

    /** Opens the help viewer on the help set hs (one viewer per help set). */
    public void showHelp(HelpSet hs) {
        helpBroker(hs).setDisplayed(true);
    }

    /** The help viewer of the help set hs. */
    public HelpBroker helpBroker(HelpSet hs) {
        // One broker per help set, created on first use and reused after that, so repeated help
        // requests open the same viewer.
        return helpViewers.computeIfAbsent(hs, HelpSet::createHelpBroker);
    }

    /** Shows the release notes (resource ReleaseNotes.html beside this class). */
    public void showReleaseNotes() {
        // Resolved relative to this class's package; a missing file gives an information message
        // instead of an error.
        URL url = getClass().getResource("ReleaseNotes.html");
        if (url == null) {
            GUIUtilities.info(getGui().frame, "This build has no release notes.");
            return;
        }
        try {
            // The editor pane loads the page from the URL in this constructor, so a read failure
            // surfaces here as IOException.
            JEditorPane text = new JEditorPane(url);
            text.setEditable(false);
            GuiFactory.Dialog d = new GuiFactory.Dialog();
            d.setTitle("Release Notes");
            d.getContentPane().add(factory.giveScrollPane(text));
            d.setSize(640, 480);
            d.centreOnMonitor();
            d.setVisible(true);
        } catch (IOException e) {
            GUIUtilities.error(getGui().frame, "Cannot read the release notes", e);
        }
    }
}

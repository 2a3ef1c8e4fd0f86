package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.obstooluserprefs.ObsToolUserPrefs;

/** Told when the user preferences have been loaded or changed. */
public interface PreferencesListener {

    /**
     * Receives the preferences object itself; each listener reads the settings it needs.
     */
    void handlePreferencesChanged(ObsToolUserPrefs prefs);
}

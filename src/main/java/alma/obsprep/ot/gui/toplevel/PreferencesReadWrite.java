package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.obstooluserprefs.ObsToolUserPrefs;

/** A part of the program that keeps some of its settings in the user preferences. */
public interface PreferencesReadWrite {

    /** Takes over the settings from the preferences just loaded. */
    void readPreferences(ObsToolUserPrefs prefs);

    /** Puts the current settings into the preferences about to be saved. */
    void writePreferences(ObsToolUserPrefs prefs);
}

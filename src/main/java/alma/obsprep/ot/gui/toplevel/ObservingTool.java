package alma.obsprep.ot.gui.toplevel;

import java.awt.EventQueue;
import java.io.File;

/**
 * Starts the tool. Preferences (ObsToolUserPrefs.xml) and the full log (ot.log) are kept in the
 * directory .obsprep of the user's home directory; model data are read from system property
 * otData.dir (default config/otData).
 */
public class ObservingTool {

    public static void main(String[] args) throws Exception {
        final File home = new File(System.getProperty("user.home"), ".obsprep");
        home.mkdirs();
        InitServices.initLogging(new File(home, "ot.log"));
        InitServices.initModelSupportClasses();
        // A one-element array lets the lambdas set the splash, which is created on the event
        // thread.
        final SplashScreen[] splash = new SplashScreen[1];
        EventQueue.invokeAndWait(() -> {
            splash[0] = GuiFactory.getFactory().giveSplashScreen("Starting...");
            splash[0].setVisible(true);
        });
        // A separate event lets the queue paint the splash before the controller is built.
        EventQueue.invokeAndWait(() -> {
            new ObservingToolController(new File(home, "ObsToolUserPrefs.xml")).start();
            splash[0].dispose();
        });
    }
}

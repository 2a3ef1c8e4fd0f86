package alma.obsprep.ot.gui.toplevel;

import alma.common.sensitivitycalculatorcore.lookup.AtmosphereTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Start-up of the services the model and the tool rely on: the data directory and the logging.
 */
public class InitServices {

    /** Root of the program's logger names. */
    private static final String ROOT_LOGGER = "alma";

    public static final LoggerProvider loggerProvider = new LoggerProvider();

    /** Held here, since the log manager keeps its loggers only weakly. */
    private static Logger root;

    public static class LoggerProvider {
        /** The root logger of the program and every logger registered below it, sorted. */
        public List<String> loggerNames() {
            List<String> ret = new ArrayList<String>();
            // The root is listed even when no logger of that name exists yet; the dot in the
            // filter keeps it from being listed twice and keeps out names like almanac.
            ret.add(ROOT_LOGGER);
            for (String name : Collections.list(LogManager.getLogManager().getLoggerNames())) {
                if (name.startsWith(ROOT_LOGGER + ".")) ret.add(name);
            }
            Collections.sort(ret);
            return ret;
        }
    }

    /**
     * Points the readers of model data to the data directory: system property otData.dir (either
     * separator accepted), by default config/otData.
     */
    public static void initModelSupportClasses() {
        // Backslashes become slashes, so config\otData gives config/otData; the result is written
        // back for every later reader of the property.
        String dir = System.getProperty("otData.dir", "config/otData").replace('\\', '/');
        System.setProperty("otData.dir", dir);
        AtmosphereTable.setConfigPath(new File(dir));
    }

    /** Writes the full log of the program (level INFO and above) to the file logFile. */
    public static void initLogging(File logFile) throws IOException {
        FileHandler h = new FileHandler(logFile.getPath());
        h.setFormatter(new SimpleFormatter());
        // The handler passes everything; the filtering is done by the INFO level of the root,
        // inherited by loggers below it that set none.
        h.setLevel(Level.ALL);
        root = Logger.getLogger(ROOT_LOGGER);
        root.setLevel(Level.INFO);
        root.addHandler(h);
    }
}

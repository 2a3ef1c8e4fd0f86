package alma.obsprep.ot.gui.toplevel;

import alma.obsprep.ot.gui.resources.Icons;

import java.awt.BorderLayout;
import java.awt.Font;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/** A window shown while the tool starts: an image (or the tool's name) above a message. */
@SuppressWarnings("serial")
public class SplashScreen extends JWindow {

    /**
     * @param defaultImageName image resource beside this class, used if imageName is null
     * @param message          the text below the image
     * @param imageName        image resource beside this class, or null
     */
    public SplashScreen(String defaultImageName, String message, String imageName) {
        // A name without a leading slash is looked up in this class's package. A missing resource
        // gives null, not an exception.
        URL url = SplashScreen.class.getResource(imageName != null ? imageName : defaultImageName);
        JLabel image;
        if (url != null) {
            image = new JLabel(new ImageIcon(url));
        } else {
            // With no image found, the tool's title and icon take its place, so the window is
            // never empty.
            image = new JLabel(ObservingToolGui.TITLE, Icons.otIcon, SwingConstants.CENTER);
            image.setFont(image.getFont().deriveFont(Font.BOLD, 28f));
            image.setBorder(BorderFactory.createEmptyBorder(40, 60, 30, 60));
        }
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(BorderFactory.createLineBorder(GuiFactory.COLOR_HEADLINE_BACKGROUND.darker(), 2));
        p.add(image, BorderLayout.CENTER);
        JLabel text = new JLabel(message, SwingConstants.CENTER);
        text.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        p.add(text, BorderLayout.SOUTH);
        setContentPane(p);
        // pack must come first, because centring uses the packed size. A null component centres
        // the window on the screen.
        pack();
        setLocationRelativeTo(null);
    }
}

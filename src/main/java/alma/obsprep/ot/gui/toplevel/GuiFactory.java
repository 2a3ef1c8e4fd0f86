/*
 * Builds and hands out the Swing parts of the observing tool's main window from one lazily created
 * factory. It makes frames and ESC-closable dialogs and records them for later disposal, along
 * with headlines, split and scroll panes, menus, and the toolbar and popup action lists. These are
 * wired to the application-wide and project-tied action sets, and it also builds the problem,
 * logging and information panels. setApplicationWideActions and setParentWindow must run first,
 * because giveFrame(), the menus, the toolbar list and every Dialog read appActions or
 * defaultOwner. File choosers are cached per key, and each carries a RecentFileList whose entries
 * are written to user Preferences on every approved selection; favourite directories go in and out
 * through readPreferences and writePreferences. Validation results travel from a ProblemListModel
 * into the Problems table and, through ProblemPrinter, into foldable Information messages.
 */
package alma.obsprep.ot.gui.toplevel;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.guiutil.ColumnResizer;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.obstooluserprefs.FavoriteDirectory;
import alma.obsprep.obstooluserprefs.ObsToolUserPrefs;
import alma.obsprep.ot.actions.OTAction;
import alma.obsprep.ot.actions.OTActions;
import alma.obsprep.ot.actions.RejuvenateProject;
import alma.obsprep.ot.actions.SetPerspective;
import alma.obsprep.ot.actions.WizardInteractor;
import alma.obsprep.ot.actions.WizardPerformer;
import alma.obsprep.ot.boEditors.EditorWithGridBagLayout;
import alma.obsprep.ot.gui.bott.BOTTModel;
import alma.obsprep.ot.gui.bott.BOTreeTable;
import alma.obsprep.ot.gui.bott.JTreeTable;
import alma.obsprep.ot.gui.factory.ScrollPane;
import alma.obsprep.ot.gui.factory.SplitPane;
import alma.obsprep.ot.gui.factory.Table;
import alma.obsprep.ot.gui.factory.TreePile;
import alma.obsprep.ot.gui.feedback.ProblemTableModel;
import alma.obsprep.ot.gui.feedback.ProblemTableSelectionModel;
import alma.obsprep.ot.gui.resources.Icons;
import alma.obsprep.ot.persistence.Apdm_to_BO;
import alma.obsprep.ot.project.ProjectTreePanels;
import alma.obsprep.ot.valdef.ProblemListEvent;
import alma.obsprep.ot.valdef.ProblemListListener;
import alma.obsprep.ot.valdef.ProblemListModel;
import alma.obsprep.ot.valdef.ValidatorSet;
import alma.obsprep.ot.valdef.others.TestBoCanFindProjectValidator;
import alma.obsprep.ot.valdef.others.TestBoParentValidator;
import alma.obsprep.ot.valdef.others.TestEntityKnowsProjectValidator;
import alma.obsprep.ot.valdef.others.TestEntityRefsNotBrokenValidator;
import alma.obsprep.ot.valdef.others.TestObjectStatusValidator;
import alma.obsprep.ot.valdef.others.TestObsUnitKnowsProjectValidator;
import alma.obsprep.ot.valdef.others.TestTargetAttachmentsValidator;
import alma.obsprep.problems.DefaultProblem;
import alma.obsprep.problems.Problem;
import alma.obsprep.util.Convert;
import alma.obsprep.util.GUIUtilities;
import alma.obsprep.util.LoggingSetup;
import alma.obsprep.util.MiscUtils;
import alma.obsprep.util.WidgetDetective;
import alma.obsprep.util.debug.ModelDebugger;
import alma.obsprep.util.job.ObsprepThreadGroup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.IntrospectionException;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * The GuiFactory is responsible for the creation of GUI components.
 *
 */
@SuppressWarnings({"serial","unchecked","rawtypes"})
public class GuiFactory implements PreferencesReadWrite {

    /** The maximum number of files to keep track of in a {@link RecentFileList}. */
    private static final int MAX_FILES_IN__FILE_HISTORY = 20;

    // The one factory, created by getFactory() on first use. The constructor is private, so every
    // caller shares this object's windows list, file-chooser caches, favourite directories and
    // action set.
    private static GuiFactory instance = null;
    
    /** Name of the splash image image. */   
    private static final String SPLASH_IMAGE_NAME = "ALMASplashImage.png";
    
    // Read from the look and feel once, when the class loads. A later look-and-feel switch does
    // not change these values, and UIManager.getColor gives null when the key is absent.
    public static final Color COLOR_TEXT_BACKGROUND                  = UIManager.getColor("text");
    public static final Color COLOR_TEXT_BACKGROUND_SELECTED         = UIManager.getColor("textHighlight");

    // Looked up on every call instead of being cached, so it follows the look and feel installed
    // at that moment. It falls back to light grey when the disabled-label colour is missing, and
    // otherwise returns a brighter shade of that colour.
    public static Color COLOR_TREE_BACKGROUND_SELECTED_NOFOCUS() {
    	Color c = UIManager.getColor("Label.disabledForeground");
    	if (c==null)
    		return Color.lightGray;
    	return c.brighter();
    }
    
    // Like the colours above, this is fixed at class load and may be null when the look and feel
    // defines no tree selection colour.
    public static final Color COLOR_TREE_BACKGROUND_SELECTED         = UIManager.getColor("Tree.selectionBackground");

    // Fixed green used behind every label made by giveHeadline(), whatever the look and feel.
    public static final Color COLOR_HEADLINE_BACKGROUND        = new Color(138, 226, 52);
    
    
    // Adds two pixels of padding left and right. One instance is shared by all headline labels,
    // which works because an EmptyBorder holds no per-component state.
    Border insetBorder1     = new EmptyBorder(0,2,0,2);

    // Creates the factory on the first call and returns that same object on every later call;
    // there is no locking around the creation.
    public static GuiFactory getFactory() {
        if (instance==null)
            instance = new GuiFactory();
        return instance;
    }

    private GuiFactory() {
    }

    
    //=============================================================================================
    /** Find top level windows and dispose them. This should cause the application to terminate. */
    //=============================================================================================
    void dispose() {
    	// Disposes every window recorded through giveFrame(String) and the Dialog constructors, in
    	// the order they were created. Windows built any other way are not affected.
    	for (Window w : windows) w.dispose();
    }
    
    /** Read Gui {@link ObsToolUserPrefs}. */
    @Override
    public void readPreferences(ObsToolUserPrefs guiPrefs) {
        // Each stored favourite goes into the key-to-directory map, which giveFileChooser reads
        // for String keys that come without an explicit directory. If a key appears twice, the
        // directory read last wins.
        for ( FavoriteDirectory favorite: guiPrefs.getFavoriteDirectory())
            fileChoosersFavoriteDirs.put(favorite.getKey(), favorite.getDir());
    }    
    
    /** Write Gui {@link ObsToolUserPrefs}. */
    @Override
    public void writePreferences(ObsToolUserPrefs guiPrefs) {
        // First copies the current selection of every cached chooser back into the favourites map,
        // so directories used during this session replace the ones loaded at start-up.
        for (Map.Entry<Object,JFileChooser> entry: this.fileChoosers.entrySet()) {
            Object key = entry.getKey();
            // Only String keys are kept, matching giveFileChooser, which reads favourites only for
            // String keys. Choosers keyed by a Class or any other object are not persisted.
            if (!(key instanceof String)) continue;
            JFileChooser fc = entry.getValue();
            File f = fc.getSelectedFile();
            if (f==null) continue;
            // A selected file is reduced to its folder; for example /data/proj/a.aot is stored as
            // /data/proj, while a selected directory is stored as it is.
            if (!f.isDirectory()) f = f.getParentFile();
            this.fileChoosersFavoriteDirs.put((String)key, f.getAbsolutePath());
        }
        // The stored list is cleared and rebuilt from the map, so the preferences end up with
        // exactly one entry per key in the map.
        guiPrefs.clearFavoriteDirectory();
        for (Map.Entry<String,String> entry: this.fileChoosersFavoriteDirs.entrySet()) {
            FavoriteDirectory favorite = new FavoriteDirectory();
            favorite.setKey(entry.getKey());
            favorite.setDir(entry.getValue());
            guiPrefs.addFavoriteDirectory(favorite);
        }
    }
    
    // Placeholder panel that shows only the view title in quotes, for example (View "Spectral").
    public JComponent giveNotYetImplementedView(String title) {
        JPanel p = new JPanel();
        p.add(new JLabel("(View \""+title+"\")"));
        return p;
    }

    /**
     *  Add key binding for an action to WHEN_ANCESTOR_OF_FOCUSED_COMPONENT.
     */
    protected void addKeyBinding(JComponent c, int keyEvent, Action a) {
        // Binds the key with no modifiers in the ancestor-of-focused map, so it fires while focus
        // is anywhere inside c. The action's NAME is the link between the input map and the action
        // map, so two actions with the same name replace each other's binding.
        c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(keyEvent, 0),
                a.getValue(Action.NAME));
        c.getActionMap().put(a.getValue(Action.NAME),a); 
    }


    // BorderLayout gives the label its preferred height at the top and lets the component take all
    // the remaining space.
    public JPanel giveLabeledPanel(JLabel l, JComponent c) {
        JPanel p = new JPanel(new BorderLayout());
        p.add(l, BorderLayout.NORTH);
        p.add(c, BorderLayout.CENTER);
        return p;
    }

    
    /**
     * Creates and returns a label that tracks Perspective changes by
     * listening to the preferences.
     * @param  controller   The main OT controller.
     * @return The label.
     */
    public JLabel givePerspectiveLabel(final ObservingToolController controller) {
        // Declared final so the anonymous listener below can update it.
        final JLabel lbl = new JLabel();
        lbl.setToolTipText("Your currently active Perspective");
        lbl.setBorder(new EmptyBorder(0, 5, 0, 5));
        PreferencesListener listener = new PreferencesListener() 
        {
            public void handlePreferencesChanged(ObsToolUserPrefs prefs) 
            {
                // The text changes only when the controller reports a preferences change, so the
                // label stays empty until the first report.
                lbl.setText("Perspective "+prefs.getPerspective());
            }
        };
        // With a null controller the label is still returned, but nothing ever fills it in.
        if (controller!=null) controller.addPreferencesListener(listener);
        return (lbl);
    }


    //------------------------------------------------------------------------

    /** Give top-level window (must be set up before, see {@link #setApplicationWideActions(alma.obsprep.ot.actions.OTActions.ApplicationWide)}). 
     * @return closable {@link JFrame}        .     */
    public JFrame giveFrame() {
        // Fails early when the application-wide actions were never installed, because the close
        // handler below needs the quit action.
        if (appActions.quit==null) throw new RuntimeException("bug: setApplicationWideActions() has not been called");
        final Action closer = appActions.quit;
        WindowAdapter clientCloser = new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                // The window's close button runs the same quit action as the File menu and passes
                // a null event.
                closer.actionPerformed(null); }
        };
        // Delegates to giveFrame(String) so the main frame is also recorded for dispose().
        JFrame f = giveFrame("");
        f.setIconImage(Icons.otIcon.getImage());
        // Swing does not hide the frame itself; closing is left entirely to the quit action, which
        // decides whether the application really ends.
        f.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        f.addWindowListener(clientCloser);
        return f; }
    
    /** Give title-bearing window.
     *  @param title for the window     
     * @return closable {@link JFrame}   
     */
    public JFrame giveFrame(String title) {
        JFrame f = new JFrame(title);
        // Recording the frame lets dispose() close it at shutdown.
        windows.add(f);
        return f; }

    // Windows handed out by giveFrame(String) and the Dialog constructors, in creation order.
    // Nothing in this class removes entries from it.
    ArrayList<Window> windows = new ArrayList<Window>();

    // The main frame, set through setParentWindow. It owns dialogs created without an owner and
    // decides which half of a very wide screen dialogs use.
    private static JFrame defaultOwner;
    
    //------------------------------------------------------------------------

    /** The OT specific dialog class. */
    public static class Dialog extends JDialog {
        /** Set default for root pane.
         * @param _default to set        */
        public void setDefaultButton(JButton _default) {
            // Pressing Enter anywhere in the dialog activates this button.
            this.getRootPane().setDefaultButton(_default);
        }
        /** Setup ESC-to-close behavior. */
        public Dialog() {
            // The main frame becomes the owner. If setParentWindow has not been called yet, the
            // dialog has no owner.
            super(defaultOwner);
            // Registers the dialog so that dispose() closes it at shutdown.
            GuiFactory.getFactory().windows.add(this);
            // ESC is bound on the root pane, so it works wherever focus is inside the dialog. It
            // only hides the dialog and does not dispose it.
            this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
            AbstractAction escAction = new AbstractAction(){
                public void actionPerformed(ActionEvent e) { Dialog.this.setVisible(false); }
            };
            this.getRootPane().getActionMap().put("esc", escAction);
        }
        /** Setup ESC-to-close behavior. */
        public Dialog(Frame owner) {
            // A null owner falls back to the main frame, the same as the no-argument constructor.
            super(owner!=null ? owner : defaultOwner);
            // Registered just like dialogs built with the no-argument constructor.
            GuiFactory.getFactory().windows.add(this);
            this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
            AbstractAction escAction = new AbstractAction(){
                public void actionPerformed(ActionEvent e) { Dialog.this.setVisible(false); }
            };
            this.getRootPane().getActionMap().put("esc", escAction);
        }
        @Override
        public void setVisible(boolean vis) {
        	// Centring happens only when the dialog is shown and uses its current size, so callers
        	// should pack or size the dialog before setVisible(true).
        	if (vis) centreOnMonitor();
        	// Queued before super.setVisible, because a modal dialog's setVisible(true) does not
        	// return until the dialog closes. It keeps dispatching events meanwhile, so this raise
        	// and repaint runs while the dialog is open. The same task is also queued when hiding.
        	EventQueue.invokeLater(() -> { toFront(); repaint(); });
        	super.setVisible(vis);
        }
        /** Use only after calls to setSize(); the new size will be the scaled size. */
        public void rescaleToMonitor(double factor) {
            // Works from the bounds of the monitor the dialog is currently on. For example, factor
            // 0.5 on a 1920x1080 screen at the origin gives 960x540 at (480,270).
            Rectangle r = getGraphicsConfiguration().getBounds();
            // On very wide areas, the halving below runs first, so the factor applies to half the
            // screen.
            handleControlDisplay(r);
            int newW = (int)(r.width * factor);
            int newH = (int)(r.height * factor);
            int newX = r.x + (r.width - newW)/2;
            int newY = r.y + (r.height -newH)/2;
            setSize(newW,newH);
            setLocation(newX,newY);
        }
        /**
         * Keeps the dialog's own size and moves it so its centre matches the centre of the
         * monitor, or of the chosen half. For example, a 400x300 dialog on a 1920x1080 screen at
         * the origin is placed at (760,390).
         */
        public void centreOnMonitor() {
            Rectangle r = getGraphicsConfiguration().getBounds();
            Dimension size = getSize();
            handleControlDisplay(r);
            int w = size.width;
            int h = size.height;
            setLocation(r.x + r.width/2 - w/2, r.y + r.height/2 - h/2); }
        /** For very wide screen areas, restrict the area to the half that holds the main window. */
        private void handleControlDisplay(Rectangle r) {
        	// Width over height above 2.7 counts as very wide. A 5120x1440 area (3.56) is cut to
        	// 2560 wide, while 16:9 (1.78) and 21:9 (2.33) screens stay whole.
        	double ratio = 1.0*r.width/r.height;
        	if (ratio > 2.7) {
        		r.width/=2;
        		// Needs defaultOwner to be set. The right half is chosen when the main frame's
        		// centre X is greater than the halved width; for example, with the width cut to
        		// 2560, a frame centred at X 3800 shifts r.x by 2560.
        		double ownerCentreX = defaultOwner.getGraphicsConfiguration().getBounds().getCenterX();
        		if (ownerCentreX>r.width) r.x+=r.width;
        	}
        }
    }

    
    //------------------------------------------------------------------------

    static void setParentWindow(JFrame f) { defaultOwner = f; }
    // Returns the frame passed to setParentWindow, or null before that call.
    public JFrame getParentWindow() { return defaultOwner; }
    
    //------------------------------------------------------------------------

    /** To give a single possibility to customize a scrollpane:
     *  @param c Component to encapsulate
     *  @return  JScrollPane which containing c        */
    public JScrollPane giveScrollPane(JComponent c) {
        // Every scroll pane comes from the ScrollPane subclass, so their look can be changed in
        // one place.
        return new ScrollPane(c); }

    //------------------------------------------------------------------------

    /** Give headline-lable for all panels by definition.
     * @param h headline (shown text)  
     * @return Label                 */
    public JLabel giveHeadline(String h) {
        JLabel l = new JLabel();
        l.setText(h);
        // The label must be opaque, or the green background is not painted.
        l.setOpaque(true);
        l.setBorder(insetBorder1);
        // Deriving from the label's own font keeps its family and size and only adds bold.
        l.setFont(l.getFont().deriveFont(Font.BOLD));
        l.setBackground(COLOR_HEADLINE_BACKGROUND);
        return l; }

    //------------------------------------------------------------------------

    /** Give perspective list.
     * @return Perspective list that allows a single selection   */
    public JList<String> givePerspectivesList() {
        // Offers the two fixed perspectives "1" and "2", the same values the Debug menu's
        // SetPerspective entries use.
        JList<String> l = new JList<String>();
        DefaultListModel<String> m = new DefaultListModel<String>();
        l.setModel(m);
        l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
        l.setVisibleRowCount(4);
        m.addElement("1");
        m.addElement("2");
        return l;    
    }
    
    // Returns a new instance of the installed look and feel whose display name equals s. It
    // returns null when s is "Mac OS X" or "CDE/Motif", when no installed one has that name, when
    // creating it fails, or when it reports itself unsupported on this platform. s must not be
    // null.
    public LookAndFeel giveLookAndFeel(String s)
    {
    	LookAndFeel newLaf=null;
    	if (!(s.equals("Mac OS X") || s.equals("CDE/Motif")))
    	{
            UIManager.LookAndFeelInfo[] possibleLafs = UIManager.getInstalledLookAndFeels();
            
            for (int i=0; i<possibleLafs.length;i++) 
            {
                if (s.equals(possibleLafs[i].getName())) 
                {
                    String className = possibleLafs[i].getClassName();
                    try 
                    {
                        // Created by reflection from the class name; any failure is only logged at
                        // info level and leaves newLaf null.
                        newLaf = (LookAndFeel) Class.forName(className).newInstance();
                    }
                    catch (Exception e) 
                    { 
                        Log.logger(this).info("Could not instantiate look and feel: "+e);
                    }
                }
            }
            
            // A look and feel can be installed but still unsupported on the running platform; such
            // a one is turned into null as well.
            if (newLaf==null || !newLaf.isSupportedLookAndFeel())                            
                newLaf=null;     
    	}
    	return newLaf;
    }
    
        
    /** Give a list of all installed look and feels for the corresponding chooser.
     * @return list of names to select from.        */
    public JList<String> giveLookAndFeelList() {
        JList<String> l = new JList<String>();
        DefaultListModel<String> m = new DefaultListModel<String>();
        l.setModel(m);
        l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
        l.setVisibleRowCount(4);
        // Lists every installed look and feel by display name, in the order UIManager reports
        // them.
        UIManager.LookAndFeelInfo[] lafInfo=UIManager.getInstalledLookAndFeels();
        for (UIManager.LookAndFeelInfo lafInfo1 : lafInfo)
            m.addElement(lafInfo1.getName());
        // The same two names are removed that giveLookAndFeel rejects, so every name offered can
        // be applied. removeElement does nothing when a name is absent.
        m.removeElement("Mac OS X");
        m.removeElement("CDE/Motif");
        return l;
    }


    /** Give a splash screen with message.
     * @param message 
     * @return   SplashScreen
     */
    public SplashScreen giveSplashScreen(String message) { return giveSplashScreen(message,null); }

     /** Give a splash screen with message.
     * @param message 
     * @param imageName
     * @return   SplashScreen
     */
    public SplashScreen giveSplashScreen(String message, String imageName) { 
        // The first argument is always the fixed splash image. imageName is null when the
        // one-argument overload is used.
        return new SplashScreen(SPLASH_IMAGE_NAME,message,imageName); 
    }


    /** Give split-pane. It is up to the callee to associate the
     * correct components in the correct order.
     * @param o orientation of the split-pane.  
     * @return JSplitPane                                                   */
    public JSplitPane giveSplitPane(int o) {
        // Every split pane gets one-touch expand arrows and a 12-pixel divider; callers add the
        // two sides.
        JSplitPane splitPane = new SplitPane(o);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(12);
        return splitPane; }

    //------------------------------------------------------------------------

    public ProjectTreePanels giveTreePanels(ObservingToolGui gui,boolean initLastSel) { return new ProjectTreePanels(gui,initLastSel);}

    //------------------------------------------------------------------------

    public JScrollPane giveTreeTable(BusinessObject bo) throws IntrospectionException {
        // The model's constructor may throw IntrospectionException, which passes straight to the
        // caller.
        BOTTModel model = new BOTTModel(bo);
        JTreeTable treeTable = new BOTreeTable(model);
        // With automatic resizing off, columns keep their own widths and the scroll pane scrolls
        // sideways instead of squeezing them.
        treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane  scrollPane = new JScrollPane(treeTable);
        scrollPane.setPreferredSize(new Dimension(750,200));
        // Lays out the columns before the first paint, now that resize mode and container are set.
        treeTable.doLayout();
        scrollPane.getViewport().setBackground(Color.white);
        return scrollPane;        
    }
    

    public JPanel giveCombinedEditorsPanel() {
        // CombinedEditorsPanel does not follow the viewport's width, so editors laid side by side
        // along X keep their preferred widths and a surrounding scroll pane scrolls horizontally.
        JPanel cePanel = new CombinedEditorsPanel();             
        cePanel.setLayout(new javax.swing.BoxLayout(cePanel,BoxLayout.X_AXIS));
        return cePanel;
    }

    //------------------------------------------------------------------------

    public TreePile giveTreePile() {
        // The pile gets this factory so it can build its own parts through it.
        return new TreePile(this); }

    //------------------------------------------------------------------------

    JPanel giveSpatialFormPanel() {
        // Empty one-cell panel; whatever fills the spatial form is added by the caller.
        return giveGridLayoutPanel();
    }
    JPanel giveSpatialVisualPanel() {
        JPanel p = giveGridLayoutPanel();
        // The single cell holds a SpatialVisualEditor, which subscribes to node-selection events
        // as soon as it is built.
        p.add(new SpatialVisualEditor());
        return p;
    }
    JPanel giveSpectralVisualPanel() {
        return giveGridLayoutPanel();
    }    
    
    JComponent giveLogging() {
        // Each call builds a new, separate panel; text goes into it through addMessage.
        LoggingPanel component = new LoggingPanel();
        component.setName("Logging");
        return component;
    }    
    
    JComponent giveProblems() {
        // Starts with an empty problem table; setModel() must be called before problems appear.
        Problems component = new Problems();
        component.setName("Problems");
        return component;
    }
    
    /** Give a (hidden) non-GUI-attached class that listens to a ProblemListModel and outputs a message about result. 
     * @return hidden class       
     * @param gui */
    ProblemPrinter giveProblemPrinter(ObservingToolGui gui) {
    	// Not placed in any component; it does nothing until setModel() gives it a
    	// ProblemListModel to listen to.
    	return new ProblemPrinter(gui);
    }
    
    /** Give multi-component informational messages area.
     * @return new info panel        */    
    JComponent giveInformation() {
    	// Messages added later through addMessage stack downward inside this panel.
    	Information c = new Information();
    	c.setName("Information Panel");
    	return c;
    }
    
    private JPanel giveGridLayoutPanel() {
        JPanel p = new JPanel();
        // GridLayout() with no arguments places components in one row, so a single child fills the
        // whole panel.
        p.setLayout(new GridLayout()); // only one cell
        return p;
    }

    //------------------------------------------------------------------------

    private Map<String,String> fileChoosersFavoriteDirs=new HashMap<String,String>();
    
    // Chooser per caller-chosen key. The synchronized wrapper makes each get or put atomic;
    // walking its values needs a lock on the map itself, which getFileChoosers takes.
    private Map<Object,JFileChooser> fileChoosers=Collections.synchronizedMap(new HashMap<Object,JFileChooser>());
    
    // History list per chooser, keyed by the chooser, so the approve listener can find the list
    // from the event's source.
    private Map<Object,RecentFileList> recentFileLists = new HashMap<Object,RecentFileList>();
    
    /**
     * Returns all JFileChooser objects created by giveFileChooser.
     */
    Iterator<JFileChooser> getFileChoosers() {
    	synchronized (fileChoosers) {
    		// Copies the values while holding the map's lock, so callers can iterate the copy
    		// while other choosers are being added.
    		return new ArrayList<JFileChooser>(fileChoosers.values()).iterator();
    	}
    }
    
    /** Give file-chooser with related dialog using an unique key.
     * If such a key has been already used, the associated filechooser
     * will be returned.
     * It makes sense to use Class-type keys, but it is up to the user to
     * care for uniqueness
     * @param key 
     * @return FileChooser        */ 
    public JFileChooser giveFileChooser(Object key) { return giveFileChooser(key,null); }

    /** Give file-chooser with related dialog using an unique key.
     * If such a key has been already used, the associated filechooser
     * will be returned.
     * It makes sense to use Class-type keys, but it is up to the user to
     * care for uniqueness
     * @param key 
     * @param favoriteDir -> can be null
     * @return FileChooser        */   
    public JFileChooser giveFileChooser(Object key, String favoriteDir) {
        // Choosers are cached, so a second call with an equal key returns the first chooser and
        // ignores the favoriteDir passed this time.
        JFileChooser fc = fileChoosers.get(key);
        if (fc==null) {
            String recentFileListKey; 
            // Only String keys read stored favourites and put their own text into the history's
            // preference name; for example the key "Import" gives RecentFileList-Import.fileList.
            // Other keys use their class name, so all keys of one class share a history; every
            // Integer key, for instance, uses RecentFileList-java.lang.Integer.fileList.
            if (key instanceof String) {
                if (favoriteDir==null) {
                    favoriteDir = fileChoosersFavoriteDirs.get(key);
                }
                recentFileListKey = String.format("RecentFileList-%s.fileList", key);
            } else {
                recentFileListKey = String.format("RecentFileList-%s.fileList", key.getClass().getName());
            }
            fc = new JFileChooser(favoriteDir); // null -> uses the user's default directory
            if (recentFileListKey != null)
            {
            	RecentFileList recentFileList = new RecentFileList(fc);
            	// The saved history is a single string of paths joined by the platform path
            	// separator (':' on Unix, ';' on Windows), kept in the user preferences node for
            	// this package.
            	String files = Preferences.userNodeForPackage(this.getClass()).get(recentFileListKey,null);
            	if ( files != null)
            	{
            		RecentFileList.FileListModel file_model = recentFileList.getListModel();
            		String[] strFiles = files.split(File.pathSeparator);
            		// Read from last to first because FileListModel.add puts each file at the top,
            		// so this loop rebuilds the saved order with the most recent file first. Paths
            		// that no longer exist are left out.
            		for(int i= strFiles.length-1; i >= 0;i--)
            		{
            			String strFile= strFiles[i];
            			File file= new File(strFile);
            			if ( file.exists())
            			{
            				file_model.add(file);
            			}
            		}
            	}
            	
            	// Registered by chooser before the listener is added, so the lookup inside
            	// actionPerformed always finds it.
            	recentFileLists.put(fc, recentFileList);
            	fc.setAccessory(recentFileList);
            	
            	// On every approval, the chosen file moves to the top of the history, and the
            	// whole history is written back to Preferences at once.
            	fc.addActionListener(new ActionListener(){

					public void actionPerformed(ActionEvent e) {
						// "ApproveSelection" is the value of JFileChooser.APPROVE_SELECTION.
						// Cancel and other commands are ignored.
						if ( "ApproveSelection".equals(e.getActionCommand()))
						{
							if ( ! ( e.getSource() instanceof JFileChooser) )
							{
								return;
							}
							// Shadows the outer fc; the listener works on whichever chooser fired
							// the event.
							JFileChooser fc = (JFileChooser) e.getSource();
							
							
							
							// Choosers not built here have no history list, and are left alone.
							RecentFileList rfl = recentFileLists.get(fc);
							if ( rfl==null)
							{
								return;
							}
							
							File selectedFile = fc.getSelectedFile();
							// A name typed without extension in a save dialog gets the filter's
							// one, as the file is then written under that name.
							if (fc.getDialogType() == JFileChooser.SAVE_DIALOG && !selectedFile.getName().contains(".")
									&& fc.getFileFilter() instanceof FileNameExtensionFilter) {
								// For example, "report" typed while a filter listing "pdf" first
								// is active becomes "report.pdf". A name that already contains a
								// dot, such as "v1.2draft", is kept as typed. Open dialogs are
								// never changed.
								selectedFile = new File(selectedFile.getPath() + "." + ((FileNameExtensionFilter) fc.getFileFilter()).getExtensions()[0]);
							}
							
							// Moves the file to the top of the history, or inserts it there, and
							// selects that row.
							rfl.add(selectedFile);
							
							// Puts the possibly extended file back into the chooser, so a caller
							// reading getSelectedFile() gets the same file that was recorded.
							fc.setSelectedFile(selectedFile);
							
							// Rebuilds the stored string from the in-memory list, most recent
							// first.
							StringBuilder sb = new StringBuilder(300);
							Set<File> seen = new HashSet<File>();
							
							// Save up to MAX_FILES_IN__FILE_HISTORY
							for(int i =0 ;i < rfl.getListModel().getSize() ;i++)
							{
								// Files already written are skipped; the list model itself already
								// removes equal entries when adding.
								File file= rfl.getListModel().getElementAt(i);
								if ( seen.contains(file))
								{
									continue;
								}
								// Only entries at list positions 0 to 19 are written. With 25
								// files in memory, the last 5 are dropped from storage but stay
								// visible until the next restart.
								if ( i < MAX_FILES_IN__FILE_HISTORY )
								{
									if ( sb.length() > 0 )
									{
										sb.append(File.pathSeparator);
									}
									
									seen.add(file); // skip duplicate entries
									
									sb.append(file.getPath());
								}
								
							}
							
							// Uses the same class, and so the same preferences node, that
							// giveFileChooser reads from when loading.
							Preferences prefs = Preferences.userNodeForPackage(GuiFactory.this.getClass());
							prefs.put(recentFileListKey, sb.toString());
							try {
								// Pushes the change to the backing store right away. Store errors
								// are ignored, and the chooser's approval goes ahead either way.
								prefs.flush();
							} catch (BackingStoreException e1) {
								//Just ignore
							}
							
						}
						
					}
            		
            	});
            }
            
            // The chooser is cached only after its accessory and listener are in place, so later
            // callers always get a fully set-up chooser.
            fileChoosers.put(key,fc);
        }
        return fc;
    }
    

    //------------------------------------------------------------------------


    private OTActions.ApplicationWide appActions;

    // Must be called before giveFrame(), giveToolBarActions and the give*Menu methods, all of
    // which read fields of this set.
    void setApplicationWideActions(OTActions.ApplicationWide x) { appActions = x; }

    /** Create menu item, set Action, tag-it with the name for fast access,
     * and add it to the menu. */
    private void menuAdd(JMenu m, Action a, String name) {
        // An action that carries SELECTED_KEY becomes a check-box item tied to that state; any
        // other action gets a plain item.
        boolean checkable = a.getValue(Action.SELECTED_KEY)!=null;
        JMenuItem i = checkable ? new JCheckBoxMenuItem(a) : new JMenuItem(a);
        m.add(i);
        // OTAction instances are also told about each item built for them.
        if (a instanceof OTAction)
            ((OTAction)a).addComponent(i);
        // Each item is tagged with a name so it can be found by name.
        i.setName(name);
    }

    public JMenu giveHelpMenu() {
        JMenu m = new JMenu("Help");
        m.setName("HelpMenu");
        m.setMnemonic(KeyEvent.VK_H);
        // The Help menu uses only application-wide actions; a separator splits the manuals from
        // the About and release-notes entries.
        menuAdd(m, appActions.helpUserManual, "Menu.UserManual");
        menuAdd(m, appActions.helpReferenceManual, "Menu.ReferenceManual");

        m.addSeparator();
        menuAdd(m, appActions.about, "Menu.About");
        menuAdd(m, appActions.releasenotes, "Menu.ReleaseNotes");
        return m; }
    
    
    /** Creates the Search menu.
     * @return  Created menu.      
     * */
    public JMenu giveSearchMenu()
    {
    	JMenu m=new JMenu("Search");
    	m.setName("SearchMenu");
        m.setMnemonic(KeyEvent.VK_S);
        
        // These are the same action objects the toolbar uses, so enabling or disabling one changes
        // menu and toolbar together.
        menuAdd(m,appActions.seePreviousProblem,"Menu.PrevProb");
        menuAdd(m,appActions.seeNextProblem,"Menu.NextProb");
        
        return (m);
    }

    public Action[] giveToolBarActions(OTActions.ProjectTied x) {
        // The null entries split the toolbar into groups; list order is the order shown on the
        // toolbar.
        List<Action> l = new ArrayList<Action>();
        l.add(x.newProposal);
        l.add(x.newDDTProposal);
        l.add(x.newProject);
        l.add(x.newCommissioningProject);
        l.add(null);
        l.add(x.open);
        l.add(x.retrieve);
        l.add(x.save);
        l.add(null);
        l.add(x.addPhaseIScienceGoal);
        l.add(x.addPhase2ScienceGoal);
        l.add(x.generateSBs);
        l.add(x.addObsUnitSet);
        l.add(x.addSchedblock);            
        l.add(null);
        // Application-wide and project-tied actions are mixed here, so appActions must already be
        // set.
        l.add(appActions.importStdLibrary);
        l.add(appActions.expTimeCalc);
        l.add(x.runProjectSummaryDisplay);
        l.add(null);
        l.add(x.validate);
        l.add(appActions.seePreviousProblem);
        l.add(appActions.seeNextProblem);    
        return l.toArray(new Action[l.size()]);
    }
    
    /** Create the debug menu.
     * @param controller controlling class       
     * @return JMenu debug created menu        */
    public JMenu giveDebugMenu(final ObservingToolController controller) {
        // Every entry is built with OTActions.createAction from an ActionProperties that holds its
        // name and, for the two perspective entries, an accelerator key.
        JMenu m = new JMenu("Debug");
        m.setMnemonic(KeyEvent.VK_D);
        
        OTActions.ActionProperties  p1 = new OTActions.ActionProperties();
        p1.name = "Activate Perspective 1";
        p1.accelKey = KeyEvent.VK_1;
        // Switches to perspective "1", the value also offered by givePerspectivesList.
        m.add(OTActions.createAction(new SetPerspective(controller,"1"),p1));

        OTActions.ActionProperties  p2 = new OTActions.ActionProperties();
        p2.name = "Activate Perspective 2";
        p2.accelKey = KeyEvent.VK_2;
        m.add(OTActions.createAction(new SetPerspective(controller,"2"),p2));

        
        OTActions.ActionProperties  p3 = new OTActions.ActionProperties();
        p3.name = "Load Prefs";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {
            	// Starts three jobs in order: load the preferences, then apply the connection
            	// settings, then apply the GUI settings.
            	controller.jobLoadPreferences().go();
            	
            	controller.jobInitialApplyConnectionPreferences().go();
            	controller.jobInitialApplyGuiPreferences().go();
            }
        },p3));


        OTActions.ActionProperties  p4 = new OTActions.ActionProperties();
        p4.name = "Clear JCS Cache";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {
            	// Clears the JCS cache through MiscUtils.
            	MiscUtils.resetJCSCache();
            }
        },p4));
        
        OTActions.ActionProperties  p5 = new OTActions.ActionProperties();
        p5.name = "Save Prefs";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {                
                // Runs the controller's job that gathers the current settings and saves them.
                controller.jobCollectAndSavePreferences().go();
            }
        },p5));

        
        JMenu submenu = new JMenu("Change local Loglevel");
        
        OTActions.ActionProperties  props = new OTActions.ActionProperties();
        props.name = "INFO";
        // Local action that sets the given level, and whether stack traces are shown, on every
        // logger name the logger provider knows.
        class ChangeLevel extends AbstractAction {
        	String level;
        	boolean stacktraces;
        	ChangeLevel(String level, boolean stacktraces) { this.level=level; this.stacktraces=stacktraces; }
        	public void actionPerformed(ActionEvent e) { LoggingSetup.configureDebugging(InitServices.loggerProvider.loggerNames(),level,stacktraces);
            }
        };

        // INFO is the only level that turns stack traces off; the four finer levels below turn
        // them on.
        submenu.add(OTActions.createAction(new ChangeLevel("INFO",false),props));

        props = new OTActions.ActionProperties();
        props.name = "FINEST (plus stacktraces)";
        submenu.add(OTActions.createAction(new ChangeLevel("FINEST",true),props));

        props = new OTActions.ActionProperties();
        props.name = "FINE (plus stacktraces)";
        submenu.add(OTActions.createAction(new ChangeLevel("FINE",true),props));

        props = new OTActions.ActionProperties();
        props.name = "DEBUG (plus stacktraces)";
        submenu.add(OTActions.createAction(new ChangeLevel("DEBUG",true),props));

        props = new OTActions.ActionProperties();
        props.name = "TRACE (plus stacktraces)";
        submenu.add(OTActions.createAction(new ChangeLevel("TRACE",true),props));

        m.add(submenu);


        // The Experimental Features submenu sits right after the log-level submenu, before the
        // separator.
        JMenu experimentalMenu = new JMenu("Experimental Features");
        m.add(experimentalMenu);

        m.addSeparator();

        
        OTActions.ActionProperties  p6 = new OTActions.ActionProperties();
        p6.name = "Rejuvenate project (ICT-4534)";
        // Built with the frame's GUI object, which is fetched when the menu is created.
        experimentalMenu.add(OTActions.createAction(new RejuvenateProject.Action(controller.getGui()),p6));
        
        // Runs the generator on the primary project's proposal. The interactor answers yes to
        // every question and overwrite, tells science goals nothing about generation, ignores busy
        // notices and shows errors as warning dialogs. A failure to fetch the primary project is
        // only printed.
        experimentalMenu.add(new AbstractAction("Generate Phase1 SBs"){
        	public void actionPerformed(ActionEvent e) {

        		try {
					final ObsProposal proposal = controller.getGui().getPrimaryProject().getObsProposal();
					WizardInteractor interactor = new WizardInteractor(){
						public boolean confirmOverwrite() { return true; }
						public boolean requestConfirmation(String question) { return true; }
						public boolean shouldScienceGoalKnowItGotGenerated() { return false; }
						public AbstractScienceGoal[] getScienceGoals() { return proposal.getAbstractScienceGoalScienceGoal(); }
						public void error(String message, Exception ex) { GUIUtilities.warning(null, "Failure while running generator: "+message, ex); }
						public void busy(boolean busy) {}
					};
					WizardPerformer generator = new WizardPerformer(interactor);
					generator.perform();
				} catch (UnknownEntityException ex) { ex.printStackTrace(); }
			}
        });
        
        
        
        
        OTActions.ActionProperties  p7 = new OTActions.ActionProperties();
        p7.name = "Dbg-Validate active Project";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {            
            	try {
            		// Builds a new ValidatorSet with seven consistency checks on each click. The
            		// results go into the active project's problem model, where listeners such as
            		// the Problems table and ProblemPrinter pick them up.
            		ValidatorSet vs = new ValidatorSet();
    				vs.registerValidator(new TestBoParentValidator());
    				vs.registerValidator(new TestTargetAttachmentsValidator());
    				vs.registerValidator(new TestEntityKnowsProjectValidator());
    				vs.registerValidator(new TestEntityRefsNotBrokenValidator());
    				vs.registerValidator(new TestObsUnitKnowsProjectValidator());
    				vs.registerValidator(new TestBoCanFindProjectValidator());
					vs.registerValidator(new TestObjectStatusValidator());
            		ObsProject obsproject = controller.getGui().getActiveProject();
            		vs.validate(obsproject, controller.getGui().getProblemModel(obsproject));
				} catch (Exception ex) { ex.printStackTrace(); }
            }
        },p7));


        
        OTActions.ActionProperties  p8 = new OTActions.ActionProperties();
        p8.name = "Dbg-Render active trees on/off";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {            
            	try {
            		// Switches debug rendering on or off in both trees of the active project. Any
            		// exception, for example when no project is open, is only printed.
            		controller.getGui().activeProjectCompartment().getProjectTreePanels().getPhase1Tree().getTree().toggleDebugRendering();
            		controller.getGui().activeProjectCompartment().getProjectTreePanels().getPhase2Tree().getTree().toggleDebugRendering();
				} catch (Exception ex) { ex.printStackTrace(); }
            }
        },p8));

        
        OTActions.ActionProperties  p9 = new OTActions.ActionProperties();
        p9.name = "Dump active Project to Text Window";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {            
            	try {
            		JFrame frame = new JFrame();
            		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					JTextArea text = new JTextArea();
					frame.add(new JScrollPane(text));
					// The shared buffer is emptied before and after each dump, so the text is not
					// kept between clicks.
					buffy.setLength(0);
					ProjectTreePanels panels = controller.getGui().activeProjectCompartment().getProjectTreePanels();
            		ObsProject project = panels.getObsProject();
            		// Splits the project into its separate business objects. Each one is printed
            		// as XML under its own heading, and a missing part prints as "none.".
            		Apdm_to_BO.BoBundle bundle = Apdm_to_BO.decompose(project);
					print("ObsProject",bundle.boProject);
					print("ObsProposal",bundle.boProposal);
					print("ObsAttachment",bundle.boDocuments);
					print("ObsReview",bundle.boReview);
					for (SchedBlock sb : bundle.boSchedblocks) print("SchedBlock",sb);
					text.setText(buffy.toString());
					buffy.setLength(0);
            		frame.setSize(650,800);
					// Title holds the current date and time followed by the project name.
					frame.setTitle(new java.util.Date()+"   "+project.getProjectName());
					frame.setVisible(true);
				} catch (Exception ex) { ex.printStackTrace(); }
            }
            // Field of the anonymous action, so all dumps from this menu entry share one buffer.
            StringBuilder buffy = new StringBuilder();
            // Appends a heading line, then the object's XML or "none.", then a blank line.
            void print(String title, BusinessObject bo) {
            	buffy.append("--- ").append(title).append(" ---\n");
            	buffy.append(bo!=null ? bo.toXml() : "none.\n");
            	buffy.append("\n");
            }
        },p9));
        
        
        OTActions.ActionProperties  p10 = new OTActions.ActionProperties();
        p10.name = "Inspect active Project in Model Debugger";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {            
            	try {
            		ProjectTreePanels panels = controller.getGui().activeProjectCompartment().getProjectTreePanels();
            		ObsProject project = panels.getObsProject();
                	// The model debugger inspects the decomposed business objects, not the tree
                	// nodes.
                	Apdm_to_BO.BoBundle bb = Apdm_to_BO.decompose(project);
					ModelDebugger dbg = new ModelDebugger(bb);
					dbg.showFrame();
				} catch (Exception ex) { ex.printStackTrace(); }
            }
        },p10));

        
        OTActions.ActionProperties  p11 = new OTActions.ActionProperties();
        p11.name = "Show concurrent Threads";
        m.add(OTActions.createAction(new AbstractAction() 
        {   
            // Overwritten on every click, so these fields always refer to the most recently opened
            // thread dialog.
            JDialog dialog;
            Table threadTable;
            Timer timer;
        	public void actionPerformed(ActionEvent e)
        	{
        		// The dialog is not modal, so the tool stays usable while it is open.
        		dialog = new JDialog(controller.getGui().frame,"OT Threads",false);
        		dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        		threadTable = new Table();
        		dialog.add(new JScrollPane(threadTable));
        		final AbstractAction refreshAction = new AbstractAction("Refresh") {
        			public void actionPerformed(ActionEvent e) {
        				ObsprepThreadGroup threadgroup = ObsprepThreadGroup.getInstance();
        				// activeCount is only an estimate, and enumerate copies no more threads
        				// than the array can hold, so threads started in between may be missing
        				// from the table.
        				Thread[] threads = new Thread[threadgroup.activeCount()];
        				threadgroup.enumerate(threads);
        				final Object[][] data = new Object[threads.length][3];
        				for (int i=0;i<threads.length;i++) {
        					Thread t = threads[i];
        					data[i][0] = t.getName()+ (t.isDaemon() ? "  [daemon]" : "");
        					int prio = t.getPriority();
        					// Priorities 1 to 3 show as low, 8 to 10 as high, and the rest as
        					// normal; for example, priority 5 shows "normal (5)".
        					data[i][1] = (prio <= Thread.MIN_PRIORITY+2  ?  "low" : prio >= Thread.MAX_PRIORITY-2  ?  "high" : "normal")+
        							" ("+prio+")";
        					data[i][2] = t.getState();
        				}
        				// The table is updated on the event thread, because a refresh may be
        				// started from the auto-refresh timer's thread.
        				SwingUtilities.invokeLater(new Runnable() {public void run() {
        					((DefaultTableModel) threadTable.getModel()).setDataVector(data,new Object[]{"name","priority","state"});
        					ColumnResizer.adjustColumnPreferredWidths(threadTable);
        				}});
        			}
        		};
        		final JButton refreshButton = new JButton(refreshAction);
        		JCheckBox autoRefreshOption = new JCheckBox("Auto-Refresh");
        		autoRefreshOption.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						if (((JCheckBox)e.getSource()).isSelected()) {
							// The timer thread is a daemon, so it cannot keep the JVM running; the
							// first refresh happens at once and then every 2 seconds.
							TimerTask tt = new TimerTask() { public void run() { refreshButton.doClick(); }};
							timer = new Timer(true);
							timer.schedule(tt,0,2000);
						} else {
							// Unticking cancels and drops the timer; ticking again creates a new
							// one.
							if (timer!=null) timer.cancel();
							timer = null;
						}
					}
				});
        		// Closing the dialog unticks the box, and the box's listener then stops the timer.
        		dialog.addWindowListener(new WindowAdapter(){
					public void windowClosing(WindowEvent e) {
						autoRefreshOption.setSelected(false);
					}
				});
        		JPanel p = new JPanel();
        		p.add(autoRefreshOption);
        		p.add(refreshButton);
        		dialog.add(p,BorderLayout.SOUTH);
        		// Fills the table once before pack(), so the dialog opens sized to its data.
        		refreshButton.doClick();
        		dialog.pack();
        		dialog.setVisible(true);
        	}
        },p11));

        
        
        
        OTActions.ActionProperties  p12 = new OTActions.ActionProperties();
        p12.name = "Run the Widget Detective";
        m.add(OTActions.createAction(new AbstractAction() 
        {   
            WidgetDetective detective;
            
        	public void actionPerformed(ActionEvent e) {
        		// Built on first use for the main frame and reused after that; each click just
        		// switches it on.
        		if (detective==null) detective = new WidgetDetective(controller.heap.getGui().frame);
                
                detective.on();
        	}
        	
        },p12));

        
        
        
        
        OTActions.ActionProperties  p13 = new OTActions.ActionProperties();
        p13.name = "Check Help IDs";
        m.add(OTActions.createAction(new AbstractAction() 
        {   
        	public void actionPerformed(ActionEvent e)
        	{
        		ArrayList<Component> refMapGroupList = new ArrayList<Component>();
        		// Collects the GroupPanels found in every editor's component tree.
        		for (Editor editor : controller.getGui().getEditors().getAllEditors()) {
        			refMapGroupList.addAll(findGroupPanels(editor));
        		}
        			        		
        		// First prints every panel's help ID, then only those the reference manual cannot
        		// resolve.
        		printRefManMapIDs(refMapGroupList);
        		printBadRefManMapIDs(refMapGroupList);
        	}
        	
        	// Walks up the parents while the class's simple name is GroupPanel and returns the
        	// first other simple name. For example, a GroupPanel nested in another GroupPanel
        	// inside SomeEditor gives "SomeEditor".
        	String getParentEditorName(Component aComp){
        		String editorName = aComp.getClass().getSimpleName();
        		if(	editorName.equals("GroupPanel")){
        			editorName = getParentEditorName(aComp.getParent());
        		}
        		
        		return editorName;
        		
        	}
        	
        	// Depth-first search. A GroupPanel is both collected and searched, so GroupPanels
        	// nested inside it are found too.
        	ArrayList<Component> findGroupPanels(Component aParent){
        		ArrayList<Component> reflist = new ArrayList<Component>();
        		
        		if(aParent instanceof EditorWithGridBagLayout.GroupPanel){
        			reflist.add(aParent);
        		}
        		
        		if(aParent instanceof Container){
        			Container parent = Container.class.cast(aParent);
        			for(Component child : parent.getComponents()){
        				reflist.addAll(findGroupPanels(child));
        			}
        		}
        		
        		return(reflist);
        	}
        	
        	void printRefManMapIDs(ArrayList<Component> aRefMapGroupList){
        		System.out.println("Component Reference Manual ID Mappings");
        		System.out.println("--------------------------------------");
        		for(Component comp : aRefMapGroupList){
	        		// The help ID may be null, and it is printed as "null".
	        		String helpID = CSH.getHelpIDString(comp);	        		
	        		System.out.println(getParentEditorName(comp) + " --> " + helpID);
      		
        		}
        		
        	}
        	
        	
        	void printBadRefManMapIDs(ArrayList<Component> aRefMapGroupList){
        		// An ID is listed as bad when it is null or when the reference manual's combined
        		// map does not know it.
        		HelpSet rmHS = controller.heap.getReferenceManualHS();
    			javax.help.Map map = controller.heap.getReferenceManualHS().getCombinedMap();
        		System.out.println("\nBad Component Reference Manual ID Mappings");
        		System.out.println("------------------------------------------");
        		for(Component comp : aRefMapGroupList){
	        		String helpID = CSH.getHelpIDString(comp);	
	        		if(helpID == null || !map.isValidID(helpID, rmHS)){
	        			System.out.println(getParentEditorName(comp) + " --> " + helpID);
	        		}

      		
        		}
        	}
        	
        	void printMapIDsOnly(){
        		
        		javax.help.Map helpMap = controller.heap.getReferenceManualHS().getCombinedMap();
        		
        		Enumeration idEnum = helpMap.getAllIDs();
        		
        		ArrayList<String> idList = new ArrayList<String>();
        		while(idEnum.hasMoreElements()){
        			// Drops the first four characters of each ID's string form and keeps the part
        			// before the first comma.
        			String[] tmpString = idEnum.nextElement().toString().substring(4).split(",");
        			idList.add(tmpString[0]);
        		}
        		
        		// Sorted alphabetically before printing.
        		Collections.sort(idList);
        		
        		System.out.println("Complete List Of Reference Manual Mapping IDs");
        		System.out.println("---------------------------------------------");
        		for(String str : idList){
        			System.out.println(str);
        		}
        		
        	}
        	
        },p13));
        
        
        

        OTActions.ActionProperties  p14 = new OTActions.ActionProperties();
        p14.name = "Print Help IDs";
        m.add(OTActions.createAction(new AbstractAction() 
        {   
        	public void actionPerformed(ActionEvent e)
        	{        		
        		// Prints the same sorted list as printMapIDsOnly, run straight from the menu.
        		javax.help.Map helpMap = controller.heap.getReferenceManualHS().getCombinedMap();        		
        		Enumeration idEnum = helpMap.getAllIDs();        		
        		ArrayList<String> idList = new ArrayList<String>();
        		
        		while(idEnum.hasMoreElements()){
        			// Trimmed the same way as in printMapIDsOnly: the first four characters are
        			// dropped and text after the first comma is cut off.
        			String[] tmpString = idEnum.nextElement().toString().substring(4).split(",");
        			idList.add(tmpString[0]);
        		}
        		
        		Collections.sort(idList);
        		
        		System.out.println("Complete List Of Reference Manual Mapping IDs");
        		System.out.println("---------------------------------------------");
        		
        		for(String str : idList){
        			System.out.println(str);
        		}
        		
        	}
        	
        },p14));
        
        m.addSeparator();

        

        OTActions.ActionProperties  p9999 = new OTActions.ActionProperties();
        p9999.name = "Exit without saving preferences";
        m.add(OTActions.createAction(new AbstractAction() 
        {
            public void actionPerformed(ActionEvent e) 
            {            
            	try {
            		// Ends the JVM right after confirmation, without running any preference-saving
            		// job. An exception from the dialog is only printed.
            		if (GUIUtilities.confirm(null, "Exit without saving preferences?"))
            			System.exit(0);
				} catch (Exception ex) { ex.printStackTrace(); }
            }
        },p9999));
        
        return m;
    }

    //-------------------------------------------------------------------------------------------------------
    
    public JMenu giveEditMenu(OTActions.ProjectTied x) 
    {                        
        // Groups, top to bottom: clipboard and rename; science goals with an observatory-setup
        // submenu; project components; attachments; and lifecycle operations such as delete,
        // suspend and resume.
        JMenu m=new JMenu("Edit");
        m.setName("EditMenu");
        m.setMnemonic(KeyEvent.VK_E);
        
        // style commands            
        menuAdd(m,x.cut,"Menu.Cut");
        menuAdd(m,x.copy,"Menu.Copy");
        menuAdd(m,x.paste,"Menu.Paste");
        m.addSeparator();
        menuAdd(m,x.rename,"Menu.Rename");  

        m.addSeparator();
        // adding of proposal components
        menuAdd(m,x.addPhaseIScienceGoal,"Menu.AddPh1SG");
        menuAdd(m,x.addPhase2ScienceGoal,"Menu.AddSFSG");
        // The observatory-setup goals sit in their own submenu, while the Phase 2 popup lists them
        // inline.
        JMenu osSubMenu = new JMenu("Add Observatory Setup");                        
        menuAdd(osSubMenu,x.addHolographySetup,"Menu.AddHolSetup");
        menuAdd(osSubMenu,x.addOpticalPointingScienceGoal,"Menu.AddOPTSG");
        menuAdd(osSubMenu,x.addRadiometricPointing,"Menu.AddRadioPoint");
        menuAdd(osSubMenu,x.addBaselineCalibrationGoal,"Menu.AddBaseCalG");
        menuAdd(osSubMenu,x.addCalibratorSurveyGoal,"Menu.AddCalSurG");
        m.add(osSubMenu);

        m.addSeparator();            
        // adding of project components
            
        menuAdd(m,x.addObsUnitSet,"Menu.AddOUS");   
        menuAdd(m,x.addSchedblock,"Menu.AddSB");
        menuAdd(m,x.addObservingGroup,"Menu.AddObsGrp");      
        menuAdd(m,x.addTarget,"Menu.AddTrg");   
        menuAdd(m,x.addFieldSource,"Menu.AddFS");    
        menuAdd(m,x.addBLSpectralSpec,"Menu.AddBLSS");   
        menuAdd(m,x.addACASpectralSpec,"Menu.AddACSSS");    
        menuAdd(m,x.addSquareLawSpectralSpec,"Menu.AddSqLSS");
        menuAdd(m,x.addScienceParameters,"Menu.AddScPar");
        menuAdd(m,x.addPhaseCalParameters,"Menu.AddPhCal");
        menuAdd(m,x.addPointingCalParameters,"Menu.AddPoiCal");
        menuAdd(m,x.addAmplitudeCalParameters,"Menu.AddAmpCal");
        menuAdd(m,x.addPolarizationCalParameters,"Menu.AddPolCal");
        menuAdd(m,x.addFocusCalParameters,"Menu.AddFocCal");
        menuAdd(m,x.addAtmosphericCalParameters,"Menu.AddAtmCal");
        menuAdd(m,x.addDelayCalParameters,"Menu.AddDelayCal");
        menuAdd(m,x.addCheckSourceCalParameters,"Menu.AddCheckSourceCal");
        menuAdd(m,x.addSidebandRatioCalParameters,"Menu.AddSidebandRatioCal");
        menuAdd(m,x.addBandpassCalParameters,"Menu.AddBndpsCal");
        menuAdd(m,x.addOpticalPointingParameters,"Menu.AddOptPoi");
        menuAdd(m,x.addRadiometricPointingParameters,"Menu.AddRadPoi");
        menuAdd(m,x.addHolographyParameters,"Menu.AddHolPar");
        m.addSeparator();

        // component attachments
        menuAdd(m,x.attachComponents,"Menu.AttachComps");

        // operations
        m.addSeparator();
        menuAdd(m,x.delete,"Menu.Delete");
        menuAdd(m,x.csvSuspend,"Menu.Suspend");
        menuAdd(m,x.csvResume,"Menu.Resume");
        menuAdd(m,x.repair,"Menu.Repair");
        menuAdd(m,x.terminate,"Menu.Terminate");
        return (m);    
    }

    // Mixes project-tied tools with the application-wide exposure time calculator and the
    // protection switch, so appActions must be set first.
    public JMenu giveToolMenu(OTActions.ProjectTied x) 
    {

        JMenu m=new JMenu("Tool");
        m.setName("ToolMenu");
        m.setMnemonic(KeyEvent.VK_T);

        menuAdd(m,x.calTool,"Menu.CalTool");
        menuAdd(m,x.loTool,"Menu.LoTool");
        menuAdd(m,appActions.expTimeCalc,"Menu.ETC");
        m.addSeparator();
        
        menuAdd(m,x.generateSBs,"Menu.Ph2Gen");
        menuAdd(m,x.runProjectSummaryDisplay,"Menu.ProjectTimeSummaryDisplay");
        
        menuAdd(m,x.runPhaseIGeneratorBatch,"Menu.Ph1GenBatch");
        menuAdd(m,x.runPhaseIIGeneratorBatch,"Menu.Ph2GenBatch");
        
        menuAdd(m,x.exportSB,"Menu.ExportSB");
        
        menuAdd(m,x.scienceGoalFeedback,"Menu.SGFeedback");
        
        menuAdd(m,x.generateWholePDF,"Menu.GenWholePDF");
        
        m.addSeparator();
        menuAdd(m,appActions.disableOusCompProtect,"Menu.DisableProtect");
        return (m);
    }

    /** Create the view menu.
     * @param x menu actions        
     * @return JMenu view */
    public JMenu giveViewMenu(OTActions.ProjectTied x)
    {
        // Feedback and overview views come from the application-wide set; node expansion and
        // similar-node search come from the project-tied set.
        JMenu m=new JMenu("View");
        m.setName("ViewMenu");
        m.setMnemonic(KeyEvent.VK_V);
                
        menuAdd(m,appActions.viewFeedback,"Menu.ViewFeedback");
        menuAdd(m,appActions.viewOverview,"Menu.ViewOverview");
        m.addSeparator();

        menuAdd(m,x.expandNodes,"Menu.Expand");
        menuAdd(m,x.findPreviousSimilarNodeInProjectTree,"Menu.FindPreviousSimilarNode");
        menuAdd(m,x.findNextSimilarNodeInProjectTree,"Menu.FindNextSimilarNode");
        
        m.addSeparator();
        menuAdd(m,appActions.importStdLibrary,"Menu.ViewStdLib");
        return (m);
        
    }
    
    public JMenu giveFileMenu(OTActions.ProjectTied x)
    {
        // The File menu holds new, open, save, library, validation and submission entries,
        // preference handling, and quit at the bottom.
        JMenu m = new JMenu("File");
        m.setName("FileMenu");
        m.setMnemonic(KeyEvent.VK_F);
     // File menu commands
        menuAdd(m,x.newProposal,"Menu.NewProp");
        menuAdd(m,x.newDDTProposal,"Menu.NewDDTProp");
        menuAdd(m,x.newProject,"Menu.NewProj");
        menuAdd(m,x.newCommissioningProject,"Menu.NewCommProj");
        menuAdd(m,x.newVLBIProject,"Menu.NewVLBIProj");

        m.addSeparator();
        JMenu sub = new JMenu("Open Project");
        sub.setName("OpenProjectMenu");
        menuAdd(sub,x.open,"Menu.Open");
        menuAdd(sub,x.openfind,"Menu.OpenFind");
        menuAdd(sub,x.retrieve,"Menu.Retrieve");
        m.add(sub);
        
        sub = new JMenu("Open Project as New Proposal");
        sub.setName("OpenProjectAsNew.Menu");
        menuAdd(sub,x.retrieveAsNewProposal,"Menu.RetrieveAsNew");
        // Both retrieve-as-new items carry the name "Menu.RetrieveAsNew", so a lookup by that name
        // matches either one.
        menuAdd(sub,x.retrieveAsNewDDTProposal,"Menu.RetrieveAsNew");
        m.add(sub); 
        
        
                    
        menuAdd(m,x.save,"Menu.Save");
        menuAdd(m,x.saveAs,"Menu.SaveAs");
        m.addSeparator();
 
        menuAdd(m,appActions.importStdLibrary,"Menu.ImpStdLib");
        
        sub = new JMenu("Use Project as Template");
        sub.setName("UseTemplateMenu");
        menuAdd(sub,appActions.importLibrary,"Menu.ImpLib");
        menuAdd(sub,appActions.retrieveLibrary,"Menu.RetrieveLib");
        m.add(sub);
        

        m.addSeparator();
        menuAdd(m,x.validate,"Menu.Validate");
        menuAdd(m,x.submit,"Menu.Submit");
        menuAdd(m,x.submitAsNew,"Menu.SubmitAsNew");

        m.addSeparator();            
        menuAdd(m,appActions.preferencesDialog,"Menu.ShowPrefs");
        menuAdd(m,appActions.savePreferences,"Menu.SavePrefs");
        m.addSeparator();
            
        // Quit is the same action the main frame's close button runs.
        menuAdd(m,appActions.quit,"Menu.Quit");
        return (m);
    }

    /**
     * Returns a list of actions that are associated with the phase 2 tree popup menu.
     * These actions are later converted into swing menu items.
     * @param x The Project Tied Actions
     * @return The ArrayList.
     */
    protected ArrayList<Action> givePhase2TreePopupMenuItemList(OTActions.ProjectTied x)
    {
        // List order is menu order, and null entries split the groups. Unlike the Edit menu, this
        // list also has the optical camera spec and representative-target actions.
        ArrayList<Action> list = new ArrayList<Action>();
                    
        list.add(x.cut);
        list.add(x.copy);
        list.add(x.paste);

        list.add(null);
        list.add(x.addPhase2ScienceGoal);
        list.add(x.runPhaseIIGeneratorBatch);
        // observatory setup science goals
        list.add(null);
        list.add(x.addOpticalPointingScienceGoal);
        list.add(x.addRadiometricPointing);
        list.add(x.addBaselineCalibrationGoal);
        list.add(x.addCalibratorSurveyGoal);
        list.add(x.addHolographySetup);
        
        list.add(x.generateSBs);              
            
        list.add(x.rename);  
        list.add(x.addObsUnitSet);
        list.add(x.addSchedblock);
        list.add(null);
        list.add(x.addObservingGroup);
        list.add(x.addTarget);
        list.add(x.addFieldSource);
        list.add(x.addBLSpectralSpec);
        list.add(x.addACASpectralSpec);
        list.add(x.addSquareLawSpectralSpec);
        list.add(x.addOpticalCameraSpec);
        list.add(x.addScienceParameters);
        list.add(x.addPhaseCalParameters);
        list.add(x.addPointingCalParameters);
        list.add(x.addAmplitudeCalParameters);
        list.add(x.addPolarizationCalParameters);
        list.add(x.addFocusCalParameters);
        list.add(x.addAtmosphericCalParameters);
        list.add(x.addDelayCalParameters);
        list.add(x.addCheckSourceCalParameters);
        list.add(x.addSidebandRatioCalParameters);
        list.add(x.addBandpassCalParameters);
        list.add(x.addOpticalPointingParameters);
        list.add(x.addRadiometricPointingParameters);
        list.add(x.addHolographyParameters);
        
        list.add(null);                              
        list.add(x.attachComponents);
        list.add(x.setRepresentativeTarget);
                            
            list.add(null);                    
        list.add(x.expandNodes);            
        list.add(x.collapseNodes);
        list.add(x.findPreviousSimilarNodeInProjectTree);
        list.add(x.findNextSimilarNodeInProjectTree);
            list.add(null);  
            list.add(x.delete);
            list.add(x.csvSuspend);
            list.add(x.csvResume);
            list.add(x.repair);
            list.add(x.terminate);
                    
            return (list);

    }
        
    /**
     * Returns a list of actions that are associated with the phase 1 tree popup menu.
     * These actions are later converted into swing menu items.
     * @param x The Project Tied Actions
     * @return The ArrayList.
     */
    protected ArrayList<Action> givePhase1TreePopupMenuItemList(OTActions.ProjectTied x)
    {
        // A shorter popup for the Phase 1 tree: clipboard, science goal and proposal tools,
        // rename, tree navigation and delete.
        ArrayList<Action> list = new ArrayList<Action>();
        list.add(x.cut);
        list.add(x.copy);
        list.add(x.paste);
        list.add(null);
        list.add(x.addPhaseIScienceGoal);
        list.add(x.scienceGoalFeedback);
        list.add(x.generateWholePDF);
        list.add(x.runProjectSummaryDisplay);                          
        list.add(x.rename);   
        list.add(null);
        list.add(x.expandNodes);            
        list.add(x.collapseNodes);
        list.add(x.findPreviousSimilarNodeInProjectTree);
        list.add(x.findNextSimilarNodeInProjectTree);
        list.add(null);                        
        list.add(x.delete);
        return (list);
    }
    
    class LoggingPanel extends JPanel
    {
        JLabel   label;
        JTextArea text;

        LoggingPanel()
        {
            super();
            setLayout(new BorderLayout());
            setOpaque(true);
            // Takes its background from a new JEditorPane, so the panel matches text areas in the
            // current look and feel.
            setBackground(new JEditorPane().getBackground());
            label=new JLabel("This window shows application warnings and errors. The full log is in file 'ot.log'");
            text=new JTextArea();
            add(label,BorderLayout.NORTH);
            add(text,BorderLayout.CENTER);
        }
        
        
        public void addMessage(String msg)
        {
        	// Appended exactly as given, with no newline added, so callers must include their own
        	// line breaks.
        	text.append(msg);
        	validate();
        }
    }//class logging panel
        
    
    /** Show text and other problem issue. */
    class Problems extends JPanel {
    	/**
    	 * Replaced by setModel(); the first instance is an empty model made in the constructor.
    	 */
    	private ProblemTableModel model;
    	private ProblemTableSelectionModel selectionModel;
        private Table table;
        private JLabel lblStatus;

        Problems() {
            super();
            setLayout(new BorderLayout());
            setOpaque(true);
            setBackground(new JEditorPane().getBackground());
            lblStatus=new JLabel(" ");
            add(lblStatus,BorderLayout.NORTH);
           
            model = new ProblemTableModel();
            // Starts with an empty model. setModel() later installs the real one along with the
            // sorter, selection model and renderers.
            table = new Table(model);
            table.getTableHeader().setReorderingAllowed(false);
            add(giveScrollPane(table), BorderLayout.CENTER);
        }
        
        /** A testing method. Only for developers. */
        void addExamples() {
        	// Fills the current model with repeated sample warnings and errors, some with HTML
        	// markup, to try the renderers.
        	SchedBlock sb = SchedBlock.createSchedBlock();
        	String a = "Reduce the number of target areas in the scheduling block - perhaps creating a new scheduling block for some of them.";
            model.add(DefaultProblem.createWarning("Too many target areas.", a, sb));
            model.add(DefaultProblem.createError("Parameter warp is out of range.","Decrease parameter to avoid warp core implosion", null));
            model.add(DefaultProblem.createWarning("Too many target areas.", a, sb));
            model.add(DefaultProblem.createError("Parameter <em>warp</em> is out of range.","Decrease parameter to avoid <font color=red>warp core implosion!</font>", null));
            model.add(DefaultProblem.createWarning("Too many target areas.", a, sb));
            model.add(DefaultProblem.createError("Parameter warp is out of range.","Decrease parameter to avoid warp core implosion", null));
            model.add(DefaultProblem.createWarning("Too many target areas.", a, sb));
            model.add(DefaultProblem.createError("Parameter warp is out of range.","Decrease parameter to avoid warp core implosion", null));
        }

		/**
		 * Moves the status listener from the old model to the new one, so only one model drives
		 * the text, then rebuilds the sorter and selection model for m. The renderers and widths
		 * are set afterwards, because replacing the model rebuilds the columns. The columns " ",
		 * "Description" and "Suggestion" must exist, or getColumn throws IllegalArgumentException.
		 */
		void setModel(ProblemTableModel m) {
			if (model!=null) model.removeProblemListListener(titleMaker);
			model = m;
			table.setModel(model);
			table.setRowSorter(new TableRowSorter<ProblemTableModel>(model));
			selectionModel = new ProblemTableSelectionModel(model);
			table.setSelectionModel(selectionModel);
			model.addProblemListListener(titleMaker);
			// The status stays blank until the new model reports its first add or remove.
			setStatusText(" ");
			table.setDefaultRenderer(String.class, htmlRenderer);
			table.getColumn(" ").setCellRenderer(severityRenderer);
			table.getColumn(" ").setMaxWidth(25);
			table.getColumn("Description").setPreferredWidth(90);
			table.getColumn("Suggestion").setPreferredWidth(190);
		}
        
        private ProblemListListener titleMaker = new ProblemListListener() {
        	public void problemListChanged(ProblemListEvent e) {
        		// event types for a problem being added or removed
    			if (e.getType()==ProblemListEvent.INTERVAL_ADDED || e.getType()==ProblemListEvent.INTERVAL_REMOVED) {
    				// Recounts on each add or remove. For example, 1 error and 3 warnings gives "1
    				// error, 3 warnings : double-click on each row to be taken to the problem".
    				// With neither, it reads "0 errors, 0 warnings" with no hint. Info and success
    				// problems are not counted.
    				StringBuilder sb = new StringBuilder();
    				int e_cnt=0, w_cnt=0;
    				for (int i=0; i<model.getSize(); i++) {
    					Problem p = model.getProblemAt(i);
    					if (p.isError()) e_cnt++;
    					else if (p.isWarning()) w_cnt++;
    				}
    				sb.append(e_cnt).append(" error");
    				if (e_cnt!=1) sb.append('s');
    				sb.append(", ");
    				sb.append(w_cnt).append(" warning");
    				if (w_cnt!=1) sb.append('s');
    				if (w_cnt>0 || e_cnt>0) sb.append(" : double-click on each row to be taken to the problem");
    				setStatusText(sb.toString());
    			}
         	}
        };
        
        public void setStatusText(String msg) { lblStatus.setText(msg); }
        
        /** Get problem from view (not model) index. */
        public Problem get(int i) {
        	// The row sorter can reorder rows, so a view index must be converted first; after
        	// sorting, screen row 0 might be model row 4.
        	int modelIdx = table.convertRowIndexToModel(i);
        	return model.getProblemAt(modelIdx);
        }
        
        public void addTableActionListener(ActionListener l) { table.addActionListener(l); }
        public void removeTableActionListener(ActionListener l) { table.removeActionListener(l); }
        
        /** Return the index after the current one in the list (move down or up; wrap around). */
        public int nextIndexInCycle(boolean down) { return selectionModel.nextIndexInCycle(down); }
        
        /** Set row view (not model) index in the table. */
        public void setSelectedIndex(int i) { selectionModel.setSelectionInterval(i,i); }

        /** Trigger the problem's {@link ActionListener}, by index (view). */
        public void doAction(int idx) { table.doAction(idx); }
        
        /** Call table.scrollRectToVisble();    Expects view index. */
        public void scrollTo(int viewIdx) {
        	// Uses the rectangle of column 0, spacing included, which is enough to bring the row
        	// into view.
        	Rectangle r = table.getCellRect(viewIdx,0,true);
        	table.scrollRectToVisible(r);
        }
        
        //================================================================================================
        // RENDERERS
        //================================================================================================
        
        TableCellRenderer plainRenderer = new DefaultTableCellRenderer() {
        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) { 
        		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row , column);
        		((JComponent)c).setToolTipText(String.valueOf(value));
        		return c;
        	}
        };
        
        TableCellRenderer htmlRenderer = new DefaultTableCellRenderer() {
        	// One buffer is reused for every cell; table rendering runs on the event thread.
        	StringBuilder buffy = new StringBuilder(2048);
        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) { 
        		buffy.setLength(0);
        		// Wrapping in html lets markup inside descriptions and suggestions render, and the
        		// tooltip shows the same HTML.
        		buffy.append("<html>").append(String.valueOf(value)).append("</html>");
        		String s = buffy.toString();
        		Component c = super.getTableCellRendererComponent(table, s, isSelected, hasFocus, row , column);
        		((JComponent)c).setToolTipText(s);
        		return c;
        	}
        };
        
        TableCellRenderer severityRenderer = new DefaultTableCellRenderer() {
        	// The severity captions come from sample problems, so comparisons match exactly what
        	// DefaultProblem produces without hard-coding the text.
        	final String errorCaption=DefaultProblem.createError(null, null, null).getSeverity();
        	final String warningCaption=DefaultProblem.createWarning(null, null, null).getSeverity();
        	final String successCaption=DefaultProblem.createSuccess(null, null, null).getSeverity();
        	final String infoCaption=DefaultProblem.createInfo(null, null, null).getSeverity();
        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        		Icon icon=null;
        		String val = String.valueOf(value);
        		if (val.equals(errorCaption)) icon = Icons.error;
        		else if (val.equals(warningCaption)) icon = Icons.warning;
        		else if (val.equals(infoCaption)) icon = Icons.info;
        		else if (val.equals(successCaption)) icon = Icons.okay;
        		// The cell text is blanked so only the icon shows. An unknown severity gets no
        		// icon, but its tooltip still shows the text.
        		super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        		setIcon(icon);
        		setToolTipText(val);
        		return this;
        	}
        };
    }

    
    
    // Listens to a ProblemListModel and, each time a validation finishes, turns the whole list
    // into an information message on the GUI.
    class ProblemPrinter implements ProblemListListener {
    	private ProblemListModel model;
    	private ObservingToolGui gui;
    	
    	/** @param g {@link ObservingToolGui} to write results to. */ 
    	ProblemPrinter(ObservingToolGui g) {
    		gui = g;
    	}
    	
    	void setModel(ProblemListModel m)
    	{
    		// Unregisters from the previous model, so one printer never reports for two models.
    		if (model!=null) model.removeProblemListListener(this);
    		model = m;
    		this.model.addProblemListListener(this);
    	}
    	
    	public void problemListChanged(ProblemListEvent event)
		{    		
    		// only react on the event type for a finished validation
    		if (event.getType()!=ProblemListEvent.INTERVAL_FINISH)
    			return;
    		// Header and body are built together in one pass over the model, then passed to the
    		// GUI as title and details.
    		StringBuffer h = new StringBuffer();
    		StringBuffer b = new StringBuffer();
    		compileResults(h,b);
    		gui.addInformationMessage(h.toString(), b.toString());

    	}
    	
    	/**
    	 * Each problem becomes three table rows: severity and location, then the description, then
    	 * the suggestion, both indented with six non-breaking spaces. A null resource is named
    	 * "the project", a BusinessObject uses its name or default, and anything else uses its
    	 * string form.
    	 */
    	private void compileResults(StringBuffer header, StringBuffer body) {
    		int warningCount=0;
    		int errorCount=0;
    		body.append("<table>");
    		for (int i=0; i<model.getSize(); i++) {
    			Problem p = model.getProblemAt(i);
    			if      (p.isError())   errorCount++;
    			else if (p.isWarning()) warningCount++;
    			body.append("<tr><td rowspan=1 valign=top>");    			
    			body.append(p.getSeverity());
    			body.append(" in ");
    			String name = String.valueOf(p.getResource() == null ? "the project" : p.getResource());
    			if (p.getResource() instanceof BusinessObject) {
    				name = ((BusinessObject) p.getResource()).getNameOrDefault();
    			}
    			body.append(name);
    			body.append("</td></tr>");
    			body.append("<tr><td>");
    			body.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    			body.append(p.getDescription());
    			body.append("</td></tr>");
    			body.append("<tr><td>");
    			body.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
    			body.append(p.getSuggestion());
    			body.append("</td></tr>");
    		}
    		body.append("</table>");
    		// The header starts with the current date and time.
    		header.append(Convert.convertToDateTime(new java.util.Date()));
    		header.append("&nbsp; Project ");
    		// Any error makes the result FAILED; warnings alone still give PASSED. With 2 errors
    		// and 1 warning the header reads "<time>&nbsp; Project FAILED validation with 2 errors
    		// and 1 warning".
    		if (errorCount>0) header.append("FAILED"); else header.append("PASSED");
    		header.append(" validation with ");
    		header.append(errorCount);
    		header.append(" error");
    		if (errorCount!=1) header.append('s');
    		header.append(" and ");
    		header.append(warningCount);
    		header.append(" warning");
    		if (warningCount!=1) header.append('s');
    		// The Phase-2 alert that P2GAlerter stored on the project at the end of the validation.
    		ObsProject project = gui.getActiveProject();
    		// When there is no active project, neither the alert line nor the no-alert line is
    		// added.
    		if (project != null && project.getP2gAttention()) {
    			header.append("<br>Needs the Phase 2 group's attention: ").append(project.getP2gAttentionReasons());
    		} else if (project != null) {
    			header.append("<br>No Phase 2 group alert");
    		}
    	}
    	
    }
    
    class Information extends JPanel {
    	Box box;
    	Information() {
    		super();
    		setLayout(new BorderLayout());
    		setOpaque(true);
    		setBackground(new JEditorPane().getBackground());
    		// Kept in the north area, so the messages stack at their preferred heights instead of
    		// stretching to fill the panel.
    		box = new Box(BoxLayout.Y_AXIS);
    		add(box,BorderLayout.NORTH);
    	}
    	
    	 public void addMessage(String t,String v) {
    		 // Each message is a new FoldTextPane that starts folded; validate() lays the box out
    		 // again.
    		 box.add(new FoldTextPane(t,v));
    		 validate();
    	 }
    	
    }
    
    // Read-only HTML pane that shows a message title with a link that unfolds the details below
    // it, and a second link that folds them back.
    class FoldTextPane extends JEditorPane implements HyperlinkListener
{
    protected String   collapseHandle;    
    protected String   expandHandle;
    protected String   messageDescription;
    protected String   messageTitle;
        
    public FoldTextPane(String mt, String m)
    {
        super();
        messageTitle=mt;
        messageDescription=m;
        expandHandle="<a href='file://expand'><em>(click for details)</em></a>";
        collapseHandle="<a href='file://collapse'><em>(hide details)</em></a>";
        // The pane must be read-only, because JEditorPane fires hyperlink events only when it is
        // not editable.
        setEditable(false);        
        this.setContentType("text/html");
        this.addHyperlinkListener(this);
        showShortDescription();
    }

        

    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        if(e.getEventType()!=HyperlinkEvent.EventType.ACTIVATED)
        {
            return;
        }

        String a=e.getURL().toString().substring(7);
        if("expand".equals(a))
        {
            showLongDescription();
        }

        if("collapse".equals(a))
        {
            showShortDescription();
        }

    }

    public void showLongDescription()
    {
        // Title and description are put in as HTML without escaping, so markup in them renders.
        setText(messageTitle+"&nbsp;&nbsp;"+collapseHandle+"<br>"+messageDescription);
    }

    public void showShortDescription()
    {
        setText(messageTitle+"&nbsp;&nbsp;"+expandHandle);
    }        
}

    
/** The sky image around the target of the selected science goal, target or field source, shown while this view is showing. */
class SpatialVisualEditor extends JPanel implements alma.obsprep.guiutil.events.EventReceiver {
    /**
     * Placeholder picture shown when the selection has no target.
     */
    private final JLabel icon = new JLabel(Icons.getIcon("SpatialVisualEditor"));
    /**
     * Last business object selected in the project tree, kept while the view is hidden so it can
     * be drawn when the view appears.
     */
    private Object selected = null;

    SpatialVisualEditor() {
        super();
        setLayout(new BorderLayout());
        add(icon);
        alma.obsprep.guiutil.events.EventManager.subscribeByType(alma.obsprep.guiutil.events.EventTypes.NODESELECTED, this);
        // When the panel starts showing, it draws the latest selection. Selections made while it
        // was hidden are therefore not lost, and no image is fetched for a view nobody sees.
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) show(selected);
        });
    }

    public void receiveEvent(alma.obsprep.guiutil.events.Event e) {
        // Expects the event source to be a ProjectTreeNode; any other source would throw
        // ClassCastException.
        selected = ((alma.obsprep.ot.project.ProjectTreeNode) e.getSource()).getBusinessObject();
        if (isShowing()) show(selected);
    }

    /** Asks the image server for the target's image; its centre, pointings and rectangle are drawn when it arrives. */
    void show(Object bo) {
        // Removes the previous image panel; each selection gets a new display panel and a new
        // model.
        removeAll();
        alma.obsprep.bo.obsproject.TargetParameters t = alma.obsprep.ot.editors.spatialvisual.ScienceGoalSpatialVisualModel.targetOf(bo);
        // A selection with no target just shows the placeholder picture again.
        if (t == null) {
            add(icon);
        } else {
            alma.obsprep.ot.editors.spatialvisual.ScienceGoalSpatialVisualModel model = new alma.obsprep.ot.editors.spatialvisual.ScienceGoalSpatialVisualModel(t);
            alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel panel = new alma.obsprep.guiutil.jsky.navigator.AlmaNavigatorImageDisplayPanel(model, false);
            jsky.coords.CoordinateConverter cc = panel.getImageDisplay().getCoordinateConverter();
            // Image-to-world conversion goes through the display's own converter, which changes
            // the given point in place; the point is then returned.
            model.getVisualModelHelper().getCenterMapperModel().setImageToWorldConverter(p -> {
                cc.imageToWorldCoords(p, false);
                return p;
            });
            // Each time the image display changes, the model is published and the panel is
            // re-centred before the image setup is finished.
            panel.getImageDisplay().addChangeListener(e -> {
                model.publish();
                panel.defaultCenter();
                panel.finishImageSet();
            });
            add(panel);
            // Asks for the image; drawing happens in the change listener above once the image
            // arrives.
            panel.imageQuery(t.getSpatialVisualParameters());
        }
        // Needed after removeAll and add, so the new child is laid out and drawn.
        revalidate();
        repaint();
    }
}



/** Custom JPanel class which is needed to  
 * realize the correct viewport size (to activate horiz. scrolling).
 */
class CombinedEditorsPanel
        extends JPanel
        implements Scrollable
{
    public CombinedEditorsPanel()
    {
        super();
    }

    public CombinedEditorsPanel(LayoutManager l)
    {
        // Lets callers set the layout directly; giveCombinedEditorsPanel uses the no-argument form
        // and sets a BoxLayout afterwards.
        super(l);
    }

    public int getScrollableUnitIncrement(Rectangle r, int a, int o)
    {
        // Scrolls 15 pixels per arrow click in either direction.
        return 15;
    }

    public int getScrollableBlockIncrement(Rectangle r, int a, int o)
    {
        // Scrolls 100 pixels per page step, whatever the visible size.
        return 100;
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        // Asks for a viewport the size of the whole panel; the scroll pane may still make it
        // smaller.
        return getPreferredSize();
    }

    public boolean getScrollableTracksViewportHeight()
    {
        // Not following the viewport's height lets the panel be taller than the view and scroll
        // vertically.
        return false;
    }

    public boolean getScrollableTracksViewportWidth()
    {
        // Not following the viewport's width lets the panel be wider than the view, which is what
        // makes horizontal scrolling possible.
        return false;
    }
    
   
}

/**
 * This class displays a list of recent files in a JFileChooser accessory
 * @see javax.swing.JFileChooser#setAccessory
 */
public class RecentFileList extends JPanel 
{
    /**
     * Shows the files of listModel with their system icons; only one can be selected at a time.
     */
    private final JList<File> list;
    private final FileListModel listModel;
    private final JFileChooser fileChooser;

    public FileListModel getListModel()
	{
    	return listModel;
	}

	/**
	 * Holds the chooser it belongs to, so clicks and selections in the list can pass the file to
	 * that chooser.
	 */
	public RecentFileList(JFileChooser fileChooser) 
    {
        this.fileChooser = fileChooser;
        listModel = new FileListModel();
        list = new JList<File>(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new FileListCellRenderer());

        setLayout(new BorderLayout());
        add(new JScrollPane(list));

        MouseAdapter mouseAdapter = new MouseAdapter() 
        {
            @Override
            public void mouseClicked(MouseEvent e) 
            {
                // A single click puts the file into the chooser. A double click also approves it,
                // which fires the chooser's approve listeners, and these then move the file to the
                // top. Files deleted since the list was built are ignored.
                File f = null;
                try 
                {
                    f = list.getSelectedValue();
                    if (f != null && f.exists()) 
                    {
                        fileChooser.setSelectedFile(f);
                        if (e.getClickCount() == 2) 
                        {
                            fileChooser.approveSelection();
                        }
                    }
                } 
                catch (IndexOutOfBoundsException ex) 
                {
                    // do nothing
                }
            }
        };
        list.addMouseListener(mouseAdapter);

        ListSelectionListener lsl = new ListSelectionListener() 
        {
            @Override
            public void valueChanged(ListSelectionEvent e) 
            {
                // Waits until the selection settles, so arrow-key moves and programmatic
                // selections also update the chooser once per change.
                if (!e.getValueIsAdjusting()) 
                {
                    File f = null;
                    try 
                    {
                        f = list.getSelectedValue();
                        if (f != null && f.exists()) 
                        {
                            fileChooser.setSelectedFile(f);
                        }
                    } 
                    catch (IndexOutOfBoundsException ex) 
                    {
                        // do nothing
                    }
                }
            }
        };
        list.addListSelectionListener(lsl);
    }

    public void clearList() {
        listModel.clear();
    }

    public void add(File f) 
    {
        // The selection change that follows also sets the chooser's file, through the listener
        // above, if the file still exists.
        listModel.add(f);
        list.setSelectedIndex(0);
    }

    public class FileListModel extends AbstractListModel<File> 
    {
        private List<File> files = new ArrayList<File>();

        /**
         * Works as move-to-front: an equal File is removed first, so no path appears twice. For
         * example, [b, a] plus a gives [a, b]. Equality is File.equals, which compares the paths
         * as written.
         */
        public void add(File f) 
        {
            if (files.contains(f))
            {
                files.remove(f);
            }
            if (files.isEmpty()) 
            {
                files.add(f);
            } 
            else 
            {
                files.add(0, f);
            }
            fireIntervalAdded(this, 0, 0);
        }

        public void clear() 
        {
            // When the list is already empty, nothing is cleared and no event is fired.
            int last = files.size()-1;
            if (last >= 0) 
            {
                files.clear();
                // One event covers every removed row, from 0 to the old last index.
                fireIntervalRemoved(this, 0, last);
            }
        }

        @Override
        public int getSize() { return files.size(); }

        @Override
        public File getElementAt(int index) { return files.get(index); }
    }

    public class FileListCellRenderer extends DefaultListCellRenderer 
    {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) 
        {
            // Sets the default colours and selection look first, then replaces text and icon for
            // File values.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof File) 
            {
                File f = (File) value;
                // File values show their system icon and bare name, with the parent folder as
                // tooltip. Any other value keeps the default rendering.
                setIcon(FileSystemView.getFileSystemView().getSystemIcon(f));
                setToolTipText(f.getParent());
                setText(f.getName());
            }
            return this;
        }
    }
}

    
}

/*
 * Builds the single Swing panel whose controls drive the record filters of a FilteredCatalogue of
 * spectral lines. controlCatalogue attaches one matcher editor per control: transition text,
 * upper-state energy, environment flags, the sideband filter for unobservable lines, and the
 * minimum and maximum frequency editors. The transition text runs in starts-with mode until it
 * holds a usable asterisk wildcard. The document listener switches it into regular-expression mode
 * and the document filter switches it back out. The band slider, frequency slider and spinners
 * stay in step through two-way bindings, and the shared Velocity object is updated in place so
 * every holder sees the same values. Public setters that move controls defer their work to the
 * Swing event thread.
 */
package alma.obsprep.services.experts.spectralline.gui;

import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.ot.gui.resources.Icons;
import alma.obsprep.ot.gui.toplevel.GuiFactory;
import alma.obsprep.ot.gui.widgets.RangeSlider;
import alma.obsprep.services.experts.spectralline.SpectralLine;
import alma.obsprep.services.experts.spectralline.SpectralLineCatalogue;
import alma.obsprep.services.experts.spectralline.gui.filters.FlagsMatcherEditor;
import alma.obsprep.services.experts.spectralline.gui.filters.MaximumFrequencyMatcherEditor;
import alma.obsprep.services.experts.spectralline.gui.filters.MaximumUpperStateEnergyMatcherEditor;
import alma.obsprep.services.experts.spectralline.gui.filters.MinimumFrequencyMatcherEditor;
import alma.obsprep.services.experts.spectralline.gui.filters.SidebandMatcherEditor;
import alma.valuetypes.Frequency;
import alma.valuetypes.Velocity;

import ca.odell.glazedlists.matchers.MatcherEditor;
import ca.odell.glazedlists.matchers.TextMatcherEditor;
import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.accessibility.Accessible;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.View;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;

/**
 * Singleton class for FilteredCatalogueControls form. The GUI is configured to control a single FilteredCatalogue
 * referenced via the controlCatalogue() method.
 *
 */
public class FilteredCatalogueControlPanel extends JPanel implements NonObservableLinesFilterMethodInterface {

    private static final long serialVersionUID = -2396569356718146246L;
    /**
     * Upper end of the labelled energy scale; slider values between this and the snap threshold
     * are pulled back to it.
     */
    public final static int UPPER_STATE_ENERGY_MAX = 100;

    /**
     * Slider position labelled with the infinity sign, 110 here. It is both the slider maximum and
     * its starting and reset value.
     */
    public final static int UPPER_STATE_ENERGY_INF = UPPER_STATE_ENERGY_MAX+10;

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static FilteredCatalogueControlPanel instance;

    /**
     * Search dialog from the last click on the online search button; reused while it is still
     * displayable, otherwise replaced by a new one.
     */
    private SearchDialog dialog = null;

    /**
     * Characters that convertToRegex escapes, wrapped by Pattern.quote so they can sit literally
     * inside a character class.
     */
    private final String metacharacters  = Pattern.quote("([{\\^-$|]})?+.");

    /**
     * Shared with the sideband editor, both frequency editors and every SearchDialog created here.
     * Field initialisers run in textual order, so this must stay above those editors or they would
     * receive null.
     */
    private Velocity velocity = Velocity.createVelocity();


    /**
     * Lazy creation followed by reset gives the first caller a panel already set to the default
     * filter values; later calls return the same panel unchanged.
     */
    public static FilteredCatalogueControlPanel getInstance() {
        if (instance == null) {
            instance = new FilteredCatalogueControlPanel();
            instance.reset();
        }
        return instance;
    }

    /**
     * Copies centre velocity, Doppler type and reference system into the shared object instead of
     * replacing it, so the editors and dialogs built with it see the new values. A null argument
     * leaves everything as it was.
     */
    public void setVelocity(Velocity velocity_) {
        if (velocity_ != null) {
            velocity.getCenterVelocity().setContentAndUnit(velocity_.getCenterVelocity());
            velocity.setDopplerCalcType(velocity_.getDopplerCalcType());
            velocity.setReferenceSystem(velocity_.getReferenceSystem());
        }
    }

    /**
     * Mode used whenever the filter text has no valid wildcard, and the mode the document filter
     * falls back to.
     */
    private final int nonRegexMode = TextMatcherEditor.STARTS_WITH;

    /**
     * Starts out matching transition titles only; setFilterMatcher swaps the filterator when the
     * description checkbox changes.
     */
    private final TextMatcherEditor<SpectralLine> filterMatcher =
            new TextMatcherEditor<>(new alma.obsprep.services.experts.spectralline.gui.filters.TransitionTitleFilterator());

    /**
     * Receives this panel as its filter-method interface, so it can query getSSP and getFilterType
     * while filtering.
     */
    private final SidebandMatcherEditor autofilterMatcherEditor = new SidebandMatcherEditor(velocity, this);

    /**
     * Holds the four two-way bindings between band slider, spinners and frequency slider; bind()
     * at the end of initComponents activates them.
     */
    private final BindingGroup bindingGroup = new BindingGroup();
    private final JTextField speciesFilterTextField = new JTextField();
    private final JCheckBox searchDescriptionCheckBox = new JCheckBox();
    private final RangeSlider almaBandRangeSlider = new RangeSlider();
    private final RangeSlider frequencyRangeSlider = new RangeSlider();
    private final JSpinner maxFrequencySpinner = new JSpinner();
    private final JSpinner minFrequencySpinner = new JSpinner();
    /**
     * Range 0 to 110 and starts at 110, the infinity position, so no energy limit applies at
     * first.
     */
    private final JSlider upperStateEnergySlider = new JSlider(0, UPPER_STATE_ENERGY_INF, UPPER_STATE_ENERGY_INF);
    /**
     * Entries come from the flags editor's own filter list, so the combo and FlagsMatcherEditor
     * agree on the values offered.
     */
    private final JComboBox environmentComboBox = new JComboBox(new DefaultComboBoxModel(FlagsMatcherEditor.Filter.ALL_FILTERS_ARRAY));
    private final JButton searchOnlineServerButton = new JButton();
    private final JButton resetFiltersButton = new JButton();
    private final JCheckBox hideNonObservableLinesCheckBox = new JCheckBox("Hide unobservable lines", false);
    private final JLabel autoFilterActive = new JLabel("Filtering unobservable lines");
    private final JButton loadButton = new JButton();
    private final JLabel almaBandLabel = new JLabel();
    private final JLabel frequencyTitle = new JLabel();
    private final JLabel maxFrequencyLabel = new JLabel();
    private final JLabel minFrequencyLabel = new JLabel();
    /**
     * Both frequency editors read their spinner and the shared velocity. They are never added in
     * controlCatalogue; setAutoFilterControlsActive adds or removes them from the catalogue.
     */
    private final MinimumFrequencyMatcherEditor minFreqMatcher = new MinimumFrequencyMatcherEditor(minFrequencySpinner,
            velocity);
    private final MaximumFrequencyMatcherEditor maxFreqMatcher = new MaximumFrequencyMatcherEditor(maxFrequencySpinner,
            velocity);

    /**
     * Null until controlCatalogue runs; setAutoFilterControlsActive checks for that before
     * touching matcher editors.
     */
    private FilteredCatalogue catalogue;

    // interface for spectral line picker
    private SpectralLineSelectorInterface spectralLineSelector = null;
    /**
     * Its runtime class decides the result of getFilterType, so it must be set through
     * setSpectralLinePicker before that is called.
     */
    private LineSelectorDialog lineSelectorDialog;

    private Optional<SpectralSetupParameters> ssp;

    /**
     * Private, so getInstance is the only way to get the panel. doClick, unlike setSelected, fires
     * the action listener added in initComponents, which makes the matcher include descriptions
     * from the start.
     */
    private FilteredCatalogueControlPanel() {
        initComponents();

        if(!searchDescriptionCheckBox.isSelected())
            searchDescriptionCheckBox.doClick();
    }

    /**
     * Runs before each edit lands in the transition field's document. It works out the text that
     * will result and leaves regular-expression mode when that text no longer contains an asterisk
     * or no longer compiles. The document listener only ever switches into that mode, so leaving
     * it must happen here. Doing it before the super call means the listener, fired by that call,
     * already sees the starts-with mode.
     */
    class RegexDocumentFilter extends DocumentFilter {

        @Override
        public void remove(FilterBypass fb, int offset, int length)
                throws BadLocationException {
            // An AbstractDocument keeps its end position one past the content length, so
            // subtracting one gives the length of the text itself.
            int len = fb.getDocument().getEndPosition().getOffset() - 1;
            String text = fb.getDocument().getText(fb.getDocument().getStartPosition().getOffset(), len);
            String sub1 = text.substring(0, offset);
            String sub2 = text.substring(offset + length, text.length());
            String result = sub1 + sub2;

            // Example: the text is "CO*" in regex mode and the asterisk at offset 2 is removed.
            // The result "CO" has no asterisk, so the mode drops to starts-with before the removal
            // happens.
            if((filterMatcher.getMode() == TextMatcherEditor.REGULAR_EXPRESSION)
                    && (
                    !isRegex(result) ||
                            (isRegex(result) && !isValidRegex(convertToRegex(result)))
            )
                    ) {
                filterMatcher.setMode(nonRegexMode);
            }
            super.remove(fb, offset, length);

        }

        /**
         * Same check as remove, applied to the text after insertion. Inserting "*" into "CO" gives
         * "CO*", which stays in regex mode only if that mode was already on. Switching on is left
         * to the document listener.
         */
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
            int len = fb.getDocument().getEndPosition().getOffset() - 1;
            String text = fb.getDocument().getText(fb.getDocument().getStartPosition().getOffset(), len);

            // The inserted string goes between the prefix before offset and the untouched rest.
            String sub1 = text.substring(0, offset);
            sub1 = sub1 + string;
            String result = sub1 + text.substring(offset);

            if((filterMatcher.getMode() == TextMatcherEditor.REGULAR_EXPRESSION)
                    && (
                    !isRegex(result) ||
                            (isRegex(result) && !isValidRegex(convertToRegex(result)))
            )
                    ) {
                filterMatcher.setMode(nonRegexMode);
            }
            super.insertString(fb, offset, string, attr);

        }

        /**
         * A replace both removes length characters and inserts string. JTextField.setText goes
         * through this path, so it is also what the forced update in controlCatalogue and
         * setFilter use.
         */
        @Override
        public void replace(FilterBypass fb, int offset, int length, String string,
                            AttributeSet attrs) throws BadLocationException {
            int len = fb.getDocument().getEndPosition().getOffset() - 1;
            String text = fb.getDocument().getText(fb.getDocument().getStartPosition().getOffset(), len);
            // The resulting text is the prefix, then the new string, then everything after the
            // replaced span.
            String sub1 = text.substring(0, offset);
            sub1 = sub1 + string;
            String result = sub1 + text.substring(offset+length);

            if((filterMatcher.getMode() == TextMatcherEditor.REGULAR_EXPRESSION)
                    && (
                    !isRegex(result) ||
                            (isRegex(result) && !isValidRegex(convertToRegex(result)))
            )
                    ) {
                filterMatcher.setMode(nonRegexMode);
            }
            super.replace(fb, offset, length, string, attrs);

        }
    }

    /**
     * Compiling is the test; only PatternSyntaxException counts as invalid.
     */
    private boolean isValidRegex(String regex) {
        try {
            Pattern.compile(regex);
            return true;
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /**
     * Any asterisk marks the text as a wildcard pattern; no other character switches to regex
     * handling.
     */
    private boolean isRegex(final String pattern) {
        return pattern.contains("*");
    }

    /**
     * Escapes each listed metacharacter with a backslash, turns every asterisk into ".*", prefixes
     * case-insensitive matching and appends ".*" so any text may follow. Example: "CO*2-1*" has
     * its hyphen escaped to give "CO*2\-1*", then "CO.*2\-1.*", and finally "(?i)CO.*2\-1.*.*".
     */
    private String convertToRegex(String pattern) {
        return "(?i)" + pattern.replaceAll("([" + metacharacters + "])", "\\\\$1").replaceAll("\\*", "\\.\\*") + ".*";
    }

    /**
     * The matcher takes an array of terms; here it is always a single term, converted only while
     * regex mode is on.
     */
    private String[] getFilterInput(String pattern) {
        if (filterMatcher.getMode() == TextMatcherEditor.REGULAR_EXPRESSION)
            return new String[] {convertToRegex(pattern)};
        else
            return new String[] {pattern};
    }


    /**
     * Picks what the text is compared against: title and description when the checkbox is ticked,
     * title alone otherwise.
     */
    private void setFilterMatcher() {
        if (searchDescriptionCheckBox.isSelected())
            filterMatcher.setFilterator(new alma.obsprep.services.experts.spectralline.gui.filters.TransitionTitleAndDescriptionFilterator());
        else
            filterMatcher.setFilterator(new alma.obsprep.services.experts.spectralline.gui.filters.TransitionTitleFilterator());
    }

    /**
     * Initialise event matchers on the given catalogue to allow this GUI to control the filtering of the catalogue
     * records.
     *
     * @param catalogue This catalogue will be filtered according to the user's control of this GUI
     */
    public void controlCatalogue(FilteredCatalogue catalogue) {
        // Stored first so that setAutoFilterControlsActive, triggered by the listeners below, can
        // add or remove the frequency editors on this catalogue.
        this.catalogue = catalogue;

        // set up controls

        speciesFilterTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                updateMatcherEditorFilters();
            }

            public void insertUpdate(DocumentEvent e) {
                updateMatcherEditorFilters();
            }

            public void removeUpdate(DocumentEvent e) {
                updateMatcherEditorFilters();
            }

            // Called on every document change. It switches into regex mode when the text has a
            // compiling wildcard, then hands the matcher the possibly converted text. Example:
            // typing "*ox" turns the mode on and sets "(?i).*ox.*".
            private void updateMatcherEditorFilters() {
                String input = speciesFilterTextField.getText();
                if((filterMatcher.getMode() != TextMatcherEditor.REGULAR_EXPRESSION)
                        && (isRegex(input) && isValidRegex(convertToRegex(input)))) {
                    filterMatcher.setMode(TextMatcherEditor.REGULAR_EXPRESSION);
                }
                // The mode check above must come first, because getFilterInput converts the text
                // only when regex mode is already set.
                filterMatcher.setFilterText(getFilterInput(speciesFilterTextField.getText()));
            }
        });
        // Starts in starts-with mode; the forced text update at the end switches to regex if the
        // current text warrants it.
        filterMatcher.setMode(nonRegexMode);
        setFilterMatcher();
        // The text matcher is added before the other editors; each added editor then narrows the
        // catalogue by its own control.
        catalogue.addMatcherEditor(filterMatcher);

        // Created here rather than as a field, because it needs no reference beyond the catalogue
        // and its slider.
        final MaximumUpperStateEnergyMatcherEditor energyEditor =
                new MaximumUpperStateEnergyMatcherEditor(upperStateEnergySlider);
        catalogue.addMatcherEditor(energyEditor);

        final FlagsMatcherEditor flagsEditor = new FlagsMatcherEditor(environmentComboBox);
        catalogue.addMatcherEditor(flagsEditor);

        // add the automatic filter

        // its activation removes or re-adds the user controlled frequency matcher editors
        catalogue.addMatcherEditor(autofilterMatcherEditor);
        // Whenever the sideband editor changes its matcher, the manual frequency controls are
        // disabled or re-enabled and the frequency editors swapped to match its active state.
        autofilterMatcherEditor.addMatcherEditorListener(new MatcherEditor.Listener<SpectralLine>() {
            public void changedMatcher(MatcherEditor.Event<SpectralLine> event) {
                setAutoFilterControlsActive(autofilterMatcherEditor.isActive());
            }
        });
        // Ticking the box enables the sideband editor and then applies the same control swap,
        // because the swap also depends on the checkbox state.
        hideNonObservableLinesCheckBox.addActionListener(e -> {
            autofilterMatcherEditor.setEnabled(hideNonObservableLinesCheckBox.isSelected());
            setAutoFilterControlsActive(autofilterMatcherEditor.isActive());
        });

        // Each editor's change handler is called once with a null event, the same entry point its
        // control would trigger, before the user touches anything.
        flagsEditor.actionPerformed(null);
        minFreqMatcher.stateChanged(null);
        maxFreqMatcher.stateChanged(null);
        energyEditor.stateChanged(null);

        // Both line collections start as null; registerTable and setLinesInOtherBasebands supply
        // them later.
        autofilterMatcherEditor.setLines(null);
        autofilterMatcherEditor.setLinesInOtherBasebands(null);


        // Force an event so that filter occur correctly
        speciesFilterTextField.setText(speciesFilterTextField.getText());
    }


    /**
     * Single place where the manual frequency filters and the sideband filter hand over to each
     * other.
     */
    private void setAutoFilterControlsActive(boolean active) {
        // The sideband filter counts as active only when its editor reports active and the
        // checkbox is ticked. Example: an active editor with the box unticked still leaves the
        // manual controls enabled.
        active = active && hideNonObservableLinesCheckBox.isSelected();

        Icon icon = active == true ? Icons.filterEnabled : Icons.filterDisabled;
        autoFilterActive.setEnabled(active);
        autoFilterActive.setIcon(icon);

        // While the sideband filter decides the range, the band slider, frequency slider and
        // spinners are greyed out so they cannot suggest a range that is not applied.
        almaBandLabel.setEnabled(!active);
        almaBandRangeSlider.setEnabled(!active);
        frequencyTitle.setEnabled(!active);
        frequencyRangeSlider.setEnabled(!active);
        minFrequencyLabel.setEnabled(!active);
        minFrequencySpinner.setEnabled(!active);
        maxFrequencyLabel.setEnabled(!active);
        maxFrequencySpinner.setEnabled(!active);

        // Active means the sideband editor alone bounds frequency, so the user-set min and max
        // editors leave the catalogue. Inactive puts them back in.
        if (catalogue != null) {
            if (active) {
                catalogue.removeMatcherEditor(minFreqMatcher);
                catalogue.removeMatcherEditor(maxFreqMatcher);
            } else {
                catalogue.addMatcherEditor(minFreqMatcher);
                catalogue.addMatcherEditor(maxFreqMatcher);
            }
        }
    }

    /**
     * Sets the position of the spectral band slider.
     *
     * @param low the lower bound
     * @param high the upper bound
     */
    public void setAlmaBandRange(final int low, final int high) {
        // Deferred to the Swing thread and ignored while the sideband filter is active. The slider
        // caps the lower value at the upper one, so a range above the current one sets the upper
        // value first.
        SwingUtilities.invokeLater(() -> {
            // The label's enabled flag mirrors the active sideband filter, so a band range
            // requested while it is active is ignored.
            if (autoFilterActive.isEnabled() == false) {
                // Example: the slider shows bands 3 to 5 and bands 7 to 8 are requested. Since 7
                // is above 5, the upper value goes to 8 first and the lower value to 7 after;
                // setting 7 first would be capped at 5.
                if (low > almaBandRangeSlider.getUpperValue()) {
                    almaBandRangeSlider.setUpperValue(high);
                }
                almaBandRangeSlider.setValue(low);
                almaBandRangeSlider.setUpperValue(high);
            }
        });
    }

    /**
     * Sets the position of the frequency slider and constrains the search to that frequency range.
     *
     * @param low the lower bound (in GHz)
     * @param high the upper bound (in GHz)
     */
    public void setFrequencyRange(double low, double high) {
        // Frequencies are in GHz and reach the frequency slider and band slider through the
        // bindings, so the spinners are the only controls set here.
        SwingUtilities.invokeLater(() -> {
            if (autoFilterActive.isEnabled() == false) {

                // avoiding exception (minimum bound > maximum) by choosing the corect
                // order. the way double binding is coded, it is not easy to have the
                // spinners fire atomically to set values.
                if (low > (double) maxFrequencySpinner.getValue()) {
                    maxFrequencySpinner.setValue(high);
                    minFrequencySpinner.setValue(low);
                } else {

                    minFrequencySpinner.setValue(low);
                    maxFrequencySpinner.setValue(high);
                }
            }
        });
    }

    /**
     * Sets the text of the transition filter.
     *
     * @param query the new search string
     */
    public void setFilter(final String query) {
        // Deferred to the event thread. The text then passes through the document filter and
        // listener like typed input.
        SwingUtilities.invokeLater(() -> {
            speciesFilterTextField.setText(query);
        });
    }

    /**
     * Resets the form display to the initial state.
     */

    public void reset() {
        // Band and frequency sliders follow these spinner values through the bindings.
        minFrequencySpinner.setValue(31.3);
        maxFrequencySpinner.setValue(950.0);
        // A lone asterisk is a wildcard that compiles, so once the deferred update runs the text
        // filter is in regex mode and matches any title.
        setFilter("*");
        environmentComboBox.setSelectedItem(FlagsMatcherEditor.Filter.ALL);
        // The infinity position, where the labelled scale puts no upper energy limit.
        upperStateEnergySlider.setValue(UPPER_STATE_ENERGY_INF);
        // Unticks the hide-unobservable checkbox through a click, so its action listener restores
        // the manual frequency editors.
        setHideObservableLineFilterEnabled(false);
    }

    /**
     * Builds the controls, lays them out, binds the frequency controls to each other and names the
     * components; no catalogue is touched here.
     */
    private void initComponents() {
        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Molecule/Transition filter
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final JLabel speciesFilterLabel = new JLabel();
        // The OR keeps whatever style the label font already had and adds bold.
        speciesFilterLabel.setFont(speciesFilterLabel.getFont().deriveFont(speciesFilterLabel.getFont().getStyle() | Font.BOLD));
        speciesFilterLabel.setLabelFor(speciesFilterTextField);
        speciesFilterLabel.setText("Transition Filter");

        speciesFilterTextField.setToolTipText("Enter a search term to filter the available lines. " +
                "Wildcards can be entered with an asterisk.");

        // keep the trailing character of the text field undeletable
        speciesFilterTextField.setNavigationFilter(new UndeletableSuffixNavigationFilter(0, 1, speciesFilterTextField));

        final JLabel helperLabel0 = new JLabel("e.g. CO*2-1* or *oxide*");
        helperLabel0.setFont(new Font("Helvetica", Font.ITALIC, 10));


        // The filter must be in place before the initial text below, so even that first edit
        // passes through the mode check.
        AbstractDocument document = (AbstractDocument)speciesFilterTextField.getDocument();
        document.setDocumentFilter(new RegexDocumentFilter());

        // initial text of the filter field
        speciesFilterTextField.setText(" ");

        // Changing the checkbox swaps the filterator at once, keeping the current text and mode.
        searchDescriptionCheckBox.addActionListener(ev -> setFilterMatcher());
        final JLabel searchDescriptionLabel = new JLabel();
        searchDescriptionLabel.setText("Include description");
        searchDescriptionLabel.setLabelFor(searchDescriptionCheckBox);
        searchDescriptionLabel.setToolTipText("Check to match the description in addition to the transition formula");
        searchDescriptionCheckBox.setToolTipText(searchDescriptionLabel.getToolTipText());


        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Frequency filter
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final JLabel frequencyFiltersTitle = new JLabel();
        frequencyFiltersTitle.setFont(
                frequencyFiltersTitle.getFont().deriveFont(frequencyFiltersTitle.getFont().getStyle() | Font.BOLD));
        frequencyFiltersTitle.setText("Frequency Filters");

        almaBandLabel.setFont(almaBandLabel.getFont().deriveFont(almaBandLabel.getFont().getStyle() | Font.BOLD));
        almaBandLabel.setLabelFor(almaBandRangeSlider);
        almaBandLabel.setText("ALMA Band");

        // One tick per band from 1 to 10, with snapping so both thumbs always sit on a whole band
        // number.
        almaBandRangeSlider.setMajorTickSpacing(1);
        almaBandRangeSlider.setMaximum(10);
        almaBandRangeSlider.setMinimum(1);
        almaBandRangeSlider.setPaintLabels(true);
        almaBandRangeSlider.setPaintTicks(true);
        almaBandRangeSlider.setSnapToTicks(true);
        almaBandRangeSlider.setToolTipText("Set the frequency range thresholds to an ALMA band");

        // One label per band position, looked up by Integer key when the slider paints.
        Dictionary dictionary = new Hashtable();
        dictionary.put(new Integer(1), new JLabel("1"));
        dictionary.put(new Integer(2), new JLabel("2"));
        dictionary.put(new Integer(3), new JLabel("3"));
        dictionary.put(new Integer(4), new JLabel("4"));
        dictionary.put(new Integer(5), new JLabel("5"));
        dictionary.put(new Integer(6), new JLabel("6"));
        dictionary.put(new Integer(7), new JLabel("7"));
        dictionary.put(new Integer(8), new JLabel("8"));
        dictionary.put(new Integer(9), new JLabel("9"));
        dictionary.put(new Integer(10), new JLabel("10"));

        // Every band label starts light grey.
        for (Enumeration e = dictionary.elements(); e.hasMoreElements(); ) {
            JLabel label = (JLabel)e.nextElement();
            label.setForeground(SystemColor.lightGray);
        }

        // Only bands the receiver model knows are repainted in the normal text colour, so the
        // others stay grey on the slider.
        for (ReceiverBand band : ReceiverBand.getKnownReceiverBands())
            ((JLabel)dictionary.get(band.getNumber())).setForeground(SystemColor.textText);

        almaBandRangeSlider.setLabelTable(dictionary);

        final JLabel receiverTitle = new JLabel();
        receiverTitle.setFont(receiverTitle.getFont().deriveFont(receiverTitle.getFont().getStyle() | Font.BOLD));
        receiverTitle.setText("Receiver/Back End Configuration");

        frequencyTitle.setFont(frequencyTitle.getFont().deriveFont(frequencyTitle.getFont().getStyle() | Font.BOLD));
        frequencyTitle.setLabelFor(frequencyRangeSlider);
        frequencyTitle.setText("Sky Frequency (GHz)");

        frequencyRangeSlider.setMajorTickSpacing(100);
        frequencyRangeSlider.setMaximum(1000);
        frequencyRangeSlider.setMinimum(10);
        frequencyRangeSlider.setMinorTickSpacing(50);
        frequencyRangeSlider.setPaintTicks(true);
        frequencyRangeSlider.setToolTipText("Set the threshold of the frequency range filter");

        minFrequencyLabel.setLabelFor(minFrequencySpinner);
        minFrequencyLabel.setText("Min");

        // Spinner bounds match the frequency slider's 10 to 1000 range, so values can pass between
        // them through the bindings.
        minFrequencySpinner.setModel(new SpinnerNumberModel(10.0, 10.0, 1000.0, 1.0));
        minFrequencySpinner.setToolTipText("Fine-tune the threshold of the minimum frequency filter");

        // Starts at the top of the range, so before reset the frequency filter spans all of 10 to
        // 1000 GHz.
        maxFrequencySpinner.setModel(new SpinnerNumberModel(1000.0, 10.0, 1000.0, 1.0));
        maxFrequencySpinner.setToolTipText("Fine-tune the threshold of the maximum frequency filter");

        maxFrequencyLabel.setLabelFor(maxFrequencySpinner);
        maxFrequencyLabel.setText("Max");

        // Starts disabled with the disabled icon, the inactive state that
        // setAutoFilterControlsActive later toggles.
        autoFilterActive.setIcon(Icons.filterDisabled);
        autoFilterActive.setFont(autoFilterActive.getFont().deriveFont(Font.BOLD));
        autoFilterActive.setEnabled(false);
        autoFilterActive.setIconTextGap(12);

        hideNonObservableLinesCheckBox.setIconTextGap(12);
        hideNonObservableLinesCheckBox.setToolTipText("Filter out lines that do not fit within the sidebands of your proposal");

        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Upper state energy filter
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final JLabel upperStateEnergyTitle = new JLabel();
        upperStateEnergyTitle.setFont(upperStateEnergyTitle.getFont().deriveFont(upperStateEnergyTitle.getFont().getStyle() | Font.BOLD));
        upperStateEnergyTitle.setLabelFor(upperStateEnergySlider);
        upperStateEnergyTitle.setText("Maximum Upper-state Energy (K)");

        // Ticks every 20 with minor ticks every 10, so the 110 infinity position falls on a minor
        // tick after 100.
        upperStateEnergySlider.setMajorTickSpacing(20);
        upperStateEnergySlider.setMinorTickSpacing(10);
        upperStateEnergySlider.setPaintTicks(true);
        upperStateEnergySlider.setPaintLabels(true);
        upperStateEnergySlider.setToolTipText("Sets the threshold of the maximum upper-state energy filter");

        // Labels sit at 0 to 100 in steps of 20, plus the infinity sign at the 110 position.
        Dictionary labels = new Hashtable();
        labels.put(new Integer(0), new JLabel("O"));
        labels.put(new Integer(20), new JLabel("20"));
        labels.put(new Integer(40), new JLabel("40"));
        labels.put(new Integer(60), new JLabel("60"));
        labels.put(new Integer(80), new JLabel("80"));
        labels.put(new Integer(100), new JLabel("100"));
        labels.put(new Integer(110), new JLabel("\u221E")); // infinity symbol
        upperStateEnergySlider.setLabelTable(labels);
        upperStateEnergySlider.setToolTipText("Set the threshold of the maxmimum upper-state energy filter");

        // Keeps the slider away from the unlabelled gap between 100 and the infinity position once
        // the user lets go.
        upperStateEnergySlider.getModel().addChangeListener(new ChangeListener() {
            // Midpoint of the gap between 100 and 110 that decides which end a released thumb
            // snaps to.
            private int threshold = 105;

            public void stateChanged(ChangeEvent e) {
                // Events come from the slider's model, so anything else is ignored.
                if (e.getSource() instanceof BoundedRangeModel) {
                    BoundedRangeModel model = (BoundedRangeModel) e.getSource();
                    // Only a released thumb counts; values during a drag are left alone. Example:
                    // releasing at 103 snaps back to 100, releasing at 107 jumps to 110, and
                    // values of 100 or less stay put.
                    if (!model.getValueIsAdjusting()) {
                        int value = model.getValue();
                        // The new value is set later on the event thread, so the model is not
                        // changed again while still notifying its listeners.
                        if (value > UPPER_STATE_ENERGY_MAX && value < threshold)
                            SwingUtilities.invokeLater(() -> {
                                upperStateEnergySlider.setValue(UPPER_STATE_ENERGY_MAX);
                            });
                        else if (value >= threshold )
                            SwingUtilities.invokeLater(() -> {
                                upperStateEnergySlider.setValue(UPPER_STATE_ENERGY_INF);
                            });
                    }
                }
            }
        });


        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Environments
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final JLabel lineTypeTitle = new JLabel();
        lineTypeTitle.setFont(
                lineTypeTitle.getFont().deriveFont(lineTypeTitle.getFont().getStyle() | Font.BOLD));
        lineTypeTitle.setLabelFor(environmentComboBox);
        lineTypeTitle.setText("Molecule Filter / Environment");

        final JLabel lineTypeLabel = new JLabel();
        lineTypeLabel.setLabelFor(environmentComboBox);
        lineTypeLabel.setText("Show");
        // Widens the popup list to fit its entries, since the closed combo is sized from a
        // one-character prototype.
        environmentComboBox.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                final JComboBox comboBox = (JComboBox)e.getSource();
                // Child 0 of the combo's UI is expected to be its popup; anything else leaves the
                // popup as it is.
                final Accessible comp = comboBox.getUI().getAccessibleChild(comboBox, 0);

                if (!(comp instanceof JPopupMenu))
                    return;

				/* the enclosed scrollpane */
                final JComponent scrollPane = (JComponent)((JPopupMenu)comp).getComponent(0);

                // The width the list itself needs, which the popup must not be narrower than.
                final Dimension listSize = ((BasicComboPopup)comp).getList().getPreferredSize();
                Dimension size = scrollPane.getPreferredSize();

				/* the combo width is minimum the original popup width */
                size.width = Math.max(size.width, listSize.width);

				/* in case of scrollpane add width of scrollbar if needed */
                if (scrollPane instanceof JScrollPane) {
                    final JScrollPane sp = (JScrollPane)scrollPane;
					/* always display the vertical scrollbar, so that
					 * there's no hesitation on the accompanying avertical width-change
					 * we could also set the scrollbar policy to HORIZONTAL_SCROLLBAR_NEVER,
					 * but if goes empty if the popup width is lower than combobox size */
                    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

                    final int vsbwidth = sp.getVerticalScrollBar().getPreferredSize().width;
                    size.width += vsbwidth;
                }
                // Setting both preferred and maximum size fixes the popup width at the computed
                // value when it opens.
                scrollPane.setPreferredSize(size);
                scrollPane.setMaximumSize(size);
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        environmentComboBox.setToolTipText("Filter transitions based on where their originating molecules have been " +
                "detected");
        // A one-character prototype keeps the closed combo narrow however long the entries are.
        environmentComboBox.setPrototypeDisplayValue("a");


        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Help and buttons
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final JLabel helpLabel = new JLabel();
        helpLabel.setText("<html>Can't find the transition you're looking for in the offline pool? " +
                "Find more in the online Splatalogue.</html>");
        // The HTML text is wrapped to the band slider's preferred width, and the height needed for
        // that width becomes the label's preferred size.
        helpLabel.setPreferredSize(getPreferredSize(helpLabel.getText(), true, almaBandRangeSlider.getPreferredSize().width));

        searchOnlineServerButton.setText("Search Online");
        searchOnlineServerButton.setToolTipText("Search online for transitions matching your criteria.");
        searchOnlineServerButton.addActionListener(this::searchOnlineServerButtonActionPerformed);

        resetFiltersButton.setText("Reset Filters");
        resetFiltersButton.setToolTipText("Reset all filters to their initial state");
        resetFiltersButton.addActionListener(this::resetButtonActionPerformed);

        loadButton.setText("Load Catalogue...");
        loadButton.setToolTipText("Load new catalogue from disk");
        loadButton.addActionListener(this::loadButtonActionPerformed);


        final JSeparator speciesSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        final JSeparator autoFilterSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        final JSeparator environmentSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        final JSeparator helpSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        final JSeparator buttonsSeparator = new JSeparator(SwingConstants.HORIZONTAL);
        final JSeparator loadButtonSeparator = new JSeparator(SwingConstants.HORIZONTAL);


        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Layout management
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        final GroupLayout layout = new GroupLayout(this);
        // Grouped layout with every control in one leading-aligned column; the horizontal group
        // sets widths and the vertical group sets the top-to-bottom order.
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(speciesFilterLabel)
                        .addComponent(speciesSeparator)
                        .addComponent(autoFilterSeparator)
                        .addComponent(environmentSeparator)
                        .addComponent(helpSeparator)
                        .addComponent(buttonsSeparator)
                        .addComponent(loadButtonSeparator)
                        .addComponent(almaBandLabel)
                        .addComponent(frequencyFiltersTitle)
                        .addComponent(frequencyTitle)
                        .addComponent(receiverTitle)
                        .addComponent(autoFilterActive)
                        .addComponent(hideNonObservableLinesCheckBox)
                        .addComponent(frequencyRangeSlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(minFrequencyLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(minFrequencySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(maxFrequencyLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(maxFrequencySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
                        .addComponent(almaBandRangeSlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(speciesFilterTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(helperLabel0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(searchDescriptionCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(searchDescriptionLabel)
                        )
                        .addComponent(upperStateEnergyTitle)
                        .addComponent(upperStateEnergySlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lineTypeTitle)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(lineTypeLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(environmentComboBox)
                        )
                        .addComponent(helpLabel)
                        .addComponent(searchOnlineServerButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                        .addComponent(resetFiltersButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                        .addComponent(loadButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
        );

        // Both spinners get the same width whichever preferred width is larger.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{maxFrequencySpinner, minFrequencySpinner});
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(speciesFilterLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(speciesFilterTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(helperLabel0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                    .addComponent(searchDescriptionCheckBox)
                                    .addComponent(searchDescriptionLabel)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(speciesSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(frequencyFiltersTitle)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(almaBandLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(almaBandRangeSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(frequencyTitle)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(frequencyRangeSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(minFrequencyLabel)
                                        .addComponent(minFrequencySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(maxFrequencyLabel)
                                        .addComponent(maxFrequencySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(receiverTitle)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(hideNonObservableLinesCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(autoFilterActive)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(autoFilterSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(upperStateEnergyTitle)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(upperStateEnergySlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(environmentSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lineTypeTitle)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(lineTypeLabel)
                                        .addComponent(environmentComboBox)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(helpSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(helpLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(searchOnlineServerButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(buttonsSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(resetFiltersButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(loadButtonSeparator)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(loadButton)
                        )
        );

        // The spinners are the hub of four two-way bindings. The min spinner maps to the band
        // slider's lower thumb through a frequency-to-band converter, and the next binding maps
        // the max spinner to its upper thumb.
        Binding banddown2mhzBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, minFrequencySpinner, BeanProperty.create("value"), almaBandRangeSlider, BeanProperty.create("value"));
        banddown2mhzBinding.setConverter(new MinFrequencyToBandConverter());
        bindingGroup.addBinding(banddown2mhzBinding);
        // Upper counterpart of the binding above: max spinner against the band slider's upper
        // value.
        Binding bandup2mhzBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, maxFrequencySpinner, BeanProperty.create("value"), almaBandRangeSlider, BeanProperty.create("upperValue"));
        bandup2mhzBinding.setConverter(new MaxFrequencyToBandConverter());
        bindingGroup.addBinding(bandup2mhzBinding);
        // The frequency slider's integer thumbs track the spinners' doubles, so moving any of the
        // three controls moves the other two.
        Binding minfreq2down_slider_mhzBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frequencyRangeSlider, BeanProperty.create("value"), minFrequencySpinner, BeanProperty.create("value"));
        minfreq2down_slider_mhzBinding.setConverter(new IntegerToDoubleConverter());
        bindingGroup.addBinding(minfreq2down_slider_mhzBinding);
        // Upper thumb of the frequency slider against the max spinner, with the same integer to
        // double conversion.
        Binding maxfreq2up_slider_mhzBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frequencyRangeSlider, BeanProperty.create("upperValue"), maxFrequencySpinner, BeanProperty.create("value"));
        maxfreq2up_slider_mhzBinding.setConverter(new IntegerToDoubleConverter());
        bindingGroup.addBinding(maxfreq2up_slider_mhzBinding);
        // Nothing is synchronised until this call; after it, each change on any bound control
        // spreads through the group.
        bindingGroup.bind();


        /////////////////////////////////////////////////////////////////////////////////////////////////////
        // Names for AWT components
        /////////////////////////////////////////////////////////////////////////////////////////////////////

        helpLabel.setName("FilteredCatalogueControlPanel.help");

        speciesFilterLabel.setName("FilteredCatalogueControlPanel.speciesFilterLabel");
        searchDescriptionLabel.setName("FilteredCatalogueControlPanel.searchDescriptionLabel");
        speciesFilterLabel.setName("FilteredCatalogueControlPanel.speciesFilterTitle");
        upperStateEnergyTitle.setName("FilteredCatalogueControlPanel.upperStateEnergyTitle");
        almaBandLabel.setName("FilteredCatalogueControlPanel.almaBandLabel");
        almaBandRangeSlider.setName("FilteredCatalogueControlPanel.almaBandRangeSlider");
        autoFilterActive.setName("FilteredCatalogueControlPanel.autoFilterActive");
        hideNonObservableLinesCheckBox.setName("FilteredCatalogueControlPanel.autoFilterCheckBox");
        receiverTitle.setName("FilteredCatalogueControlPanel.autoFilterTitle");
        environmentComboBox.setName("FilteredCatalogueControlPanel.environmentComboBox");
        frequencyFiltersTitle.setName("FilteredCatalogueControlPanel.frequencySectionLabel");
        frequencyRangeSlider.setName("FilteredCatalogueControlPanel.frequencyRangeSlider");
        frequencyTitle.setName("FilteredCatalogueControlPanel.frequencyTitle");
        maxFrequencyLabel.setName("FilteredCatalogueControlPanel.maxFrequencyLabel");
        maxFrequencySpinner.setName("FilteredCatalogueControlPanel.maxFrequencySpinner");
        minFrequencyLabel.setName("FilteredCatalogueControlPanel.minFrequencyLabel");
        minFrequencySpinner.setName("FilteredCatalogueControlPanel.minFrequencySpinner");
        resetFiltersButton.setName("FilteredCatalogueControlPanel.resetButton");
        searchOnlineServerButton.setName("FilteredCatalogueControlPanel.searchButton");
        searchDescriptionCheckBox.setName("FilteredCatalogueControlPanel.searchDescriptionCheckBox");
        speciesFilterTextField.setName("FilteredCatalogueControlPanel.filterTextField");
        searchDescriptionCheckBox.setName("FilteredCatalogueControlPanel.searchDescriptionCheckBox");
        upperStateEnergySlider.setName("FilteredCatalogueControlPanel.upperStateEnergySlider");
        lineTypeTitle.setName("FilteredCatalogueControlPanel.lineTypeTitle");
        lineTypeLabel.setName("FilteredCatalogueControlPanel.lineTypeLabel");

        // The load button and its separator show only when the system property userSLC is set to
        // true.
        if (!Boolean.getBoolean("userSLC")) {
            loadButton.setVisible(false);
            loadButtonSeparator.setVisible(false);
        }
    }

    /**
     * Opens the online search dialog, or raises the one already open, seeding it with the current
     * frequency range and filter text.
     */
    private void searchOnlineServerButtonActionPerformed(java.awt.event.ActionEvent evt) {

        // if the dialog is already open just bring it to the front
        if (dialog != null && dialog.isDisplayable()) {
            // Raised now and again once pending events have run, so it ends up in front.
            EventQueue.invokeLater(() -> {
                dialog.toFront();
                dialog.repaint();
            });
            dialog.toFront();
        }
        else {
            // The top JFrame becomes the dialog owner, while the nearest window gets a listener
            // that disposes the dialog when it closes.
            JFrame topframe = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
            Window w = SwingUtilities.getWindowAncestor(this);

            // The dialog receives the shared velocity object, so later setVelocity calls also
            // reach it.
            dialog = new SearchDialog(topframe, velocity);

            // A window listener is added each time a new dialog is made; closing the window
            // disposes the current dialog.
            w.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    dialog.dispose();
                }
            });


            // Application modal, so the setVisible call below blocks until the dialog closes.
            dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

            dialog.setLocationRelativeTo(searchOnlineServerButton);

            // Range precedence for the online search. The active sideband filter comes first; its
            // range is Doppler-shifted through the shared velocity. Next, a single selected band
            // uses the spinner frequencies unchanged. Any wider band range covers its bands from the
            // lowest to the highest.
            if (hideNonObservableLinesCheckBox.isSelected() && autofilterMatcherEditor.isActive()) {
                // The sideband editor's range goes through the shared velocity's Doppler shift
                // before reaching the dialog.
                Frequency freqLow = autofilterMatcherEditor.getMinFrequency();
                Frequency freqHigh = autofilterMatcherEditor.getMaxFrequency();

                Frequency skyLow = velocity.dopplerShift(freqLow);
                Frequency skyHigh = velocity.dopplerShift(freqHigh);

                dialog.setFrequencies(skyLow, skyHigh);
            }
            else if (almaBandRangeSlider.getValue() == almaBandRangeSlider.getUpperValue()) {
                // Example: the band slider spans band 3 to band 3, so the search uses exactly the
                // spinner range in GHz instead of the whole band.
                Frequency freqLow = Frequency.createFrequencyGHZ(((Double)minFrequencySpinner.getValue()).doubleValue());
                Frequency freqHigh = Frequency.createFrequencyGHZ(((Double)maxFrequencySpinner.getValue()).doubleValue());

                dialog.setFrequencies(freqLow, freqHigh);
            }
            else
                dialog.setBands(almaBandRangeSlider.getValue(), almaBandRangeSlider.getUpperValue());
            // The raw field text is passed, not the converted regex.
            dialog.setPartialFilter(speciesFilterTextField.getText());

            EventQueue.invokeLater(() -> {
                dialog.toFront();
                dialog.repaint();
            });

			// Queued before this blocking call, the raise above runs once the modal dialog shows.
			dialog.setVisible(true);
		}
    }

    /**
     * Same as reset, including the deferred filter text.
     */
    private void resetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        reset();
    }


    /**
     * Loads a catalogue file into the shared SpectralLineCatalogue; this panel's filters apply to
     * whatever that catalogue then holds.
     */
    private void loadButtonActionPerformed(java.awt.event.ActionEvent evt) {
            JFileChooser fc = GuiFactory.getFactory().giveFileChooser(this);
            fc.setDialogTitle("Load Spectral Line Catalogue");
            // The chooser is centred on the parent container, and only an approved choice
            // continues.
            int result = fc.showOpenDialog(getParent());
            if (result == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();
                // A missing file is skipped with no message.
                if (file.exists()) {
                    try {
                        // The file path becomes a URL because the catalogue's load method takes
                        // one; a conversion failure is only printed.
                        URL selected = file.toURI().toURL();

                        SpectralLineCatalogue scat = SpectralLineCatalogue.getInstance();
                        scat.load(selected);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    // helper for html label size issues
    private Dimension getPreferredSize(String html, boolean ignoreWidth, int constraint) {
        // The measurement uses a throwaway label, so the real label is not laid out at a wrong
        // size.
        JLabel helper = new JLabel();
        helper.setText(html);
        // A label with HTML text keeps its rendering view under this client property, which can
        // report the space the text needs.
        View view = (View) helper.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);
        // Fixing one axis to the constraint and leaving the other at zero makes the view wrap
        // along the fixed axis. Example: ignoreWidth true with 200 lays the text out 200 pixels
        // wide.
        view.setSize(((ignoreWidth) ? constraint : 0), ((ignoreWidth) ? 0 : constraint));
        float w = view.getPreferredSpan(View.X_AXIS);
        float h = view.getPreferredSpan(View.Y_AXIS);
        // Spans are floats, so they are rounded up to keep the text from being clipped.
        return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
    }

    /**
     * Lines occupying other basebands are passed straight to the sideband editor.
     */
    public void setLinesInOtherBasebands(Collection<SpectralLine> allLinesInOtherBasebands) {
        autofilterMatcherEditor.setLinesInOtherBasebands(allLinesInOtherBasebands);
    }

    /**
     * Passes the first local oscillator frequency straight to the sideband editor.
     */
    public void setLo1(Frequency freqLO1) {
        autofilterMatcherEditor.setLo1(freqLO1);
    }

    /**
     * Passes the second local oscillator frequency and its flag straight to the sideband editor.
     */
    public void setLo2(Frequency freqLO2, boolean notNullOrZero) {
        autofilterMatcherEditor.setLo2(freqLO2, notNullOrZero);
    }

    /**
     * A disabled button ignores doClick, so enabling happens before the click and disabling after
     * it. Each click runs the checkbox action listener.
     */
    public void enableHideNonObservableLinesCheckBox(boolean enable) {

        // Only a disabled-to-enabled change with the box unticked enables and ticks it.
        if (enable && !hideNonObservableLinesCheckBox.isSelected()) {
            hideNonObservableLinesCheckBox.setEnabled(enable);
            hideNonObservableLinesCheckBox.doClick();
        }
        else if (!enable && hideNonObservableLinesCheckBox.isSelected()) {
            // Unticking through a click swaps the manual frequency editors back in before the
            // checkbox is greyed out.
            hideNonObservableLinesCheckBox.doClick();
            hideNonObservableLinesCheckBox.setEnabled(false);
        }
    }

    /**
     * Each time the table's model changes, its rows are fed to the sideband editor as the current
     * line set.
     */
    public void registerTable(JTable table) {
        table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // The listener expects the table model to be a Glazed Lists EventTableModel, since
                // it reads row elements directly.
                final EventTableModel eModel = (EventTableModel)e.getSource();
                Collection newLines = new ArrayList();
                int rowCount = eModel.getRowCount();
                for(int i = 0; i < rowCount; i++)
                    newLines.add(eModel.getElementAt(i));
                // A fresh list per event, holding the rows in table order. Example: a model with
                // three rows passes a list of three lines.
                autofilterMatcherEditor.setLines(newLines);
            }
        });
    }

    /**
     * Clicks only when the requested state differs, so the action listener runs once or not at
     * all.
     */
    public void setHideObservableLineFilterEnabled(boolean enable) {
        if (hideNonObservableLinesCheckBox.isSelected() != enable)
            hideNonObservableLinesCheckBox.doClick();
    }


    /**
     * Reports the checkbox state, not whether the sideband editor is active.
     */
    public boolean isHideObservableLineFilterEnabled() {
        return hideNonObservableLinesCheckBox.isSelected();
    }


    /**
     * Delegates clearing to the sideband editor; the checkbox and manual controls are left as they
     * are.
     */
    public void clearHideObservableLineFilters() {
        autofilterMatcherEditor.clearFilters();
    }

    /**
     * Stores the picker interface for this panel.
     */
    public void setSpectralPicker(SpectralLineSelectorInterface slsi) {
        spectralLineSelector = slsi;
    }

    /**
     * The dialog stored here decides the result of getFilterType.
     */
    public void setSpectralLinePicker(LineSelectorDialog lineSelectorDialog) {
        this.lineSelectorDialog = lineSelectorDialog;
    }

    /**
     * Stored for the sideband editor, which reads it back through getSSP.
     */
    public void setSpectralSetupParameters(Optional<SpectralSetupParameters> ssp) {
        this.ssp = ssp;
    }

    /**
     * Returns exactly what setSpectralSetupParameters last stored.
     */
    @Override
    public Optional<SpectralSetupParameters> getSSP() {
        return this.ssp;
    }

    /**
     * Picks the filter type from the line selector dialog's runtime class. The rest-frequency
     * dialog is checked first, so it wins over the later checks if it also matches them. A
     * multi-line dialog gives OVERLAY when its baseband is unconstrained and SPW otherwise, and a
     * single-line dialog gives SPW.
     */
    @Override
    public NonObservableLinesFilterType getFilterType() {
        NonObservableLinesFilterType filterType = null;
        if (RestFrequencyMultiLineSelectorDialog.class.isAssignableFrom(lineSelectorDialog.getClass())){
            filterType = NonObservableLinesFilterType.RESTFREQUENCIES;
        } else if (MultiLineSelectorDialog.class.isAssignableFrom(lineSelectorDialog.getClass())) {
            boolean unconstrained = ((MultiLineSelectorDialog) lineSelectorDialog).isBasebandUnconstrained();
            filterType = unconstrained ? NonObservableLinesFilterType.OVERLAY : NonObservableLinesFilterType.SPW;
        } else if (SingleLineSelectorDialog.class.isAssignableFrom(lineSelectorDialog.getClass())) {
            filterType = NonObservableLinesFilterType.SPW;
        }

        // A dialog of any other class leaves the type null and ends in a runtime exception.
        if (filterType == null) throw new RuntimeException("nonObservableLinesFilterType could not be determined");

        return filterType;
    }

    /**
     * Setting the opposite state first makes the following click land on the requested state and
     * always fire the action listener. Example: true sets it unticked, then the click ticks it and
     * enables the sideband editor.
     */
    public void setHideUnobservableLinesFilter(boolean enabled) {
        hideNonObservableLinesCheckBox.setSelected(!enabled);
        hideNonObservableLinesCheckBox.doClick();
    }

    /**
     * Item listeners fire on every selection change, including those made by setSelected and
     * doClick inside this class.
     */
    public void setHideNonObservableLinesCheckBoxHandler(ItemListener handler) {
        hideNonObservableLinesCheckBox.addItemListener(handler);
    }
}

/*
 * Builds the multi-page editor for a single-field science goal from a SingleFieldScienceGoalModel,
 * creating six sub-editors on parts of that model. The constructor registers each sub-editor,
 * attaches help IDs to the editors and their page panels, and adds the pages in display order. It
 * also links model subscriptions so that field setup changes reach the control editor and the
 * rectangle model. finalizeUserEdits fans out over the stored editor list, the two overrides
 * republish the technical justification model before it is shown, and main runs the editor on its
 * own with a sample goal.
 */
package alma.obsprep.services.sfi;

import alma.observatorycharacteristics.capabilities.AlmaCapabilities;
import alma.obsprep.bo.TestUtilities;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproject.SpectralSetupParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.MultipageViewException;
import alma.obsprep.ot.boEditors.MultiPageEditor;
import alma.obsprep.ot.editors.obsproject.CalibrationSetupParametersEditor;
import alma.obsprep.ot.editors.sciencegoals.FieldSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiControlParameterEditor;
import alma.obsprep.ot.editors.sciencegoals.SfiSpectralSetupEditor;
import alma.obsprep.ot.editors.sciencegoals.SgNoteEditor;
import alma.obsprep.ot.editors.sciencegoals.TechnicalJustificationEditor;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.models.obsproject.RectangleModel;
import alma.obsprep.ot.models.sciencegoals.TechnicalJustificationModel;
import alma.valuetypes.Speed;

import com.google.common.collect.ImmutableList;

import javax.help.CSH;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class SingleFieldScienceGoalEditor extends MultiPageEditor {

	private static final long serialVersionUID = -6769486630034767127L;
	private SfiControlParameterEditor sfiControlEditor;
	private FieldSetupEditor sgFieldSetupEditor;
	private SfiSpectralSetupEditor sfiSpectralEditor;

	public enum ScienceGoalEditorSubviews {DEFAULTVIEW,VLBI,SOLAR}

    /**
     * Holds the six sub-editors in the order finalizeUserEdits visits them; it is assigned only in
     * the constructor.
     */
    private ImmutableList<Editor> editorlist = null;

	@Override
    public void finalizeUserEdits() {
	    // The constructor always fills the list, so this holds for any constructed editor; each
	    // sub-editor finalizes in list order.
	    assert this.editorlist != null;
	    this.editorlist.forEach( ( e ) -> e.finalizeUserEdits() );
    }


    /**
	 * @return the sfiSpectralEditor
	 */
	public final SfiSpectralSetupEditor getSfiSpectralEditor() {
		return sfiSpectralEditor;
	}


	/**
	 * @return the sgFieldSetupEditor
	 */
	public final FieldSetupEditor getSgFieldSetupEditor() {
		return sgFieldSetupEditor;
	}


	/**
	 * Every sub-editor is built on a sub-model taken from the same model, except the calibration
	 * editor, which gets the whole model.
	 */
	public SingleFieldScienceGoalEditor(SingleFieldScienceGoalModel model) {
		super(model);
		SgNoteEditor sgNoteEditor=new SgNoteEditor(model.getSgNoteModel(), true);
		this.sgFieldSetupEditor=new FieldSetupEditor(model.getSgFieldSetupModel(), false, false);
		// The fixed component name lets this field setup panel be found by name within the
		// component tree.
		sgFieldSetupEditor.setName("SingleFieldScienceGoalEditor.FieldSetupEditor");
		this.sfiSpectralEditor=new SfiSpectralSetupEditor(model.getSpectralSetupParametersModel());
		this.sfiControlEditor=new SfiControlParameterEditor(model.getSfiControlParameterModel(), false);
		CalibrationSetupParametersEditor calibrationSetupParametersEditor=new CalibrationSetupParametersEditor(model);
		TechnicalJustificationEditor technicalJustificationEditor=new TechnicalJustificationEditor(model.getTechnicalJustificationModel(), true);

		// List order puts control before calibration, while the pages below show calibration
		// before control.
		this.editorlist = ImmutableList.of(
		        sgNoteEditor, 
		        sgFieldSetupEditor,
		        sfiSpectralEditor, 
		        sfiControlEditor,
		        calibrationSetupParametersEditor, 
		        technicalJustificationEditor);
		
		// Registration follows the same order as editorlist.
		registerSubView(sgNoteEditor);
		registerSubView(this.sgFieldSetupEditor);
		registerSubView(this.sfiSpectralEditor);
		registerSubView(this.sfiControlEditor);
		registerSubView(calibrationSetupParametersEditor);
		registerSubView(technicalJustificationEditor);

		//Add context-sensitive help
		CSH.setHelpIDString(sgNoteEditor		 , "TOC-Phase 1 and Phase 2 Science Goals-General" );
		CSH.setHelpIDString(this.sgFieldSetupEditor, "TOC-Phase 1 and Phase 2 Science Goals-Field Setup" );
		CSH.setHelpIDString(this.sfiSpectralEditor, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup" );
		CSH.setHelpIDString(this.sfiControlEditor   , "TOC-Phase 1 and Phase 2 Science Goals-Control and Performance" );
		CSH.setHelpIDString(calibrationSetupParametersEditor, "TOC-Phase 1 and Phase 2 Science Goals-Calibration Setup" );
		CSH.setHelpIDString(technicalJustificationEditor, "TOC-Phase 1 and Phase 2 Science Goals-Technical Justification" );

		// addPage returns the page panel wrapping the editor, and pp is reused for each page. Each
		// panel gets the same help ID as its editor, so help resolves whether focus is on the
		// editor or its page.
		PagePanel pp = addPage(sgNoteEditor, new PageDescriptor("General"),
		        new String[]{"Enter a name and description for the purpose of this science goal.",
		                     "This text is optional but you may find it useful to keep a note."});
		CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-General" );

		pp = addPage(sgFieldSetupEditor, new PageDescriptor("Field Setup"),
		        new String[]{"Input source details and mapping info or use the Visual Editor on the spatial tab.",
		                     "You must choose between checking 1 Rectangular Field on all sources or none.",
		                     "Check 1 Rectangular Field on the first source before adding others to put rectangular mosaics around multiple sources."});
		CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-Field Setup" );

		// Only the hint text depends on the capability: exactly 4 gives the four-window text, and
		// any other value gives the 16-window text. The editor and page title are the same in both
		// cases.
		if (AlmaCapabilities.getInstance().getMaxNumberSw() == 4) {
		    pp = addPage(sfiSpectralEditor, new PageDescriptor("Spectral Setup"),
		            new String[]{"In the table below, it is possible to define up to four spectral windows, one per baseband.",
		                         "Each baseband is 2GHz wide and can be separately configured i.e. each spectral window can have a different bandwidth and resolution.", 
		                         "Note that for bands 3, 4, 6, 7 and 8, it is not possible to put 3 basebands in one sideband and the fourth one in the other."});			    
		} else {
	        pp = addPage(sfiSpectralEditor, new PageDescriptor("Spectral Setup"),
                    new String[]{"In the table below, it is possible to define up to 16 spectral windows, 4 per baseband as long as the total Fraction per baseband is no more than 1.",
	                             "Each baseband is 2GHz wide and can be separately configured i.e. each spectral window can have a different bandwidth and resolution.", 
	                             "Note that for bands 3, 4, 6, 7 and 8, it is not possible to put 3 basebands in one sideband and the fourth one in the other."});
		}
        CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-Spectral Setup" );
		
        pp = addPage(calibrationSetupParametersEditor, new PageDescriptor("Calibration Setup"), 
                new String[]{"Select calibration strategy."});
        CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-Calibration Setup" );
		
        pp = addPage(this.sfiControlEditor, new PageDescriptor("Control and Performance"), 
                new String[]{"These parameters are used to control various aspects of the observations, including the required antenna configurations and integration times."});
        CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-Control and Performance" );
        
		// The title must stay identical to the string displayPageNumber compares against, or that
		// page will not be republished before display.
		pp = addPage(technicalJustificationEditor, new PageDescriptor("Technical Justification"),
		        new String[]{"Enter a Technical Justification for this Science Goal, paying special attention to the parameters reproduced below."});
		pp.setVisibleInMultiView(false); // so it is hidden when displaying a view of everything
		CSH.setHelpIDString(pp, "TOC-Phase 1 and Phase 2 Science Goals-Technical Justification" );
		
        // Changes to the field setup's target parameters are published to the control editor, so
        // the control page reflects the current sources.
        sgFieldSetupEditor.getModel().getTargetParametersModel().subscribe(this.sfiControlEditor);

        // One rectangle model is shared with two publishers: the control parameters drive its ACA
        // updater, and the target parameters drive its 12 pointing updater.
        RectangleModel rm = model.getSgFieldSetupModel().getTargetParametersModel().getFieldModel().getRectangleModel();
        model.getSfiControlParameterModel().subscribe(rm.getAcaEnabledUpdater());
        sgFieldSetupEditor.getModel().getTargetParametersModel().subscribe(rm.getUpdate12Pointings());

	}
	
	public SfiControlParameterEditor getControlParameterEditor() {
		return sfiControlEditor;
	}
	
	/**
	 * When the combined view is turned on, the technical justification model is given its current
	 * document again, which reruns its setDocument handling for that view.
	 */
	@Override
	public void showAllPageInOneView(boolean flag) {
		super.showAllPageInOneView(flag);
		if (flag) {
			TechnicalJustificationModel tjmodel = ((SingleFieldScienceGoalModel) getModel())
					.getTechnicalJustificationModel();
			tjmodel.setDocument(tjmodel.getDocument());
		}
	}
	
	/**
	 * Pages are matched by title, not index, and the model is published before the base class
	 * displays the page.
	 */
	@Override
	public void displayPageNumber(int number) throws MultipageViewException {
		if ("Technical Justification".equals(getPageName(number))) {
			((SingleFieldScienceGoalModel) getModel()).getTechnicalJustificationModel().publish();
		}
		super.displayPageNumber(number);
	}	
    
	/**
	 * Standalone launcher: it picks the Metal look and feel if one is installed and otherwise
	 * keeps the default. It then sets a backslash-separated data directory and initializes the
	 * model support classes before any model is built.
	 */
	public static void main(String[] args) throws Exception {
		UIManager.LookAndFeelInfo[] lookAndFeels=UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < lookAndFeels.length; i++) {
			if ("Metal".equals(lookAndFeels[i].getName()))
			{
				UIManager.setLookAndFeel(lookAndFeels[i].getClassName());
				break;
			}
		}
		System.setProperty("otData.dir", "config\\otData");
		InitServices.initModelSupportClasses();

		JFrame mainframe = new JFrame("Single Field Spectral Setup Editor");
		mainframe.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		 
		 // Builds a project, proposal and science goal with a center velocity of 1000 km/s and
		 // double polarisation, then clears any default spectral windows.
		 ObsProject obsProject = ObsProject.createObsProject();
		 ObsProposal obsProposal = ObsProposal.createObsProposal();
		 obsProject.setObsProposal(obsProposal);
		 
		 ScienceGoal sci_Goal= ScienceGoal.createScienceGoal();			 
		 obsProposal.addAbstractScienceGoal(sci_Goal);
		 sci_Goal.getKeyTargetParameters().getSourceVelocity().getCenterVelocity().setContentAndUnit(1000d,Speed.UNIT_KM_S);
		 SpectralSetupParameters spectralSetupParameters = sci_Goal.getSpectralSetupParameters();
		 spectralSetupParameters.setPolarisation(SpectralSetupParameters.POLARISATION_DOUBLE);  
		 spectralSetupParameters.clearAbstractScienceSpectralWindow();

		 // Five sample windows follow: three marked quarter use, placed under group 0 at positions
		 // 0 to 2, and two marked half use, placed under group 1 at positions 0 and 1.
		 ScienceSpectralWindow scienceSpectralWindow = ScienceSpectralWindow.createScienceSpectralWindow(88.63160,"HCN v=0 J=1-0", 62.5, 0.06103515625);
		 final ScienceSpectralWindow scienceSpectralWindow_1 =  ScienceSpectralWindow.createScienceSpectralWindow(89.18853,"HCO+ v=0 1-0", 62.5, 0.06103515625);
		 final ScienceSpectralWindow scienceSpectralWindow_2 =  ScienceSpectralWindow.createScienceSpectralWindow(89.48741000000001,"HOC+ v=0 1-0", 62.5, 0.06103515625);
		 
		 scienceSpectralWindow.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		 scienceSpectralWindow_1.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);
		 scienceSpectralWindow_2.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_QUARTER);

		 
		 ScienceSpectralWindow scienceSpectralWindow_3 = ScienceSpectralWindow.createScienceSpectralWindow(102.21757000000001,"NH2CHO 2(1,2)-1(0,1)", 62.5, 0.030517578125000003);
		 ScienceSpectralWindow scienceSpectralWindow_4 =  ScienceSpectralWindow.createScienceSpectralWindow(102.58748,"CF+ v=0 1-0", 62.5, 0.030517578125000003);
	
		 scienceSpectralWindow_3.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);
		 scienceSpectralWindow_4.setGroupResourceUse(ScienceSpectralWindow.GROUPRESOURCEUSE_HALF);

		 spectralSetupParameters.addScienceSpectralWindow(0, 0, scienceSpectralWindow);
		 spectralSetupParameters.addScienceSpectralWindow(0, 1, scienceSpectralWindow_1);
		 spectralSetupParameters.addScienceSpectralWindow(0, 2, scienceSpectralWindow_2);

		 spectralSetupParameters.addScienceSpectralWindow(1, 0, scienceSpectralWindow_3);
		 spectralSetupParameters.addScienceSpectralWindow(1, 1, scienceSpectralWindow_4);
		 spectralSetupParameters.setType(SpectralSetupParameters.TYPE_FULL);
		 
		// The model starts with no document; it is set only after the editor exists, so the
		// editor's subscriptions are in place when the goal arrives.
		SingleFieldScienceGoalModel model=new SingleFieldScienceGoalModel(null);
		SingleFieldScienceGoalEditor editor=new SingleFieldScienceGoalEditor(model);
		model.setDocument(sci_Goal);
		// Opening in the combined view also republishes the technical justification model through
		// the override above.
		editor.showAllPageInOneView(true);
		 
		TestUtilities.runTestApp(editor);		
	
	}	
	
	
}

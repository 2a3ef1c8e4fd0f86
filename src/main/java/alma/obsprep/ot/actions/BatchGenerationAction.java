/*
 * Enables a wizard-driven batch generation for P2G users when the selected node holds an
 * ObsProposal or, in Phase II mode, an ObsProgram. Node-selection events record the selected node,
 * its parent and their business objects, and project resets and user logins re-evaluate enabling
 * for the stored selection. getScienceGoals reads from that stored selection, so every
 * confirmation method depends on a prior selection event. Before SBs are regenerated,
 * confirmOverwrite and requestConfirmation count the science goals whose existing OUS structure
 * blocks regeneration. P2G users get a regeneration-possible check, and others get a deletability
 * check over the OUS, its SBs and its child OUSs.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ObsProgram;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.guiutil.events.Event;
import alma.obsprep.guiutil.events.EventManager;
import alma.obsprep.guiutil.events.EventReceiver;
import alma.obsprep.guiutil.events.EventTypes;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.persistence.ProjectResetListener;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.services.network.roledirectory.RoleDirectoryService;
import alma.obsprep.services.network.roledirectory.RoleDirectoryServiceHelper;
import alma.obsprep.util.GUIUtilities;

import java.util.Collection;

public class BatchGenerationAction extends OTAction implements WizardInteractor, EventReceiver,
  RoleDirectoryService.UserAuthenticatesListener, ProjectResetListener {

    /**
     * Selection state is written only by receiveEvent; a read-only tree leaves the previous values
     * in place.
     */
    protected BusinessObject m_selectedBO = null;
    protected BusinessObject m_parentBO = null;
    protected ProjectTreeNode m_selectedNode = null;
    protected ProjectTreeNode m_parentNode = null;
    private final ObservingToolGui gui;
    private ProjectTree tree;
	/**
	 * Chooses both the enabling type and the cast used in getScienceGoals.
	 */
	private boolean isPhaseII = false;
    
    /** Constructor */
    public BatchGenerationAction(ProjectTree tree, ObservingToolGui gui) {
        super();
        this.gui = gui;
        this.tree = tree;
        // Hook up the performer
        Performer pf = new WizardPerformer(this);
        this.setPerformer(pf);
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        setEnabled(false);

        // Registration lets a project import or a login re-run the enabling rule without a new
        // selection.
        ImpexFactory.addProjectImportListener(this);
        RoleDirectoryService.addUserAuthenticatesListener(this);
    }



	public BatchGenerationAction(ProjectTree tree, ObservingToolGui gui,
			boolean isPhaseII) {
        super();
        this.tree = tree;
        this.gui = gui;
        this.isPhaseII = isPhaseII;
        // Hook up the performer
        Performer pf = new WizardPerformer(this);
        this.setPerformer(pf);
        EventManager.subscribeByType(EventTypes.NODESELECTED, this);
        setEnabled(false);
        
        ImpexFactory.addProjectImportListener(this);
        RoleDirectoryService.addUserAuthenticatesListener(this);
	}



    public boolean shouldScienceGoalKnowItGotGenerated() {
        return true;
    }
    
    /**
     * Counts goals that already have an OUS, minus those with blocking entities. Example: 5 goals,
     * 3 with an OUS, 1 of them blocked, gives 2 in the prompt. A result of zero or less returns
     * true without asking.
     */
    public boolean confirmOverwrite() {

    	boolean allowOverwrite = true;
        int numberSGsWithNonDeleteableEntities = 0;
    	AbstractScienceGoal[] sgs = getScienceGoals();
        
    	
        if (RoleDirectoryServiceHelper.isUserP2G()) {
        	numberSGsWithNonDeleteableEntities = determineNumberSGsWithNonDeleteableEntitiesForPrivilegedUser();
        } else {
        	numberSGsWithNonDeleteableEntities = determineNumberSGsWithNonDeleteableEntities();
        }

        int numberSGsWithSBsToBeOverwritten = 0;
    	for (AbstractScienceGoal sg : sgs) {
			if (sg.getObsUnitSet() != null) {
				numberSGsWithSBsToBeOverwritten++;
			}
		}
        
    	numberSGsWithSBsToBeOverwritten -= numberSGsWithNonDeleteableEntities;
    	if (numberSGsWithSBsToBeOverwritten > 0) {
    		// Any value of this system property skips the dialog.
    		if (System.getProperty("alma.obsprep.noconfirmations") == null) {
    			allowOverwrite = GUIUtilities.confirm(DIALOG_OVERWRITE_PROGRAM,
    			"Overwrite the previously generated ObsUnitSets for " + numberSGsWithSBsToBeOverwritten + " science goal(s)?");
    		}
    		else {
    			// Always allow overwrite when noconfirmations flag set
    			allowOverwrite = true;
    		}

        }
        return allowOverwrite;
    }
    
	private void setEnabledFor(BusinessObject bo) {

        // Only p2g users are allowed to generate SchedBlocks
		if (RoleDirectoryServiceHelper.isUserP2G() == false) {
			setEnabled(false);
		}
        else {
        	// The early return keeps Phase II mode from falling through to the ObsProposal test.
        	if(isPhaseII) {
        		setEnabled(bo instanceof ObsProgram);
        		return;
        	} 
    		setEnabled(bo instanceof ObsProposal);
        } 
		
	}
    
    /**
     * Receive an event from a selection of items in the tree
     */
    public void receiveEvent(Event e) {
        // Checked before the selection is recorded, so the stored selection keeps its earlier
        // values.
        if (tree.isDndReadonly()) {
            // The action is disabled for a read-only tree.
            setEnabled(false);
            return;
        }
        m_selectedNode = (ProjectTreeNode)e.getSource();
        m_parentNode = (ProjectTreeNode)m_selectedNode.getParent();
        m_selectedBO = (BusinessObject)m_selectedNode.getUserObject();
        if (m_parentNode != null) {
            m_parentBO = (BusinessObject)m_parentNode.getUserObject();
        } else {
            m_parentBO = null;
        }
        setEnabledFor(m_selectedBO);
    }
    
    /**
     * Outside Phase II a failed cast or read is caught, reported in a dialog and yields an empty
     * array, so the counts that follow become zero.
     */
    public AbstractScienceGoal[] getScienceGoals() {
        AbstractScienceGoal[] scienceGoals;
        if (isPhaseII) {
        	scienceGoals = ((ObsProgram)m_selectedBO).getAbstractScienceGoalScienceGoal();
        } else {
        	try {
        		scienceGoals = ((ObsProposal)m_selectedBO).getAbstractScienceGoalScienceGoal();
        	
        	} catch (Exception e) {
        		GUIUtilities.error(DIALOG_NO_PROPOSAL, String.format("No Proposal associated with selected object (of type %s)", m_selectedBO.getClass().getSimpleName()));
        		scienceGoals = new AbstractScienceGoal[0];
        	}
        }
        return scienceGoals;
    }
    

    public void error(String message, Exception e) {
        // A null gui gives the dialog no parent frame.
        GUIUtilities.error(gui == null ? null : gui.frame, message, e);
    }
    

    public void busy(boolean is) {
        if (gui instanceof ObservingToolGui) {
            gui.showAsBusy(is);
        }
    }


    public boolean requestConfirmation(String reason) {
		// Only the regeneration reason is examined; any other reason is confirmed with true.
		if (reason.equals(WizardPerformer.ConfirmationReasons.GENERATESBSFORDELETEABLESSCIENCEGOALS
						.getReason())) {
			final Integer numberSGsWithNonDeleteableObsUnitSets;
			if(RoleDirectoryServiceHelper.isUserP2G()) {
				numberSGsWithNonDeleteableObsUnitSets = determineNumberSGsWithNonDeleteableEntitiesForPrivilegedUser();
			} else {
				numberSGsWithNonDeleteableObsUnitSets = determineNumberSGsWithNonDeleteableEntities();
			}

            // Compared against all science goals, including those without an OUS. Example: 4
            // goals, all 4 blocked, shows an error and returns false; 2 blocked asks the user.
            if (numberSGsWithNonDeleteableObsUnitSets == getScienceGoals().length) {
                GUIUtilities
                        .error(DIALOG_OVERWRITE_PROGRAM,
                                "In each of the science goals there is an OUS or SB that cannot be deleted so therefore the SBs cannot be re-generated.");
                return false;
            } else if (numberSGsWithNonDeleteableObsUnitSets > 0) {
                final String message =  numberSGsWithNonDeleteableObsUnitSets
						+ " science goal(s) have an existing OUS structure that contain components"
						+ " that cannot be deleted; generate SBs for those science goals that do not?";
                return GUIUtilities.confirm(DIALOG_OVERWRITE_PROGRAM, message);
            }
        }
        return true;
    }

	/**
	 * P2G variant: a goal counts when its OUS reports that SB regeneration is not possible.
	 */
	private Integer determineNumberSGsWithNonDeleteableEntitiesForPrivilegedUser() {
		final AbstractScienceGoal[] scienceGoals = getScienceGoals();
		Integer count = 0;
		for(final AbstractScienceGoal sg : scienceGoals) {
			if (sg.getObsUnitSet() != null) {
				if(hasNonDeletableSGOUS(sg)) {
					count++;
				}
			}
		}
		return count;
	}



	/**
	 * False when gettrueObsUnitSet yields null, even though getObsUnitSet was non-null in the
	 * caller.
	 */
	private boolean hasNonDeletableSGOUS(final AbstractScienceGoal sg) {

		final ObsUnitSet sgOUS = sg.gettrueObsUnitSet();
		
		if(sgOUS == null) {
			return false;
		}
		if(!sgOUS.isSBRegenerationPossible()) {
			return true;
		}
		return false;
	}

	private Integer determineNumberSGsWithNonDeleteableEntities() {
		final AbstractScienceGoal[] scienceGoals = getScienceGoals();
		Integer count = 0;
		for(final AbstractScienceGoal sg : scienceGoals) {
			if (sg.getObsUnitSet() != null) {
				if(hasNonDeletableOUSorSB(sg)) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * The first non-deletable entity found returns true, checked in order: the OUS itself, its
	 * SchedBlocks, then its child ObsUnitSets.
	 */
	private Boolean hasNonDeletableOUSorSB(
			final AbstractScienceGoal sg) {

		final ObsUnitSet sgOUS = sg.gettrueObsUnitSet();
		
		if(sgOUS == null) {
			return false;
		}

		if(!sgOUS.isDeletable()) {
			return true;
		}
			
		Collection<SchedBlock> schedBlocks;
		try {
			schedBlocks = sgOUS.findSchedBlocks();
			for(final SchedBlock sb : schedBlocks) {
				if(!sb.isDeletable()) {
					return true;
				} 
			}
		} catch (UnknownEntityException e) {
			// the SchedBlocks cannot be checked; go on with the ObsUnitSets
		}
		Collection<ObsUnitSet> obsUnitSetSet = sgOUS.findObsUnitSets();
		for(final ObsUnitSet ous : obsUnitSetSet) {
			if(!ous.isDeletable()) {
				return true;
			}
		}
		return false;
	}

	public void projectDocumentReset(ObsProject proposalDocument,
			ImpexFactory.WorkingPersistenceData dataModelXml) {
		// Does nothing before the first selection, since there is no object to test.
		if (m_selectedBO == null) return;
		setEnabledFor(m_selectedBO);
	}
	public void userHasAuthenticated() {
		if (m_selectedBO == null) return;
		setEnabledFor(m_selectedBO);
	}


}

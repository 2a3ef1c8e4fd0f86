package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.ot.gui.toplevel.ObservingToolGui;
import alma.obsprep.ot.persistence.ProjectRepository;

/**
 * Retrieve as New (DDT) Proposal and Use Project as Template > From Archive: the user picks a
 * project in the project repository and the main window shows a copy of it as a new project
 * (ObsProject logs its fixes of the retrieved project under this class).
 */
public class RetrieveAsNewPerformer extends RetrievePerformer {

    private final boolean asProposal;
    private final boolean ddt;

    /** A new proposal (a DDT one if ddt) if asProposal, else a copy as the project is (template). */
    public RetrieveAsNewPerformer(ObservingToolGui gui, ProjectRepository repository, String title, boolean asProposal, boolean ddt) {
        super(gui, repository, title);
        this.asProposal = asProposal;
        this.ddt = ddt;
    }

    protected ObsProject opened(ObsProject p) throws Exception {
        // For a proposal the DDT flag comes from the menu item; for a template the retrieved
        // project's own flag is kept.
        return copyAsNew(p, asProposal, asProposal ? ddt : p.getCastorObject().getIsDDT());
    }

    /**
     * A copy of project with new identities, never stored nor submitted: a new proposal if it has
     * a proposal or asProposal (one is added), else a new Phase 2 project; a DDT project if ddt.
     */
    public static ObsProject copyAsNew(ObsProject project, boolean asProposal, boolean ddt) throws CopyException, UnknownEntityException {
        ObsProject copy = project.deepCopy();
        // A copy must not carry its source's submissions, since StorePerformer treats any
        // submission record as a resubmission.
        copy.clearSubmissionRecord();
        copy.setVersion("0");
        if (asProposal && copy.getObsProposal() == null) copy.setObsProposal(ObsProposal.createObsProposal());
        // Any copy with a proposal restarts in STATUS_NEWPHASE1, whatever status its source had;
        // this includes a proposal added just above.
        if (copy.getObsProposal() != null) copy.setStatus(ObsProject.STATUS_NEWPHASE1);
        // Set last, so the flag also holds for a proposal added above.
        copy.getCastorObject().setIsDDT(ddt);
        return copy;
    }
}

package alma.obsprep.ot.actions;

/**
 * Names the log of retrieving an archived project as a new proposal (ObsProject logs its fixes of
 * read projects under it). Retrieving from the archive is not part of this build: the "Open
 * Project as New Proposal" actions stay disabled.
 */
public final class RetrieveAsNewPerformer {

    private RetrieveAsNewPerformer() {
    }
}

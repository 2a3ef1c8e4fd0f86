package alma.xmljbind.test.obsproposal;

/**
 * XML binding class for the ObsProposal document (no members are used).
 */
public class ObsProposal
{
}

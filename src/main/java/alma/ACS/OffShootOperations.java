package alma.ACS;

/**
 * Operations of alma/ACS/OffShoot (none of its own)
 */
public interface OffShootOperations
{
} // interface OffShootOperations

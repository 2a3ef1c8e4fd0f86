package alma.xmljbind.test.schedblock;

/**
 * XML binding class for the SchedBlock document (no members are used).
 */
public class SchedBlock
{
}

package alma.demo;

import alma.xmljbind.test.schedblock.SchedBlock;

/**
 * Out-parameter holder for a SchedBlock binding class.
 */
public final class SchedBlockHolder
{
	public SchedBlock value;

	public SchedBlockHolder()
	{
	}

	public SchedBlockHolder(SchedBlock initialValue)
	{
		value = initialValue;
	}
}

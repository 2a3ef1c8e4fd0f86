/*
 * A run of channels averaged together, given by a start channel and a channel count.
 */
package alma.Correlator;

/**
 * A range of channels averaged together.
 */
public final class ChannelAverageRegion implements org.omg.CORBA.portable.IDLEntity
{
  private static final long serialVersionUID = 1L;
  public int startChannel;
  public int numberChannels;

  public ChannelAverageRegion ()
  {
  }

  /**
   * Values are stored unchecked; for example, start 10 with count 5 describes channels 10 through
   * 14.
   */
  public ChannelAverageRegion (int _startChannel, int _numberChannels)
  {
    startChannel = _startChannel;
    numberChannels = _numberChannels;
  }
}

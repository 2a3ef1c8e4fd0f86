package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.obsprep.bo.obsproject.data.TemporalParametersData;
import alma.valuetypes.Time;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A time window of a science goal, from startTime to endTime (UTC, as dateTimeFormat writes them).
 */
public class TemporalParameters extends TemporalParametersData {

	private static final long serialVersionUID = 1L;

	/**
	 * The format of the stored times, in UTC. Parsing ignores what follows the seconds, such as
	 * milliseconds and a zone letter.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	static {
		// Without this, formatting and parsing would use the JVM's default time zone and shift
		// every stored time by its UTC offset.
		dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public TemporalParameters(TemporalParametersT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// An empty note rather than null.
		setNote("");
		// A zero margin leaves the window with no slack.
		setAllowedMargin(Time.createTime(0, Time.UNIT_D));
	}
}

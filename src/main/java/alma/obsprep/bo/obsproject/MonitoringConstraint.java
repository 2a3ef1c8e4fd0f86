package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.MonitoringConstraintT;
import alma.obsprep.bo.obsproject.data.MonitoringConstraintData;
import alma.valuetypes.Time;

/**
 * One session of a goal monitored continuously for monitoringLength, starting at startTime
 * (TemporalParameters.dateTimeFormat) give or take the margin if the start is fixed.
 */
public class MonitoringConstraint extends MonitoringConstraintData {

	private static final long serialVersionUID = 1L;

	public MonitoringConstraint(MonitoringConstraintT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new session has no fixed start, a zero margin and a zero length until the user sets
		// them.
		setIsFixedStart(false);
		// The margin is in days and the length in hours.
		setAllowedMargin(Time.createTime(0, Time.UNIT_D));
		setMonitoringLength(Time.createTime(0, Time.UNIT_H));
	}
}

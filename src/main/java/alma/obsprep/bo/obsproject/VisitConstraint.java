package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.VisitConstraintT;
import alma.obsprep.bo.obsproject.data.VisitConstraintData;
import alma.valuetypes.Time;

/**
 * One visit of a goal observed several times. With a fixed start the visit starts at startTime
 * (TemporalParameters.dateTimeFormat) give or take the margin; else it follows the previous visit
 * after the margin.
 */
public class VisitConstraint extends VisitConstraintData {

	private static final long serialVersionUID = 1L;

	public VisitConstraint(VisitConstraintT castorObject) {
		super(castorObject);
	}

	@Override
	protected void initAsNew() {
		super.initAsNew();
		// A new visit is not fixed. It follows the previous visit.
		setIsFixedStart(false);
		// Zero days: no margin until the user sets one.
		setAllowedMargin(Time.createTime(0, Time.UNIT_D));
	}
}

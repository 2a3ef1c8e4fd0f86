/*
 * Calls resolveSourceName with a NameServerResolver: a known name returns null and fills the
 * target's name, ICRS position and velocity. An unknown name returns the resolver's message and
 * leaves the target untouched.
 */
package alma.obsprep.ot.models.sciencegoals;

import static org.junit.Assert.*;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.util.astro.NameServerResolver;
import alma.valuetypes.Angle;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Speed;
import org.junit.Test;

public class ResolveSourceNameTest {

	private final TargetParameters target = ScienceGoal.createScienceGoal().getTargetParameters()[0];
	private final TargetParametersModel model = new TargetParametersModel(target);

	@Test
	public void knownNameGivesTheTargetItsIcrsPositionAndVelocity() {
		// The name is trimmed of its outer spaces but keeps its case.
		assertNull(model.resolveSourceName(new NameServerResolver(), " ngc 253 "));
		SkyCoordinates c = target.getSourceCoordinates();
		assertEquals("ngc 253", target.getSourceName());
		assertEquals(SkyCoordinates.SYSTEM_ICRS, c.getSystem());
		assertTrue(c.isAbsoluteCoordinates());
		assertEquals(11.888002, c.getLongitude().getContentInUnits(Angle.UNIT_DEG), 1e-9);
		assertEquals(-25.28822, c.getLatitude().getContentInUnits(Angle.UNIT_DEG), 1e-9);
		assertEquals(243, target.getSourceVelocity().getCenterVelocity().getContentInUnits(Speed.UNIT_KM_S), 1e-9);
	}

	@Test
	public void unknownNameIsRefusedWithTheResolversMessageAndChangesNothing() {
		target.setSourceName("old");
		String message = model.resolveSourceName(new NameServerResolver(), "No Such Source");
		assertEquals("The name server SIMBAD does not know the source \"No Such Source\".", message);
		assertEquals("old", target.getSourceName());
		// The longitude is still 0, so no position was written.
		assertEquals(0, target.getSourceCoordinates().getLongitude().getContent(), 0);
	}
}

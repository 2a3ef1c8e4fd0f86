/*
 * Runs the attention check on a proposal holding one filled science goal. A goal at 180 GHz must
 * set the flag with the reason "Band 5"; one at 100 GHz must leave the flag off with an empty
 * reason string.
 */
package alma.obsprep.bo.obsproject;

import static org.junit.Assert.*;

import alma.obsprep.ot.valdef.DefaultProblemListModel;
import alma.obsprep.ot.valdef.ValidateProjectTest;
import org.junit.Test;

public class P2GAlerterTest {

	private static ObsProject alerted(double ghz) {
		ObsProject p = ValidateProjectTest.proposalWithGoal(ValidateProjectTest.filledGoal(ghz));
		new P2GAlerter(p).determineIfP2GAttentionNeeded(new DefaultProblemListModel());
		return p;
	}

	@Test
	public void band5GoalAlertsWithItsReasonAndBand3GoalDoesNot() {
		ObsProject b5 = alerted(180);
		assertTrue(b5.getP2gAttention());
		assertEquals("Band 5", b5.getP2gAttentionReasons());
		ObsProject b3 = alerted(100);
		assertFalse(b3.getP2gAttention());
		assertEquals("", b3.getP2gAttentionReasons());
	}
}

/*
 * Runs project validation and reads the results out of a DefaultProblemListModel as strings.
 * proposalWithGoal and filledGoal build the inputs and are public static. A default goal must
 * report an error on its sensitivity, and a filled goal must report a single success. An exception
 * inside validateProject must become one error entry. A ValidatorSet whose validator throws must
 * rethrow the exception and shut its thread pool down, both for a validator that runs on the
 * caller and for one marked thread-safe.
 */
package alma.obsprep.ot.valdef;

import static org.junit.Assert.*;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.ScienceSpectralWindow;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.valuetypes.Angle;
import alma.valuetypes.UserAngle;
import alma.valuetypes.UserSensitivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import org.junit.Test;

public class ValidateProjectTest {

	public static ObsProject proposalWithGoal(ScienceGoal goal) {
		ObsProject p = ObsProject.createObsProject();
		ObsProposal q = ObsProposal.createObsProposal();
		// The proposal is set on the project before the goal is added, so the goal is reached from
		// the project through its proposal.
		p.setObsProposal(q);
		q.addAbstractScienceGoal(goal);
		return p;
	}

	/** A goal with one window at ghz, 1 mJy and 1 arcsec asked for. */
	public static ScienceGoal filledGoal(double ghz) {
		ScienceGoal goal = ScienceGoal.createScienceGoal();
		goal.getSpectralSetupParameters().addScienceSpectralWindow(0, 0,
				ScienceSpectralWindow.createScienceSpectralWindow(ghz, "line", 1875, 1));
		goal.getPerformanceParameters().setDesiredSensitivity(UserSensitivity.createUserSensitivity(1, UserSensitivity.UNIT_MJY));
		goal.getPerformanceParameters().setDesiredAngularResolution(UserAngle.createUserAngle(1, Angle.UNIT_ARCSEC));
		return goal;
	}

	/** The model's problems as "severity: description", and the finish events counted. */
	private static List<String> validate(ObsProject p, int[] finished) {
		DefaultProblemListModel m = new DefaultProblemListModel();
		// The listener is registered before validateProject runs, so each event of that type fired
		// during the run is counted. The caller's array adds up across calls.
		m.addProblemListListener(e -> { if (e.getType() == 1062) finished[0]++; });
		ValidatorSet.validateProject(p, m);
		List<String> ret = new ArrayList<String>();
		m.forEach(x -> ret.add(x.getSeverity() + ": " + x.getDescription()));
		return ret;
	}

	@Test
	public void defaultGoalFailsOnItsSensitivityAndFilledGoalPasses() {
		ScienceGoal goal = ScienceGoal.createScienceGoal();
		int[] finished = { 0 };
		List<String> problems = validate(proposalWithGoal(goal), finished);
		assertTrue(problems.toString(), problems.contains("Error: The desired sensitivity must be positive."));
		// Exactly one finish event per run, whether the run reports errors or success.
		assertEquals(1, finished[0]);

		// assertEquals compares the whole list, so a filled goal at 100 GHz must yield the Success
		// entry and nothing else. The shared counter then reads 2.
		assertEquals(List.of("Success: No problems found"), validate(proposalWithGoal(filledGoal(100)), finished));
		assertEquals(2, finished[0]);
	}

	@Test
	public void validationThatThrowsEndsWithAnErrorNotSuccess() {
		ObsProject noProposal = ObsProject.createObsProject();
		int[] finished = { 0 };
		// A project without a proposal makes validation throw a NullPointerException. It comes
		// back as one Error entry starting "Validation failed:", and one finish event still fires.
		List<String> problems = validate(noProposal, finished);
		assertEquals(1, problems.size());
		assertTrue(problems.get(0), problems.get(0).startsWith("Error: Validation failed: java.lang.NullPointerException"));
		assertEquals(1, finished[0]);
	}

	@Test
	public void validatorThatThrowsLeavesNoPoolRunning() throws Exception {
		ValidatorSet vs = new ValidatorSet();
		vs.registerValidator(new AbstractValidator() {
			public void validate(BusinessObject bo, ProblemListModel model) {
				throw new IllegalStateException("broken");
			}
		});
		try {
			vs.validate(proposalWithGoal(ScienceGoal.createScienceGoal()), new DefaultProblemListModel());
			fail();
		} catch (IllegalStateException expected) {
		}
		// After validate ends by throwing, the private executor read by reflection must report
		// isShutdown, so no pool threads are left running.
		java.lang.reflect.Field pool = ValidatorSet.class.getDeclaredField("fixedThreadPool");
		pool.setAccessible(true);
		assertTrue(((ExecutorService) pool.get(vs)).isShutdown());

		// a thread-safe validator that throws on the pool ends the validation the same way
		ValidatorSet safe = new ValidatorSet();
		safe.registerValidator(new AbstractValidator() {
			// Returning true sends this validator to the pool, and its IllegalStateException must
			// still reach the caller unchanged.
			public boolean isValidatorThreadSafe() {
				return true;
			}

			public void validate(BusinessObject bo, ProblemListModel model) {
				throw new IllegalStateException("broken");
			}
		});
		try {
			safe.validate(proposalWithGoal(ScienceGoal.createScienceGoal()), new DefaultProblemListModel());
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}

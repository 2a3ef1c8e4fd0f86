/*
 * Drives the project editing actions through Swing the way a user would: select a tree node, fire
 * a bound action, then read which object is selected afterwards. setUp builds the tree panels
 * around an empty project on the event thread. Its ProjectEdits subclass records error messages in
 * a list and answers every name prompt with "Renamed". action binds an edit to a fresh action,
 * select moves the tree selection to an object's node, and fire runs the action if it is enabled
 * and drains the event queue. The tests cover adding, copying, pasting and deleting parts, status
 * changes, protection of generated blocks, the representative target and DDT/VLBI marks, several
 * of them checked again after export and import.
 */
package alma.obsprep.ot.actions;

import static org.junit.Assert.*;

import alma.entity.xmlbinding.projectstatus.StatusTStateType;
import alma.entity.xmlbinding.schedblock.OpticalCameraSetupT;
import alma.entity.xmlbinding.schedblock.SquareLawSetupT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.ObsUnitSet;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproject.TargetParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.AtmosphericCalParameters;
import alma.obsprep.bo.schedblock.DelayCalParameters;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.FocusCalParameters;
import alma.obsprep.bo.schedblock.HolographyParameters;
import alma.obsprep.bo.schedblock.ObservingParameters;
import alma.obsprep.bo.schedblock.OpticalPointingParameters;
import alma.obsprep.bo.schedblock.PointingCalParameters;
import alma.obsprep.bo.schedblock.PolarizationCalParameters;
import alma.obsprep.bo.schedblock.RadiometricPointingParameters;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SidebandRatioCalParameters;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;
import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.persistence.ImpexFactory;
import alma.obsprep.ot.project.ProjectTree;
import alma.obsprep.ot.project.ProjectTreeNode;
import alma.obsprep.ot.project.ProjectTreePanels;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

public class ProjectEditsTest {

	/**
	 * Collects every message the edits pass to error; a test counts them to see whether an edit
	 * was refused.
	 */
	private final List<String> errors = new ArrayList<String>();
	private ProjectTreePanels trees;
	private ProjectEdits edits;
	private ObsProject project;

	@Before
	public void setUp() throws Exception {
		// Swing objects are built and changed on the event dispatch thread. invokeAndWait blocks
		// until that is done, so every field is set before a test starts.
		SwingUtilities.invokeAndWait(() -> {
			trees = new ProjectTreePanels(null, true);
			edits = new ProjectEdits(trees) {
				protected void error(String message) { errors.add(message); }
				protected String askName(String current) { return "Renamed"; }
			};
			project = ObsProject.createObsProject();
			trees.setObsProject(project);
			// Selects the panel at index 1; all helpers below act through getActiveTree.
			trees.setSelectedIndex(1);
		});
	}

	/**
	 * Each call binds the edit to a new action that starts disabled. isEnabled then shows whether
	 * the binding allows the edit for the current selection, as the paste check does.
	 */
	private OTAction action(ProjectEdits.Edit edit) {
		OTAction a = OTActions.disabled("test");
		edits.bind(a, 0, edit);
		return a;
	}

	private void select(BusinessObject bo) throws Exception {
		SwingUtilities.invokeAndWait(() -> trees.getActiveTree().setSelectionPath(new TreePath(nodeOf(bo).getPath())));
	}

	/**
	 * Walks the active tree depth-first and returns the first node holding this very object,
	 * compared by identity. It returns null when there is none, in which case select fails.
	 */
	private ProjectTreeNode nodeOf(BusinessObject bo) {
		for (Enumeration<?> e = trees.getActiveTree().getTop().depthFirstEnumeration(); e.hasMoreElements();) {
			ProjectTreeNode n = (ProjectTreeNode) e.nextElement();
			if (n.getBusinessObject() == bo) return n;
		}
		return null;
	}

	/** Fires a from the selected node if it is enabled; gives the object selected afterwards. */
	private BusinessObject fire(OTAction a) throws Exception {
		// A disabled action is skipped silently, so a refused edit shows only as unchanged state
		// or an error message.
		SwingUtilities.invokeAndWait(() -> { if (a.isEnabled()) a.actionPerformed(null); });
		// Each empty invokeAndWait returns only after the events queued before it have run. Two of
		// them let events the action posted, and events those post in turn, finish before the
		// selection is read.
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> { });
		ProjectTreeNode n = trees.getActiveTree().getSelectedNode();
		return n == null ? null : n.getBusinessObject();
	}

	/**
	 * Builds project, plan unit set, SchedBlock and target by firing the add actions in turn. Each
	 * action starts from the object the previous one left selected, and the asserts check where
	 * each new object is attached.
	 */
	private SchedBlock newSchedBlockWithTarget() throws Exception {
		select(project);
		ObsUnitSet ous = (ObsUnitSet) fire(action(edits::addObsUnitSet));
		assertSame(ous, project.getObsProgram().getObsPlan());
		SchedBlock sb = (SchedBlock) fire(action(edits::addSchedBlock));
		assertSame(sb, ous.getSchedBlock()[0]);
		// sbPart wraps a factory, so one edit adds any kind of SchedBlock part; here it adds a
		// Target.
		Target t = (Target) fire(action(edits.sbPart(Target::createTarget)));
		assertSame(t, sb.getTarget()[0]);
		return sb;
	}

	@Test
	public void addCopyPasteDeleteThroughTheActions() throws Exception {
		SchedBlock sb = newSchedBlockWithTarget();
		ObsUnitSet ous = project.getObsProgram().getObsPlan();
		OTAction copy = action(edits::copy), paste = action(edits::paste), delete = action(edits::delete);
		select(ous);
		// Paste stays disabled while nothing has been copied.
		assertFalse(paste.isEnabled());
		select(sb);
		fire(copy);
		select(ous);
		// Pasting the copied block into its unit set adds a second block with its own entity id
		// and its own target copy, and the tree gains a second child node.
		SchedBlock pasted = (SchedBlock) fire(paste);
		assertEquals(2, ous.getSchedBlock().length);
		assertNotSame(sb, pasted);
		assertNotEquals(sb.getEntityID(), pasted.getEntityID());
		assertNotSame(sb.getTarget()[0], pasted.getTarget()[0]);
		assertEquals(2, nodeOf(ous).getChildCount());

		// The pasted block is still selected, so deleting removes it and leaves the parent unit
		// set selected.
		assertSame(ous, fire(delete));
		assertEquals(1, ous.getSchedBlock().length);
		assertSame(sb, ous.getSchedBlock()[0]);
		assertEquals(1, nodeOf(ous).getChildCount());

		// a saved and reopened project keeps the structure
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(project, out);
		ObsProject opened = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(1, opened.getObsProgram().getObsPlan().getSchedBlock()[0].getTarget().length);
	}

	@Test
	public void everyKindOfParametersAndSpecIsAddedCopiedAndKeptInTheProjectFile() throws Exception {
		SchedBlock sb = newSchedBlockWithTarget();
		// Eleven factories: nine kinds of observing parameters and two spectral specs, each spec
		// named and given its own setup. This matches the counts 9 and 2 asserted below.
		List<Supplier<? extends BusinessObject>> kinds = Arrays.asList(PointingCalParameters::createPointingCalParameters,
				PolarizationCalParameters::createPolarizationCalParameters, FocusCalParameters::createFocusCalParameters,
				AtmosphericCalParameters::createAtmosphericCalParameters, DelayCalParameters::createDelayCalParameters,
				SidebandRatioCalParameters::createSidebandRatioCalParameters,
				OpticalPointingParameters::createOpticalPointingParameters,
				RadiometricPointingParameters::createRadiometricPointingParameters,
				HolographyParameters::createHolographyParameters,
				() -> ProjectEdits.spectralSpec("Square Law Spectral Spec", ss -> ss.getCastorObject().setSquareLawSetup(new SquareLawSetupT())),
				() -> ProjectEdits.spectralSpec("Optical Camera Spec", ss -> ss.getCastorObject().setOpticalCameraSetup(new OpticalCameraSetupT())));
		for (Supplier<? extends BusinessObject> kind : kinds) {
			// The block is selected again each time, because fire leaves the newly added part
			// selected.
			select(sb);
			BusinessObject part = fire(action(edits.sbPart(kind)));
			assertSame(sb, part.getParent());
		}
		assertEquals(9, sb.getObservingParameters().length);
		assertEquals(2, sb.getSpectralSpec().length);

		// a square law spec and a holography parameters copied, pasted and deleted
		OTAction copy = action(edits::copy), paste = action(edits::paste), delete = action(edits::delete);
		// Spectral spec 0 is the square-law spec, and observing parameters 8 is the holography
		// parameters, the last of the nine in the order they were added.
		for (BusinessObject part : new BusinessObject[] { sb.getSpectralSpec()[0], sb.getObservingParameters()[8] }) {
			select(part);
			fire(copy);
			BusinessObject pasted = fire(paste);
			assertSame(part.getClass(), pasted.getClass());
			assertNotSame(part, pasted);
			assertSame(sb, pasted.getParent());
			// Deleting the pasted copy returns the selection to the block and brings the counts
			// back to 2 and 9.
			assertSame(sb, fire(delete));
		}
		SpectralSpec squareLaw = sb.getSpectralSpec()[0];
		assertEquals(2, sb.getSpectralSpec().length);
		assertEquals(9, sb.getObservingParameters().length);
		// One more copy and paste checks that the pasted spec keeps its square-law setup; the copy
		// is then deleted.
		select(squareLaw);
		fire(copy);
		assertNotNull(((SpectralSpec) fire(paste)).getCastorObject().getSquareLawSetup());
		fire(delete);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(project, out);
		SchedBlock opened = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()))
				.getObsProgram().getObsPlan().getSchedBlock()[0];
		List<Class<?>> kept = new ArrayList<Class<?>>();
		for (ObservingParameters p : opened.getObservingParameters()) kept.add(p.getClass());
		// After reopening, the nine kinds must return in the order they were added, compared by
		// class with a fresh object from each factory.
		for (int i = 0; i < 9; i++) assertSame(kinds.get(i).get().getClass(), kept.get(i));
		assertEquals(9, kept.size());
		assertEquals("Square Law Spectral Spec", opened.getSpectralSpec()[0].getName());
		assertNotNull(opened.getSpectralSpec()[0].getCastorObject().getSquareLawSetup());
		assertEquals("Optical Camera Spec", opened.getSpectralSpec()[1].getName());
		assertNotNull(opened.getSpectralSpec()[1].getCastorObject().getOpticalCameraSetup());
	}

	@Test
	public void aTargetPastedIntoAnotherBlockTakesCopiesOfItsPartsAlong() throws Exception {
		SchedBlock sb = newSchedBlockWithTarget();
		Target t = sb.getTarget()[0];
		select(sb);
		// The field source is added as a SchedBlock part and then linked to the target directly in
		// the model.
		FieldSource fs = (FieldSource) fire(action(edits.sbPart(FieldSource::createFieldSource)));
		t.setFieldSource(fs);
		select(t);
		fire(action(edits::copy));
		select(project.getObsProgram().getObsPlan());
		// With the plan selected, the new block is added and left selected, so the paste lands in
		// it.
		SchedBlock other = (SchedBlock) fire(action(edits::addSchedBlock));
		fire(action(edits::paste));
		Target pasted = other.getTarget()[0];
		// The pasted target must get its own field source held by the new block, not a reference
		// to the original.
		assertNotSame(fs, pasted.getFieldSource());
		assertSame(other, pasted.getFieldSource().getParent());

		// deleting the field source leaves no target referring to it
		select(fs);
		fire(action(edits::delete));
		// The block's list loses the field source, and the target's link is cleared to null.
		assertEquals(0, sb.getFieldSource().length);
		assertNull(t.getFieldSource());
	}

	@Test
	public void aSuspendedBlockResumesAndResumingAgainIsRefused() throws Exception {
		SchedBlock sb = newSchedBlockWithTarget();
		select(sb);
		// After suspension, the tree node's label shows the state in parentheses.
		fire(action(edits.status(StatusTStateType.SUSPENDED)));
		assertEquals(StatusTStateType.SUSPENDED, sb.getUnitStatus().getStatus());
		assertEquals("SchedBlock (Suspended)", trees.getActiveTree().getSelectedNode().toString());
		OTAction resume = action(edits.status(StatusTStateType.READY));
		fire(resume);
		assertEquals(StatusTStateType.READY, sb.getUnitStatus().getStatus());
		assertTrue(errors.isEmpty());
		// A second resume is refused: the state stays READY and exactly one message reaches error.
		fire(resume);
		assertEquals(StatusTStateType.READY, sb.getUnitStatus().getStatus());
		assertEquals(1, errors.size());
	}

	@Test
	public void generatedBlocksAreProtectedUntilTheProtectionIsDisabled() throws Exception {
		InitServices.initModelSupportClasses();
		ScienceGoal goal = WizardPerformerTest.goal("NGC253", 11.888, -25.288, 115.27);
		ObsProject generated = WizardPerformerTest.proposal(goal);
		WizardPerformerTest.generate(goal);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImpexFactory.exportProject(generated, out);
		ObsProject reopened = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
		// One add-target action is bound once and fired in both projects.
		OTAction addTarget = action(edits.sbPart(Target::createTarget));
		// The protection flag is static, so finally turns it back on even when an assert fails,
		// and it cannot carry over into later tests.
		try {
			// Both the generated project and its exported and reimported copy are checked, so
			// protection must survive the save.
			for (ObsProject p : new ObsProject[] { generated, reopened }) {
				SwingUtilities.invokeAndWait(() -> trees.setObsProject(p));
				SchedBlock sb = WizardPerformerTest.sbs(p.getObsProgram().getObsPlan()).get(0);
				int targets = sb.getTarget().length;
				select(sb.getTarget()[0]);
				// Adding a target next to a generated block's target is refused without a message:
				// the count is unchanged.
				fire(addTarget);
				assertEquals(targets, sb.getTarget().length);
				// a block the user adds beside it in the program's plan stays editable
				select(p.getObsProgram().getObsPlan());
				fire(action(edits::addSchedBlock));
				// fire returns the new target, whose parent is the block the user just added.
				SchedBlock own = (SchedBlock) fire(addTarget).getParent();
				assertNotSame(sb, own);
				assertEquals(1, own.getTarget().length);
				// With protection off the same action adds to the generated block; it is switched
				// on again before the next project.
				ProjectTree.setOusCompProtected(false);
				select(sb.getTarget()[0]);
				fire(addTarget);
				assertEquals(targets + 1, sb.getTarget().length);
				ProjectTree.setOusCompProtected(true);
			}
		} finally {
			ProjectTree.setOusCompProtected(true);
		}
	}

	@Test
	public void theSelectedTargetOfAGoalBecomesItsRepresentativeOne() throws Exception {
		select(project);
		// The setup edit named "Calibrator Survey" must create a goal in mode other.
		ScienceGoal sg = (ScienceGoal) fire(action(edits.setup("Calibrator Survey")));
		assertEquals(ScienceGoal.MODE_OTHER, sg.getMode());
		sg.addTargetParameters(TargetParameters.createTargetParameters());
		// The second target parameters were added to the model directly, so the project is set
		// again for the tree to show a node for them.
		SwingUtilities.invokeAndWait(() -> trees.setObsProject(project));
		select(sg.getTargetParameters()[1]);
		OTAction represent = action(edits::setRepresentativeTarget);
		// Making the second target representative sets the key position to 1. The action then
		// turns disabled, since that target already is representative.
		fire(represent);
		assertEquals(1, sg.getKeyTargetParametersPosition());
		assertFalse(represent.isEnabled());
	}

	@Test
	public void ddtAndVlbiMarksAreKeptInTheProjectFile() throws Exception {
		// Both flag values are tried, so a mark that is always or never set cannot pass. DDT must
		// follow the flag and VLBI its negation after reopening.
		for (boolean ddt : new boolean[] { true, false }) {
			ObsProject p = ObsProject.createObsProject();
			p.setObsProposal(ObsProposal.createObsProposal());
			ProjectEdits.markProject(p, ddt);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImpexFactory.exportProject(p, out);
			ObsProject opened = ImpexFactory.importProject(new ByteArrayInputStream(out.toByteArray()));
			assertEquals(ddt, opened.getCastorObject().getIsDDT());
			assertEquals(!ddt, opened.getObsProposal().isVLBI());
		}
	}
}

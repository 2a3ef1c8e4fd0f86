package alma.obsprep.ot.valdef;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproject.P2GAlerter;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.ot.valdef.obsproject.PerformanceParametersValidator;
import alma.obsprep.ot.valdef.others.TestBoCanFindProjectValidator;
import alma.obsprep.ot.valdef.others.TestBoParentValidator;
import alma.obsprep.ot.valdef.others.TestEntityKnowsProjectValidator;
import alma.obsprep.ot.valdef.others.TestEntityRefsNotBrokenValidator;
import alma.obsprep.ot.valdef.others.TestObjectStatusValidator;
import alma.obsprep.ot.valdef.others.TestObsUnitKnowsProjectValidator;
import alma.obsprep.ot.valdef.others.TestTargetAttachmentsValidator;
import alma.obsprep.problems.DefaultProblem;
import alma.obsprep.util.MiscUtils;
import alma.obsprep.util.job.ObsprepThreadGroup;
import alma.scheduling.projectstatus.StatusBase;

import com.google.common.base.Stopwatch;
import com.google.common.base.Throwables;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;

/**
 * This class encapsulates a set of Validators that is capable of conducting
 * a recursive validation process over BusinessObjects.
 *
 */
public class ValidatorSet {

	/** Collection of Future objects representing the completion of concurrent validation threads. */
	private ConcurrentLinkedQueue<Future<?>> validatorThreadCompletionList = new ConcurrentLinkedQueue<Future<?>>();


	/** A pool of threads for running concurrency-safe validations, or validations predicated on "children" already being validated
	 * in other threads. */
	private ExecutorService fixedThreadPool;

	/**
	 * The internal map.  Keys are class names and values will be sets of Validator objects.
	 */
	private HashMap<String, Set<AbstractValidator>> map;


	/**
	 * Those Validators that apply to every BusinessObject.
	 */
	private Set<AbstractValidator> validatorsForAny;

	/**
	 * This is the fail-safe limit of the maximum number of problems to list before simply
	 * halting validation and listing the problems found up to that point.
	 */
	private int maxNumberOfProblemsLimit = 600;

	/**
	 * Basic no-args constructor.
	 */
	public ValidatorSet() {
		map = new HashMap<String, Set<AbstractValidator>>();
		validatorsForAny = new HashSet<AbstractValidator>();
	}

	/**
	 * A set holding every validator of the program: the checks of valdef.others for any object
	 * and {@link PerformanceParametersValidator} for performance parameters.
	 */
	public static ValidatorSet createForProject() {
		ValidatorSet vs = new ValidatorSet();
		vs.registerValidator(new TestBoParentValidator());
		vs.registerValidator(new TestTargetAttachmentsValidator());
		vs.registerValidator(new TestEntityKnowsProjectValidator());
		vs.registerValidator(new TestEntityRefsNotBrokenValidator());
		vs.registerValidator(new TestObsUnitKnowsProjectValidator());
		vs.registerValidator(new TestBoCanFindProjectValidator());
		vs.registerValidator(new TestObjectStatusValidator());
		vs.registerValidator(new PerformanceParametersValidator(), PerformanceParameters.class);
		return vs;
	}

	/**
	 * Validates project with every validator into problemModel. A validation that throws, an
	 * Error included, ends with that failure as an error in the list instead of a success entry.
	 */
	public static void validateProject(ObsProject project, ProblemListModel problemModel) {
		try {
			createForProject().validate(project, problemModel);
		} catch (Throwable t) {
			Log.logger(ValidatorSet.class).log(Level.SEVERE, "Validation failed", t);
			for (int i = problemModel.getSize() - 1; i >= 0; i--) {
				if (problemModel.getProblemAt(i).isSuccess()) problemModel.remove(problemModel.getProblemAt(i));
			}
			problemModel.add(DefaultProblem.createError("Validation failed: " + Throwables.getRootCause(t),
					"The validation could not be completed; see the log for details.", project));
			problemModel.finish();
		}
	}

	/**
	 * Setter for the Maximum Number Of Problems Limit.
	 * @param maxNumberOfProblemsLimit the limit number of problems, above which further validation will simply halt.
	 */
	public void setMaxNumberOfProblemsLimit(int maxNumberOfProblemsLimit) {
		this.maxNumberOfProblemsLimit = maxNumberOfProblemsLimit;
	}

	/**
	 * Register a Validator for a particular class.
	 * @param v the Validator.
	 * @param c the class.
	 */
	public void registerValidator(AbstractValidator v, Class<?> c) {
		String cn = c.getName();
		Set<AbstractValidator> s = mapGet(cn);
		s.add(v);
	}

	/**
	 * Register a Validator for all BusinessObjects.
	 * @param v the Validator.
	 */
	public void registerValidator(AbstractValidator v) {
		validatorsForAny.add(v);
	}

	/**
     * A convenience wrapper for map.get() that helps avoid NullPointerExceptions.
     * If no entry is present in the map for the given key, null is never returned.
     * Instead an entry is created in the map for the specified key, pointing to an
     * empty Set, and this Set is returned.
     * @param key the key for the Set.
     * @return a Set of Validators.
     */
    private Set<AbstractValidator> mapGet(String key) {
        Set<AbstractValidator> s = map.get(key);
        if (s == null) {
        	s = new HashSet<AbstractValidator>();
            map.put(key, s);
        }
        return s;
    }

	/**
	 * Build a set of all Validators applicable to a specified object.
	 * The set contains the Validators registered for the exact class of the
	 * specified object, together with the Validators registered for any BO.
	 *
	 * @param bo the BusinessObject to be validated.
	 * @return a Set of Validators applicable to the specified BO.
	 */
	private Set<AbstractValidator> validatorsFor(BusinessObject bo) {
		Set<AbstractValidator> vs = new HashSet<AbstractValidator>();
		String cn = bo.getClass().getName();
		vs.addAll(mapGet(cn));
		vs.addAll(validatorsForAny);
		return vs;
	}


	/**
	 * Run all Validators on a specified object recursively.
	 * @param bo the BusinessObject (top-level).
	 * @param problemModel the ProblemListModel.
	 */
	public void validate(BusinessObject bo, final ProblemListModel problemModel) {
		Set<IBusinessObject> set = new HashSet<IBusinessObject>();
		Stopwatch sw = Stopwatch.createStarted();
		

		// Kicks off fixed thread pool now, one thread per available processor
		fixedThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(),
				r -> ObsprepThreadGroup.getInstance().newThread(r, "Validator"));
		
		// start clears the model, so problems from an earlier run never mix with this one.
		problemModel.start();
		try {
			recursivelyValidate(bo, problemModel, set, true);
		} catch (RuntimeException | Error e) {
			// A validator that throws ends the validation; its pool must not be left running.
			fixedThreadPool.shutdownNow();
			throw e;
		}

		// Now wait until the threadcompletionlist is all done			
		for (;;) {
			boolean allDone = true;
			// A loop through all the futures checking their status to
			// see if they are completed or are cancelled.  If one is not done, the
			// thread is still executing and we then bang our head with thread.sleep
			// for 50msec and then check again until all are done.
			for (Future<?> f : validatorThreadCompletionList) {
				if (!f.isDone() && !f.isCancelled()) {
					allDone = false;
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {}
					// Leave the scan after one sleep and rescan, since futures may still be added
					// while waiting.
					break;
				}
			}
			if (allDone)
				break;
		}
		
		for (Future<?> f : validatorThreadCompletionList) {
			if (f.isCancelled())
				continue;
			try {
				f.get();
			} catch (InterruptedException e) {
			} catch (ExecutionException e) {
				fixedThreadPool.shutdownNow();
				Throwable c = e.getCause();
				if (c instanceof RuntimeException) throw (RuntimeException) c;
				if (c instanceof Error) throw (Error) c;
				throw new RuntimeException(c);
			}
		}
		fixedThreadPool.shutdown();
		// An empty result is replaced by a single success entry, so the list is never empty once
		// validation finishes.
		if (problemModel.getSize() == 0) {
			problemModel.add(DefaultProblem.createSuccess(
					"No problems found",
					"",
					null));
		}
		if(bo instanceof ObsProject) {
			P2GAlerter alerter = new P2GAlerter((ObsProject)bo);
			// This runs after the success entry is added, so it sees the final problem list.
			alerter.determineIfP2GAttentionNeeded(problemModel);
		}
		problemModel.finish();
		sw.stop();
		Log.logger(ValidatorSet.class).info("Time for validation process : "+sw.toString());
	}

	/**
	 * Recursive method to validate BOs.
	 * @param bo the BusinessObject.
	 * @param pm the ProblemListModel.
	 * @param set a set into which objects that have been processed are to be added.
	 * @param root whether bo is the top-level object of the validation.
	 */
	private void recursivelyValidate(BusinessObject bo,
			final ProblemListModel pm,
			final Set<IBusinessObject> set, final boolean root) {
		if (bo == null) {
			return;
		}

		// check that this object has not already been processed
		if (set.contains(bo)) {
			return;
		}
		if (bo instanceof SchedBlock) {
			SchedBlock sb = (SchedBlock)bo;
			ObsProject proj = null;
			try {
				proj = sb.getObsProject();
			} catch (UnknownEntityException e) {
				System.out.println("Could not find project!! Report this.");
				e.printStackTrace();
			}
			if (proj == null)
				return;
			// Scheduling blocks still in the first phase are skipped once their project has moved
			// past that phase.
			if (sb.getStatus() == SchedBlock.STATUS_NEWPHASE1 &&
					proj.getStatus() != ObsProject.STATUS_NEWPHASE1 &&
					proj.getStatus() != ObsProject.STATUS_PHASE1SUBMITTED)
				return;

		}

		if ((bo instanceof ObsProposal)) {
			ObsProposal proposal = (ObsProposal)bo;
			ObsProject proj = null;
			try {
				proj = proposal.getObsProject();
			} catch (UnknownEntityException e) {
				System.out.println("Could not find project!! Report this.");
				e.printStackTrace();
			}
			if (proj == null)
				return;
			// Proposal items are validated only while the project is new or just submitted in
			// phase one.
			if (proj.getStatus() != ObsProject.STATUS_NEWPHASE1 &&
					proj.getStatus() != ObsProject.STATUS_PHASE1SUBMITTED) {
				Log.logger(this).log(Level.INFO, "Warning - not validating proposal items");
				return;
			}
		}

		if (bo instanceof ObsProject) {
			// A nested project reached through associations is not walked; only the top-level one
			// is validated.
			if (root == false) {
				return;
			}
		}

		if (bo instanceof StatusBase) {
			return;
		}

		// fail-safe: if the problems found ever exceeds the maximum, just bail.
		if (pm.getSize() > maxNumberOfProblemsLimit) {
			return;
		}

		// The object is marked before its validators run, so an object reached again during the
		// walk is not revalidated.
		set.add(bo);
		Set<AbstractValidator> vs = validatorsFor(bo);
		for (final AbstractValidator validator : vs) {
			if (validator.isValidatorThreadSafe() && MiscUtils.isParallelismToBeUsed() == true) {
				Future<?> f = fixedThreadPool.submit(new Runnable() { // It is thread safe, no coordination needed
						public void run() {
							Log.logger(ValidatorSet.class).fine("Executing concurrent validator "+validator.getClass().getSimpleName());
							// Each validator writes to its own private model, so only the merge
							// step touches the shared one.
							final ProblemListModel model = new DefaultProblemListModel();
							validator.validate(bo, model);
							// Commit all problems to the model for this validation set and then move them to the real model
							model.removeDuplicateProblemsFromBuffer();
							model.commitProblemsToModel();
							// Now register this in the real model
							pm.mergeProblems(model);
						}
	                });
				this.validatorThreadCompletionList.add(f);
			} else {
				// Thread-unsafe validators run on the calling thread once all concurrent ones have finished
				Log.logger(ValidatorSet.class).fine("Executing thread unsafe validator "+validator.getClass().getSimpleName());
				// Waiting for all submitted tasks first keeps a thread-unsafe validator from
				// running alongside concurrent ones.
				if (MiscUtils.isParallelismToBeUsed()==true) {
					boolean allDone = true;
					while (true) {
						allDone = true;

						for (Future<?> f : validatorThreadCompletionList) {
							if (!f.isDone() && !f.isCancelled()) {
								allDone = false;
								try {
									Thread.sleep(20);
								} catch (InterruptedException e) {}
								break;
							}
						}
						if (allDone)
							break;
					}
				}
				
				final ProblemListModel model = new DefaultProblemListModel();
				validator.validate(bo, model);
				// Commit all problems to the model for this validation set and then move them to the real model
				model.removeDuplicateProblemsFromBuffer();
				model.commitProblemsToModel();
				// Now register this in the real model
				pm.mergeProblems(model);
			}
		}

		// Children are copied to a list first, so the iterator is not held open during recursion.
		Iterator<?> avItr = bo.associatedObjects().iterator();
		List<BusinessObject> objects = new Vector<BusinessObject>();
		while (avItr.hasNext()) {
			Object o = avItr.next();
			objects.add((BusinessObject)o);
		}
		for (Iterator<BusinessObject> i = objects.iterator(); i.hasNext(); ) {
			BusinessObject x = i.next();
			recursivelyValidate(x, pm, set, false /* not root anymore, walk it! */);
		}
	}
}

# Submits a project file to the archive (the directory that ot.archive.dir names) through PyStore,
# writes the submitted project back to the file and prints its new status.
import sys
from java.io import File
from alma.obsprep.ot.persistence import ImpexFactory, ProjectRepository
from alma.obsprep.ot.scripting import BatchOT, PyStore

ot = BatchOT()
f = File(sys.argv[1])
store = PyStore(ot, ImpexFactory.importProject(f), ProjectRepository.StoreVariant.SUBMIT, False, False)
# PyStore's confirmation flags share their names with its methods, which Jython's attributes
# reach first: the flags are set as Java fields.
def confirm(action, flag):
    action.getClass().getField(flag).setBoolean(action, True)

confirm(store, "confirmSubmit")         # without it the submit stops: "Operation requires confirmation: ..."
confirm(store, "confirmResubmit")       # needed from the second submit of the same project on
confirm(store, "confirmSubmitAsNonPI")  # needed unless the PI is the user running the script
store.perform()
submitted = store.getProjectAfterStore()
ImpexFactory.exportProject(submitted, f)
print("%s %s: status %s, version %s, %d submission(s)" % (submitted.getProjectName(), submitted.getEntityID(),
        submitted.getStatus(), submitted.getVersion(), submitted.getSubmissionRecordCount()))

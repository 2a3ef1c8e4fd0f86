package alma.obsprep.ot.scripting;

import alma.obsprep.ot.gui.toplevel.InitServices;
import alma.obsprep.ot.gui.toplevel.ObservingToolController;

/** The tool without its window, for scripts: the services of the tool, on which script actions work. */
public class BatchOT {

    private final ObservingToolController.Heap heap = new ObservingToolController.Heap();

    /**
     * Construction sets up the model support classes, so a script needs no other setup before it
     * uses the heap.
     */
    public BatchOT() {
        InitServices.initModelSupportClasses();
    }

    public ObservingToolController.Heap heap() {
        return heap;
    }
}

/*
 * Attaches components to the Target the interactor has selected: it climbs the Target's parents to
 * the enclosing SchedBlock, offers that SchedBlock's composed FieldSource and SpectralSpec parts
 * with the Target's current ones marked as chosen, and sets whatever the user picks. The
 * interactor supplies the selection, the choice dialog and the error reports.
 */
package alma.obsprep.ot.actions;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.bo.schedblock.Target;

import java.util.Iterator;
import java.util.Vector;

/**
 * Attaches to the selected Target a field source and a spectral spec chosen among those of its
 * SchedBlock.
 */
public class AttachPerformer implements Performer {

    private final AttachInteractor interactor;

    public AttachPerformer(AttachInteractor interactor) {
        this.interactor = interactor;
    }

    public void perform() {
        // The selected business object must be a Target, else the cast throws ClassCastException.
        Target target = (Target) interactor.getSelectedBO();
        BusinessObject sb = target.getParent();
        while (sb != null && !(sb instanceof SchedBlock)) sb = sb.getParent();
        if (sb == null) {
            interactor.error("The Target is not part of a SchedBlock.");
            return;
        }
        Vector<BusinessObject> choices = new Vector<BusinessObject>();
        for (IBusinessObject part : sb.referencedBOs(Referring.By.UmlComposition)) {
            if (part instanceof FieldSource || part instanceof SpectralSpec) choices.add((BusinessObject) part);
        }
        Vector<BusinessObject> chosen = new Vector<BusinessObject>();
        if (target.getFieldSource() != null) chosen.add(target.getFieldSource());
        if (target.getSpectralSpec() != null) chosen.add(target.getSpectralSpec());
        Iterator<?> selected = interactor.select(choices, chosen);
        // A null answer from select ends the action with the Target unchanged.
        if (selected == null) return;
        FieldSource fs = null;
        SpectralSpec ss = null;
        while (selected.hasNext()) {
            Object o = selected.next();
            if (o instanceof FieldSource) {
                // Picking two of one kind reports an error and returns before either setter runs,
                // so nothing is attached.
                if (fs != null) { interactor.error("A Target has one field source."); return; }
                fs = (FieldSource) o;
            } else if (o instanceof SpectralSpec) {
                if (ss != null) { interactor.error("A Target has one spectral spec."); return; }
                ss = (SpectralSpec) o;
            }
        }
        // A kind left unpicked keeps the Target's current component; this action never detaches
        // one.
        if (fs != null) target.setFieldSource(fs);
        if (ss != null) target.setSpectralSpec(ss);
    }
}

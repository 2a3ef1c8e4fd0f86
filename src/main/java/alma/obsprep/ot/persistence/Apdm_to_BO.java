package alma.obsprep.ot.persistence;

import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.UnknownEntityException;
import alma.obsprep.bo.obsattachment.ObsAttachment;
import alma.obsprep.bo.obsproject.ObsProject;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts between the XML documents of a project (the storage objects of the project data model:
 * ObsProject, ObsProposal, ObsAttachment, SchedBlock) and its business objects.
 */
public class Apdm_to_BO {

    /** The storage classes of the documents a project consists of. */
    static final List<Class<?>> DOCUMENT_CLASSES = Arrays.<Class<?>>asList(
            alma.entity.xmlbinding.obsproject.ObsProject.class,
            alma.entity.xmlbinding.obsproposal.ObsProposal.class,
            alma.entity.xmlbinding.obsattachment.ObsAttachment.class,
            alma.entity.xmlbinding.schedblock.SchedBlock.class);

    /** The entities of one project. */
    public static class BoBundle {
        public ObsProject boProject;
        public ObsProposal boProposal;
        public ObsAttachment boDocuments;
        /** The review of the proposal; the tool keeps none. */
        public BusinessObject boReview;
        public final List<SchedBlock> boSchedblocks = new ArrayList<SchedBlock>();

        /** The entities that are set, the project first. */
        public List<BusinessObject> all() {
            List<BusinessObject> r = new ArrayList<BusinessObject>();
            // The order is project, proposal, documents, review, then the SchedBlocks; null ones
            // are left out. Export numbers SchedBlock entries in this order.
            for (BusinessObject bo : new BusinessObject[] { boProject, boProposal, boDocuments, boReview }) {
                if (bo != null) r.add(bo);
            }
            r.addAll(boSchedblocks);
            return r;
        }
    }

    /** The entities of project: itself, its proposal with the proposal's documents, and the SchedBlocks below it. */
    public static BoBundle decompose(ObsProject project) throws UnknownEntityException {
        BoBundle b = new BoBundle();
        b.boProject = project;
        b.boProposal = project.getObsProposal();
        // Documents are looked up only through a proposal; without one, boDocuments stays null and
        // all() leaves it out.
        if (b.boProposal != null) b.boDocuments = b.boProposal.getDocuments();
        collectSchedBlocks(project, b.boSchedblocks);
        return b;
    }

    private static void collectSchedBlocks(BusinessObject bo, List<SchedBlock> sbs) {
        // A SchedBlock that is referred to from several places is listed once.
        for (IBusinessObject ref : bo.referencedBOs(Referring.By.UmlUnidir)) {
            if (ref instanceof SchedBlock && !sbs.contains(ref)) sbs.add((SchedBlock) ref);
        }
        // Only parts are descended into. References are collected here but not followed.
        for (IBusinessObject part : bo.referencedBOs(Referring.By.UmlComposition)) {
            collectSchedBlocks((BusinessObject) part, sbs);
        }
    }

    /**
     * The business objects over documents, with the references between them resolved; returns
     * the project among them.
     */
    public static ObsProject compose(List<Object> documents) {
        ReferenceablesMap map = new ReferenceablesMap();
        List<ReferenceableProxy<? extends IBusinessObject>> referrers = new ArrayList<ReferenceableProxy<? extends IBusinessObject>>();
        ObsProject project = null;
        for (Object doc : documents) {
            BusinessObject bo = wrap(doc);
            // Every document is put into the map before any reference is resolved, so a reference
            // may point to a document later in the list.
            bo.wrapAll(map, referrers);
            // If there are several ObsProjects, the last one is returned.
            if (bo instanceof ObsProject) project = (ObsProject) bo;
        }
        for (ReferenceableProxy<? extends IBusinessObject> p : referrers) {
            p.resolve(map);
        }
        if (project == null) throw new IllegalArgumentException("The documents hold no ObsProject");
        return project;
    }

    private static BusinessObject wrap(Object doc) {
        if (doc instanceof alma.entity.xmlbinding.obsproject.ObsProject)
            return new ObsProject((alma.entity.xmlbinding.obsproject.ObsProject) doc);
        if (doc instanceof alma.entity.xmlbinding.obsproposal.ObsProposal)
            return new ObsProposal((alma.entity.xmlbinding.obsproposal.ObsProposal) doc);
        if (doc instanceof alma.entity.xmlbinding.obsattachment.ObsAttachment)
            return new ObsAttachment((alma.entity.xmlbinding.obsattachment.ObsAttachment) doc);
        if (doc instanceof alma.entity.xmlbinding.schedblock.SchedBlock)
            return new SchedBlock((alma.entity.xmlbinding.schedblock.SchedBlock) doc);
        // Only the four document classes are accepted.
        throw new IllegalArgumentException("Not a document of a project: " + doc.getClass().getName());
    }
}

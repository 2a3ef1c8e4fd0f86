package alma.scheduling.projectstatus;

/**
 * Marks the status entities (project, observing unit set and scheduling block status) that the
 * scheduling system keeps beside a project; they are not part of what the user edits.
 */
public interface StatusBase {
}

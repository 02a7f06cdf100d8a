// Stand-in for a transport work item type.
package tasks;

public final class TaskRunner {
    public interface Action {
        Object getValue();
    }
}

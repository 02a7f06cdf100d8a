// Stand-in for a transport guard's critical section type.
package sync;

public class SyncGuard {
    public interface CriticalSection {
        Object getValue();
    }
}

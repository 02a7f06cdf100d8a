// Stand-in for a transport guard: runs a critical section under its lock.
package sync;

public class SyncGuard {
    public interface CriticalSection {
        Object getValue();
    }

    public synchronized Object run(CriticalSection section) {
        return section.getValue();
    }
}

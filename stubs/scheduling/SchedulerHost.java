// Stand-in for a scheduler's host, notified when work is scheduled.
package scheduling;

public interface SchedulerHost {
    interface Callback {
        void onScheduled();
    }
}

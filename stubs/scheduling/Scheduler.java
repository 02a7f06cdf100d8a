// Stand-in for a scheduler: schedule() notifies its host's callback on the given executor.
package scheduling;

import app.support.DispatchTask;

import java.util.concurrent.Executor;

public class Scheduler {
    public final SchedulerHost.Callback callback;

    public Scheduler(SchedulerHost.Callback callback) {
        this.callback = callback;
    }

    public void schedule(Executor executor) {
        executor.execute(new DispatchTask(this, null, 3));
    }
}

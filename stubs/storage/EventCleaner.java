// Stand-in for a transport event store's cleanup: drops events older than the maximum age and counts them.
package storage;

import java.util.ArrayList;
import java.util.List;

public class EventCleaner {
    private final long maxAgeMillis;
    private final List<Long> timestamps = new ArrayList<>();

    public EventCleaner(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    public synchronized void record(long timestampMillis) {
        timestamps.add(timestampMillis);
    }

    public synchronized int cleanUp() {
        long cutoff = System.currentTimeMillis() - maxAgeMillis;
        int before = timestamps.size();
        timestamps.removeIf(timestamp -> timestamp < cutoff);
        return before - timestamps.size();
    }
}

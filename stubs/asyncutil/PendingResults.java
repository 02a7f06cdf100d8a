// Stand-in for Guava's Futures.successfulAsList.
package asyncutil;

import async.PendingResult;

import java.util.List;

public final class PendingResults {
    private PendingResults() {
    }

    public static PendingResult<List<Object>> allOf(List<PendingResult> inputs) {
        return new CombinedResult((List) inputs);
    }
}

// Stand-in for a successful-as-list future: completes with every input's value (null for a failed one) once all are done.
package asyncutil;

import async.PendingResult;
import futures.FutureChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cancelling this result leaves the inputs running, whereas Guava's successfulAsList tries to
 * cancel them all.
 */
public class CombinedResult extends FutureChain<List<Object>> {
    public CombinedResult(List<? extends PendingResult<?>> inputs) {
        Object[] values = new Object[inputs.size()];
        AtomicInteger remaining = new AtomicInteger(inputs.size());
        if (inputs.isEmpty()) {
            set(new ArrayList<>());
        }
        for (int i = 0; i < inputs.size(); i++) {
            PendingResult<?> input = inputs.get(i);
            int index = i;
            input.addListener(() -> {
                try {
                    values[index] = input.get();
                } catch (Exception e) {
                    values[index] = null;
                }
                if (remaining.decrementAndGet() == 0) {
                    set(Arrays.asList(values));
                }
            }, Runnable::run);
        }
    }
}

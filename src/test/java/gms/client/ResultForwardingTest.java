/*
 * Plain JUnit tests, with no Robolectric runner, of how results are forwarded. A
 * StatusResultCallback given status 0 hands the pending result to its callback and completes the
 * task. Given status 8, it fails the task with an ApiException whose message is the Status text. A
 * pending result can be consumed only once. ConnectionResultForwarder passes failures to its
 * delegate unchanged.
 */
package gms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import gms.api.Result;

public class ResultForwardingTest {
    private final BasePendingResult<Status> pending = new BasePendingResult<>();
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    private final List<Result> received = new ArrayList<>();

    @Test
    public void successHandsTheResultToTheCallbackAndCompletesTheTask() {
        Status result = new Status(0);
        pending.setResult(result);
        // The pending result must be set first, since a success reads it from pending.
        new StatusResultCallback(pending, source, received::add).onResult(new Status(0));
        assertEquals(List.of(result), received);
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void failureFailsTheTaskWithAnApiException() {
        // A no-op callback is used because a failure delivers nothing to it.
        new StatusResultCallback(pending, source, new NoOpResultCallback()).onResult(new Status(8));
        Exception exception = source.getTask().getException();
        assertTrue(exception instanceof ApiException);
        assertEquals("Status{statusCode=8}", exception.getMessage());
    }

    @Test
    public void aResultTakenTwiceIsRefused() {
        pending.setResult(new Status(0));
        new StatusResultCallback(pending, source, new NoOpResultCallback()).onResult(new Status(0));
        // A second callback on the same pending, with a fresh task source, finds the result
        // already taken.
        StatusResultCallback again = new StatusResultCallback(pending, new TaskCompletionSource<Void>(), new NoOpResultCallback());
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> again.onResult(new Status(0)));
        assertEquals("Result has already been consumed.", refused.getMessage());
    }

    @Test
    public void connectionFailuresReachTheDelegate() {
        ConnectionResult failure = new ConnectionResult();
        List<ConnectionResult> forwarded = new ArrayList<>();
        new ConnectionResultForwarder(forwarded::add).onConnectionFailed(failure);
        // assertSame requires the very instance, not an equal copy.
        assertSame(failure, forwarded.get(0));
    }
}

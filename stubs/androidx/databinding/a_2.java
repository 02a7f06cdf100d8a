// Stand-in for kotlinx-coroutines' resumeCancellableWith (shrunk name); hands on to kotlinx.
package androidx.databinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class a_2 {
    private a_2() {
    }

    /** Resumes with the result, through the continuation's dispatcher when it has one. */
    public static <T> void H(Continuation<? super T> continuation, Object result,
            Function1<? super Throwable, Unit> onCancellation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}

// Stand-in for Play services' BasePendingResult, with the shrunk members the code calls (c, d(), f(), h): a result
// that becomes ready once and is taken once.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

import gms.api.PendingResult;
import gms.api.Result;

public class BasePendingResult<R extends Result> extends PendingResult {
    /** Counts down when the result is ready. */
    public final CountDownLatch c = new CountDownLatch(1);
    /** Whether the result has been taken. */
    public boolean h;
    private R result;

    public void setResult(R result) {
        this.result = result;
        c.countDown();
    }

    /** Completes with status as the failed result (a Status is a Result), unless a result is ready already. */
    @SuppressWarnings("unchecked")
    public void c(Status status) {
        if (!d()) {
            setResult((R) status);
        }
    }

    /** Whether the result is ready. */
    public boolean d() {
        return c.getCount() == 0;
    }

    /** Takes the result. */
    public R f() {
        h = true;
        return result;
    }
}

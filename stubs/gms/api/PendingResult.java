// Stand-in for the Play-services PendingResult (package gms.api in this code): a result that is not ready yet.
package gms.api;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult {
    public interface StatusListener {
        void onResult(Status status);
    }
}

// Stand-in for the Play-services handler class (package gms.handler in this code): a plain Handler.
package gms.handler;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}

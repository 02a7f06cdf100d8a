// Stand-in for the camera library's logger; writes to android.util.Log.
package cameracore;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

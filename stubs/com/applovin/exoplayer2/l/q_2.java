// Stand-in for the AppLovin-bundled ExoPlayer Log (shrunk name): c() writes a warning line.
package com.applovin.exoplayer2.l;

import java.util.logging.Logger;

public final class q_2 {
    public static void c(String tag, String message) {
        Logger.getLogger(tag).warning(message);
    }
}

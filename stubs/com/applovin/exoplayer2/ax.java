// Stand-in: the ad SDK's bundled media player (not rebuilt); a value restored from a Bundle, keeping it.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ax implements g_2 {
    public final Bundle bundle;

    public ax(Bundle bundle) {
        this.bundle = bundle;
    }

    public static g_2 c(Bundle bundle) {
        return new ax(bundle);
    }
}

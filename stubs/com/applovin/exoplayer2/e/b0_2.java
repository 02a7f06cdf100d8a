// Stand-in: the ad SDK's bundled media player (not rebuilt); the per-URI default of an extractors factory.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}

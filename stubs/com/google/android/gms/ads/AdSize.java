// Stand-in for AdMob's banner size (com.google.android.gms.ads.AdSize): its width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300);

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** An anchored adaptive banner of the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}

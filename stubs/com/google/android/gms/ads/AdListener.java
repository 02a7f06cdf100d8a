// Stand-in for AdMob's ad event listener (com.google.android.gms.ads.AdListener): the load events, defaulting to nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

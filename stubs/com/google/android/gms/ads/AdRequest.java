// Stand-in for AdMob's ad request (com.google.android.gms.ads.AdRequest): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

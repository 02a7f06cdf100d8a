// Stand-in for AdMob's paid-event listener (com.google.android.gms.ads.OnPaidEventListener); the stand-in SDK
// reports no paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}

package ads.banner

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** An AdMob banner's paid-event listener; the stand-in SDK reports no paid events, so it has nothing to do. */
class AdValueListener(adView: AdView) : OnPaidEventListener

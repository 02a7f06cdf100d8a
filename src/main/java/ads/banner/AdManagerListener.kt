package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Forwards a cached AdMob banner's later load failures to the listener of the caller it was handed to. */
class AdManagerListener(private val listener: AdLoadCallback) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) =
        listener.onAdFailedToLoad(AdLoadError(error.code, error.message, error.domain, null))
}

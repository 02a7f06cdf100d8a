package ads.banner

import ads.LoggerDelegate
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/** Logs the revenue an AdMob banner reports. */
class AdValueListener(private val adView: AdView) : OnPaidEventListener {
    private val log by LoggerDelegate(AdValueListener::class.java.simpleName)

    override fun onPaidEvent(value: AdValue) =
        log.a("Banner ${adView.adUnitId} paid ${value.valueMicros} micros ${value.currencyCode}")
}

// Stand-in for the ad helper's load listener (ads.AdLoadCallback): every callback defaults to nothing.
package ads

interface AdLoadCallback {
    fun onAdLoaded() {}
    fun onAdFailedToLoad(error: AdLoadError) {}
}

// Stand-in for the ad helper's provider switch (ads.AdProvider) and its banner-caching config key.
package ads

enum class AdProvider {
    ADMOB, APPLOVIN;

    companion object {
        const val BANNER_CACHING_ENABLED: String = "banner_caching_enabled"
    }
}

// Stand-in for the ad helper's load error value (ads.AdLoadError), shaped like an ad SDK's error.
package ads

data class AdLoadError(val code: Int, val message: String, val domain: String, val cause: AdLoadError?)

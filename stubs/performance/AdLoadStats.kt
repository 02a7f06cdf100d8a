// Stand-in for the ad helper's process-wide ad-load counters (performance.AdLoadStats).
package performance

class AdLoadStats {
    var startedLoads = 0
    val loadTimes = mutableListOf<LoadTimeEntry>()

    fun record(entry: LoadTimeEntry) {
        loadTimes += entry
    }

    companion object {
        var instance: AdLoadStats? = null
    }
}

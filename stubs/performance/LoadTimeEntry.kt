// Stand-in for one ad load-time sample of the ad helper (performance.LoadTimeEntry).
package performance

class LoadTimeEntry(val timeMs: Long, val stats: AdLoadStats)

// Stand-in for the ad helper's tagged logger delegate (ads.LoggerDelegate): a() logs debug, b() logs a warning.
package ads

import android.util.Log
import kotlin.reflect.KProperty

class LoggerDelegate(private val tag: String) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): AdLogger = AdLogger(tag)
}

class AdLogger(private val tag: String) {
    fun a(message: String) {
        Log.d(tag, message)
    }

    fun b(message: String) {
        Log.w(tag, message)
    }
}

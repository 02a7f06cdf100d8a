/*
 * Starts the app against a local fax server and waits, by idling the main looper every 10 ms,
 * until the documents screen is the content fragment. It then prints the view tree under
 * android.R.id.content depth-first, indenting two spaces per level. TextViews print their text,
 * and list-like views print their row count and each row's item.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.lanrovo.MyApplication
import com.lanrovo.presentation.MainActivity
import com.lanrovo.presentation.ui.fragments.DocumentsFragment
import faxapi.FaxApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start here (README: `mvn -B test -Dtest=StartApp`): the fax API stand-in on a loopback port,
 * the setting pointed at it, MainActivity launched in Robolectric, and what the screen shows printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = FaxApiServer().start()
        MyApplication.instance.repository.localDataSource.preferences.apiBaseUrl = server.baseUrl()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        while (fragments.findFragmentById(android.R.id.content) !is DocumentsFragment) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle lets work posted by the newly shown fragment, such as filling its list,
        // run before printing.
        shadowOf(Looper.getMainLooper()).idle()
        println("Fax API stand-in at ${server.baseUrl()}")
        println("Screen: ${fragments.findFragmentById(android.R.id.content)!!.javaClass.simpleName}")
        print(activity.findViewById<View>(android.R.id.content)!!, "")
        server.stop()
    }

    private fun print(view: View, indent: String) {
        when (view) {
            is TextView -> println("$indent${view.javaClass.simpleName} \"${view.text}\"")
            is AdapterView<*> -> {
                // The row count comes from the adapter view's count, and each row prints its
                // item's toString.
                println("$indent${view.javaClass.simpleName} (${view.count} rows)")
                for (row in 0 until view.count) println("$indent  ${view.getItemAtPosition(row)}")
            }
            else -> println("$indent${view.javaClass.simpleName}")
        }
        // Adapter views are not walked into, since their rows were already printed from the
        // adapter.
        if (view is ViewGroup && view !is AdapterView<*>) {
            for (child in 0 until view.childCount) print(view.getChildAt(child), "$indent  ")
        }
    }
}

// Stand-in for the layout library's transient-view interface and a container view of it (renamed package widgets).
package widgets

import android.content.Context
import android.widget.FrameLayout

interface TransientView {
    fun isTransient(): Boolean
}

/** A container that is transient while a transition runs on it. */
open class TransientFrameLayout(context: Context) : FrameLayout(context), TransientView {
    var inTransition = false

    override fun isTransient(): Boolean = inTransition
}

// Stand-in for the layout library's dependency container (renamed package divdi): hands out RenderScript.
package divdi

import android.content.Context
import android.renderscript.RenderScript
import java.util.function.Supplier

/** The dependency component of a layout view. */
interface DivComponent

class ComponentFactory {
    /** The component, giving one RenderScript context made on first use. */
    class ComponentImpl(context: Context) : DivComponent {
        private val renderScript by lazy { RenderScript.create(context) }

        @JvmField
        val renderScriptProvider: Supplier<RenderScript> = Supplier { renderScript }
    }
}

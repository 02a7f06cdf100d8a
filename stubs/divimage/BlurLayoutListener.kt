// Stand-in for the layout library's deferred image-filter listener (renamed package divimage).
package divimage

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.e_2
import divdata.ContentItem
import divdi.DivComponent
import expression.ExpressionResolver

/** On the target's next layout, removes itself and applies the filters again once that layout is done. */
class BlurLayoutListener(
    private val target: View,
    private val bitmap: Bitmap,
    private val list: List<ContentItem>,
    private val component: DivComponent,
    private val resolver: ExpressionResolver,
    private val onPrepared: (Bitmap) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        target.removeOnLayoutChangeListener(this)
        Handler(Looper.getMainLooper()).post { e_2.j(bitmap, target, list, component, resolver, onPrepared) }
    }
}

// Stand-in for the layout library's image filter data (renamed package divdata).
package divdata

import expressions.Expression

/** Blur filter settings: the radius in dp. */
class BlurConfig(val radius: Expression<Long>)

/** An entry in an image's filter list. */
sealed class ContentItem {
    class Blur(val blur: BlurConfig) : ContentItem()
}

// Stand-in for the shrunk view helper that shows a short message over a view (a snackbar in the
// original); here a Toast. actionLabel and mask (the defaults' bit mask) are not used.
package com.facebook.shimmer

import android.view.View
import android.widget.Toast

fun j(view: View, message: String, actionLabel: CharSequence?, mask: Int) {
    Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
}

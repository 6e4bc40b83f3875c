package app.dimension

import android.content.Context
import android.util.TypedValue

/**
 * [dp] in pixels for this context's display, unrounded (for drawing).
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

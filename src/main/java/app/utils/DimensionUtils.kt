package app.utils

import android.content.Context

/**
 * The dp-to-px conversion of app.util.DimensionUtils, under the name these callers import.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = app.util.DimensionUtils.dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = app.util.DimensionUtils.dpToPx(context, dp)
}

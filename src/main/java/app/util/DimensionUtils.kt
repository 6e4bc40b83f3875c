package app.util

import android.content.Context
import android.util.TypedValue

/**
 * dp to px conversions against the display metrics of a context, rounded to the nearest pixel.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        )
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPixels(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun toPixels(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun getPixelSize(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun convertDpToPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /** sp to px with the user's font scale, rounded to the nearest pixel. */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        return Math.round(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
        )
    }
}

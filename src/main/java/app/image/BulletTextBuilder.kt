package app.image

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import app.salepage3.DimenUtils
import app.text.BulletMarginSpan

/**
 * Builds one text of several lines from [BulletColorfulText] items, one item per line.
 */
object BulletTextBuilder {

    /** Space between the bullet and the text. */
    private const val BULLET_INDENT_DP = 6f

    /** Radius of the bullet dot. */
    private const val BULLET_RADIUS_DP = 2f

    /**
     * Bullet items get a dot of [bulletColor] in front (wrapped lines stay indented); an item
     * with its own color is drawn in that color. An empty list gives an empty text.
     */
    @JvmStatic
    fun buildColorfulText(
        texts: List<BulletColorfulText>,
        @ColorInt bulletColor: Int,
        displayMetrics: DisplayMetrics,
    ): CharSequence {
        val indent = DimenUtils.dpToPx(BULLET_INDENT_DP, displayMetrics)
        val radius = DimenUtils.dpToPx(BULLET_RADIUS_DP, displayMetrics)
        val builder = SpannableStringBuilder()
        texts.forEachIndexed { index, item ->
            val start = builder.length
            builder.append(item.text)
            if (index < texts.lastIndex) builder.append("\n")
            val end = builder.length
            item.color?.let {
                builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (item.isBullet) {
                builder.setSpan(BulletMarginSpan(indent, bulletColor, radius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}

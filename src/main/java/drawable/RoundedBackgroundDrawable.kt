/*
 * Fills the bounds with one color as a rounded rectangle whose top and bottom corner pairs take
 * separate radii. Every setter calls invalidateSelf, and each draw rebuilds the reused Path from
 * the current bounds and radii.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A background filled with [color] whose two top corners are rounded by [topRadius] and whose two
 * bottom corners by [bottomRadius] (pixels); a side left at 0 uses [radius] instead.
 */
class RoundedBackgroundDrawable : Drawable() {

    var color: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }
    var topRadius: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var bottomRadius: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }
    var radius: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return
        // Only a positive side radius wins; 0 or a negative value falls back to radius, so
        // topRadius 0, bottomRadius 4 and radius 12 give top 12 and bottom 4.
        val top = if (topRadius > 0f) topRadius else radius
        val bottom = if (bottomRadius > 0f) bottomRadius else radius
        rect.set(bounds)
        path.reset()
        // The eight values are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the first four round the top corners and the last four the bottom.
        path.addRoundRect(
            rect,
            floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom),
            Path.Direction.CW,
        )
        paint.color = color
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

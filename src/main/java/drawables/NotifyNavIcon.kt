package drawables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The toolbar menu icon: [bitmap] drawn over the bounds, with a red notification dot ([dotPaint],
 * ringed by [strokePaint]) at its top-right corner while [hasNotify] is set.
 */
class NotifyNavIcon : Drawable() {

    var hasNotify: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    var bitmap: Bitmap? = null

    var iconPaint: Paint = Paint()

    var dotPaint: Paint = Paint()

    var strokePaint: Paint = Paint()

    /** Scratch rectangle the bitmap is drawn into. */
    var rect: Rect = Rect()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        bitmap?.let {
            rect.set(bounds)
            canvas.drawBitmap(it, null, rect, iconPaint)
        }
        if (hasNotify) {
            // The dot is a quarter of the icon wide, centred on the icon's top-right area.
            val radius = bounds.width() / 8f
            val cx = bounds.right - radius
            val cy = bounds.top + radius
            canvas.drawCircle(cx, cy, radius, dotPaint)
            canvas.drawCircle(cx, cy, radius, strokePaint)
        }
    }

    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1

    override fun setAlpha(alpha: Int) {
        iconPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        iconPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

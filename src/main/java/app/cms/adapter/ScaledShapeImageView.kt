/*
 * ShapeableImageView that scales its drawable uniformly so the drawable's width fills the space
 * inside the horizontal padding. The scaling matrix is rebuilt each time the frame is set.
 */
package app.cms.adapter

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class ScaledShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        super.setFrame(l, t, r, b)
        drawable?.let { drawable ->
            val matrix = Matrix()

            // For example, width 400 with padding 20 and 20 and an intrinsic width of 180 gives
            // 360 / 180 = 2.0. The height is scaled by the same factor, and without a translation
            // the image stays anchored at the top left.
            val scale: Float =
                ((width - this.getPaddingLeft() - this.getPaddingRight()).toFloat()) / (drawable.intrinsicWidth.toFloat())

                matrix.setScale(scale, scale)

            setImageMatrix(matrix)
        }
        return true
    }
}

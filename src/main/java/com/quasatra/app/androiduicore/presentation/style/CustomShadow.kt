/*
 * Draws a shadow behind a composable's shape through a Compose modifier, then clips the content to
 * that shape. customShadow builds a paint and a shape path in each cache pass. It then draws
 * behind the content either a blurred shadow layer, when the radius is positive, or a solid,
 * shifted copy of the shape. spreadScale turns a spread in pixels into a scale factor.
 * clipShadowByPath can keep that drawing off the area the shape covers.
 */
package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Scale factor that grows a side of length size by spread at each end: spread 10 on width 100
 * gives 0.2 + 1 = 1.2, so the side becomes 120 wide.
 */
fun spreadScale(spread: Float, size: Float): Float {
    return (spread / size) * 2 + 1
}

fun DrawScope.clipShadowByPath(
    path: Path,
    block: DrawScope.() -> Unit
) {
    val op = ClipOp.Difference
    // Draws only outside the given path
    clipPath(path, op, block)
}

fun Modifier.customShadow(
    radius: Dp = 0.dp,
    color: Color = Color.Unspecified,
    shape: Shape = RectangleShape,
    spread: Dp = 0.dp,
    offset: DpOffset = DpOffset.Zero,
    isAlphaContentClip: Boolean = true,
): Modifier {
    return this.drawWithCache {
        val radiusPx = radius.toPx()
        val isRadiusValid = radiusPx > 0
        val paint = Paint()

        // With a positive radius the shape itself is transparent and only the shadow layer shows;
        // otherwise the shape is filled with the shadow color.
        paint.color = if (isRadiusValid) Color.Transparent else color
        paint.asFrameworkPaint().apply {
            isDither = true
            isAntiAlias = true
            if (isRadiusValid) {
                // In this case the offset goes to the shadow layer, so the canvas is not
                // translated below.
                setShadowLayer(
                    radiusPx,
                    offset.x.toPx(),
                    offset.y.toPx(),
                    color.toArgb()
                )
            }
        }

        // The outline and path follow the current size and layout direction; drawWithCache
        // rebuilds them when the size changes.
        val shapeOutline = shape.createOutline(size, layoutDirection, this)
        val shapePath = Path().apply {
            addOutline(shapeOutline)
        }

        val drawShadowBlock: DrawScope.() -> Unit = {
            val canvas = drawContext.canvas
            try {
                // The save here and the restore in finally keep the translate and scale out of
                // later drawing, even if drawing throws.
                canvas.save()
                if (!isRadiusValid) {
                    canvas.translate(offset.x.toPx(), offset.y.toPx())
                }
                if (spread != 0.dp) {
                    // Scaling about the center spreads the shape evenly on all sides.
                    canvas.scale(
                        spreadScale(spread.toPx(), size.width),
                        spreadScale(spread.toPx(), size.height),
                        center.x,
                        center.y
                    )
                }
                canvas.drawOutline(shapeOutline, paint)
            } finally {
                canvas.restore()
            }
        }
        // This draws before the content, and the clip added after drawWithCache only affects inner
        // content, so the shadow outside the shape stays visible.
        onDrawBehind {
            if (isAlphaContentClip) {
                // Cutting out the shape keeps the shadow from showing through translucent content.
                clipShadowByPath(shapePath, drawShadowBlock)
            } else {
                drawShadowBlock(this)
            }
        }
    }.clip(shape)
}

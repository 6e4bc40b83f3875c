/*
 * Draws a horizontal dashed line across the full width of any DrawScope it is handed. It
 * implements the DrawScope function type, so an instance can be passed anywhere such a lambda is
 * accepted. Sizes are held in Dp and turned into pixels for each draw, so they follow the scope's
 * density.
 */
package coupon.ticket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawer(
    private val color: Color,
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val strokeWidth: Dp
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {

        val dashLengthPx = with(drawScope) { dashLength.toPx() }
        val gapLengthPx = with(drawScope) { gapLength.toPx() }
        val strokeWidthPx = with(drawScope) { strokeWidth.toPx() }
        val start = Offset(0f, 0f)
        val end = Offset(drawScope.size.width, 0f)
        // The intervals alternate dash and gap. At density 2, a 4 dp dash and a 2 dp gap become 8
        // px and 4 px, so the pattern repeats every 12 px. Phase 0 starts it with a dash at x = 0.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLengthPx, gapLengthPx),
            phase = 0f
        )

        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidthPx,
            pathEffect = pathEffect
        )
    }
}

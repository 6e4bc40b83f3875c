/*
 * Fills a right triangle sized in Dp into a DrawScope. It is usable wherever a DrawScope lambda is
 * accepted.
 */
package coupon.ticket

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class TriangleDrawer(
    private val width: Dp,
    private val height: Dp,
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {

        val width = with(drawScope) { width.toPx() }
        val height = with(drawScope) { height.toPx() }
        // The corners are top-left, top-right and bottom-right. This puts the right angle at the
        // top-right and the slanted edge from top-left down to bottom-right.
        val clipPath = Path().apply {
            moveTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width, height)
            lineTo(0f, 0f)
        }

        drawScope.drawPath(clipPath, color = color)
    }
}

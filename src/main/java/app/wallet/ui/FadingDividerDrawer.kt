/*
 * Draws the wrapped content, then a vertical line along its right edge whose opacity follows an
 * animated alpha.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class FadingDividerDrawer(
    val alpha: Animatable<Float, AnimationVector1D>,
    val strokeWidth: Dp,
    val color: SolidColor,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()

        // Clamped, so 1.2 draws fully opaque and -0.1 becomes 0, which skips drawing.
        val animAlpha = alpha.value.coerceIn(0f, 1f)
        if (animAlpha != 0f)
            // Both ends sit at x = width, so the stroke is centred on the right edge.
            scope.drawLine(
                brush = color,
                start = Offset(scope.size.width, 0f),
                end = Offset(scope.size.width, scope.size.height),
                strokeWidth = with(scope) { strokeWidth.toPx() },
                alpha = animAlpha,
            )
    }
}

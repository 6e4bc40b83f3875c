/*
 * Builds a shimmer brush from a light-dark-light gradient whose end point is swept back and forth
 * by an infinite transition, so each recomposition yields a shifted gradient.
 */
package app.compose.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerBrush(): Brush {
    val shimmerColors = listOf(
        Color(0xFFF0F0F0),
        Color(0xFFDDDDDD),
        Color(0xFFF0F0F0),
    )

    val transition = rememberInfiniteTransition()
    // Animates from 0 to 1000 over 800 ms and then reverses, so the end offset oscillates
    // diagonally between (0,0) and (1000,1000) pixels.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800
            ), repeatMode = RepeatMode.Reverse
        )
    )

    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnim.value, y = translateAnim.value)
    )
}

/*
 * Builds a composed modifier for a text cursor. It remembers one opacity Animatable that starts at
 * 1. When blinking is on, a LaunchedEffect keyed on text runs CursorAnimationTask against that
 * animatable, and FadingDividerDrawer reads the same value to draw the divider. A change of text
 * cancels the running effect and starts a new one.
 */
package app.wallet.ui

import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString

/**
 * Factory for the `composed` text cursor: while [blinking] it draws a fading divider
 * and restarts its animation whenever [text] changes.
 */
internal fun CursorModifier(
    color: Color,
    blinking: Boolean,
    text: AnnotatedString,
    width: Float,
): @Composable Modifier.() -> Modifier = {
    val opacityAnimation = remember { Animatable(1.0f) }

    val brush = SolidColor(color)
    val style =
        if (blinking) {
            LaunchedEffect(text) { CursorAnimationTask(opacityAnimation).animate() }
            drawWithContent(
                    FadingDividerDrawer(
                         alpha = opacityAnimation,
                         strokeWidth = width.dp,
                         color = brush
                    )
                )
        } else {
            // When not blinking, the plain Modifier is returned, so no cursor is drawn.
            Modifier
        }

    style
}

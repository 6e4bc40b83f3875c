/*
 * Adds a pulsing placeholder fill to any Modifier: black at 4% alpha easing to 8% and back, each
 * leg lasting 750 ms with FastOutSlowInEasing. Because it uses composed, every element it is
 * applied to remembers its own infinite transition.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

fun Modifier.skeletonBackground(
    shape: Shape = RectangleShape
) = composed {
    val transition = rememberInfiniteTransition(label = "")
    val backgroundColor by transition.animateColor(
        initialValue = Color(0f, 0f, 0f, 0.04f),
        targetValue = Color(0f, 0f, 0f, 0.08f),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 750,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // The background is appended after the existing chain, so earlier size or aspectRatio
    // modifiers set the area it fills, drawn in the given shape.
    this then background(backgroundColor, shape)
}

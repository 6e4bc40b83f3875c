/*
 * Makes an element clickable with no ripple; unlike noIndicationClickable, enabled has no default
 * and must be passed.
 */
package app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleClickable(enabled: Boolean, onClick: () -> Unit) = composed {
    // Remembered per element through composed, so the same source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        // Wrapper is kept stable across recompositions until onClick changes
        onClick = remember(onClick) { { onClick() } }
    )
}

/*
 * Makes an element selectable with no press indication, keeping one remembered interaction source
 * per element.
 */
package app.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noIndicationSelectable(selected: Boolean, onClick: () -> Unit) = composed {
    // Remembered inside composed, so each element keeps its own source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    selectable(
        selected = selected,
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

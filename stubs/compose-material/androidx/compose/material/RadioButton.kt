// Stand-in for androidx.compose.material.RadioButton, RadioButtonColors and RadioButtonDefaults
// (compose-material M2, not served). Hands on to the served material3 RadioButton with M2's default
// colours.
package androidx.compose.material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * This is a final wrapper around material3 colours. M2's RadioButtonColors is an interface with
 * radioColor(enabled, selected) that callers may implement themselves.
 */
@Immutable
class RadioButtonColors internal constructor(internal val m3Colors: androidx.compose.material3.RadioButtonColors)

object RadioButtonDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colors.secondary,
        unselectedColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlphaLevels.medium),
        disabledColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlphaLevels.disabled),
    ): RadioButtonColors = RadioButtonColors(
        androidx.compose.material3.RadioButtonDefaults.colors(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            disabledSelectedColor = disabledColor,
            disabledUnselectedColor = disabledColor,
        )
    )
}

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
) {
    androidx.compose.material3.RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors.m3Colors,
        interactionSource = interactionSource,
    )
}

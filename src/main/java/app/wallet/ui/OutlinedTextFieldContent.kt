package app.wallet.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class OutlinedTextFieldContent(
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
    private val startPadding: Dp,
    private val endPadding: Dp,
) {
    /**
     * BorderBox is an experimental Material API, hence the opt-in; arguments are passed by name,
     * and the border thicknesses keep their Material defaults.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        TextFieldDefaults.BorderBox(
            enabled = enabled,
            isError = false,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape,
        )
    }
}

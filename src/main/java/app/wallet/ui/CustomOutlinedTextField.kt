/*
 * Wraps BasicTextField and draws the outline itself in the decorationBox. This lets border width
 * and padding be set freely. Focus comes from the same interactionSource the field uses, so the
 * border's thickness and colour switch as focus changes. Colours are taken from the given
 * TextFieldColors through indicatorColor, with enabled, isError and focus passed in.
 */
package app.wallet.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An outlined text field whose border thickness (focused / unfocused) and inner padding are set by
 * the caller, unlike the material one. The border takes the colour of [colors] for the current
 * state (error, focused, idle); the placeholder shows while the value is empty.
 */
@Composable
fun CustomOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(4.dp),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    focusedBorderThickness: Dp = TextFieldDefaults.FocusedBorderThickness,
    unfocusedBorderThickness: Dp = TextFieldDefaults.UnfocusedBorderThickness,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
) {
    // This must be the interactionSource handed to BasicTextField below. Any other source would
    // never report focus, and the border would stay in its unfocused form.
    val focused by interactionSource.collectIsFocusedAsState()
    // maxLines drops to 1 only for singleLine. The cursor asks indicatorColor with focused set to
    // true, so it always uses the focused colour, or the error colour when isError.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.indicatorColor(enabled, isError, true)),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        if (focused) focusedBorderThickness else unfocusedBorderThickness,
                        colors.indicatorColor(enabled, isError, focused),
                        shape,
                    )
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no leadingIcon the text box starts right at the content padding.
                leadingIcon?.invoke()
                // weight(1f) gives the text box all the row width the leading icon leaves.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The placeholder hides as soon as one character is typed. It shares
                    // CenterStart alignment with the text, so the two sit in the same spot.
                    if (value.isEmpty()) {
                        placeholder?.invoke()
                    }
                    // Called after the placeholder, so the editable text is drawn on top. Leaving
                    // this call out would hide the field and stop input.
                    innerTextField()
                }
            }
        },
    )
}

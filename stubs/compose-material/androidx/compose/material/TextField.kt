// Stand-in for androidx.compose.material.TextField, TextFieldColors, TextFieldDefaults (textFieldColors,
// outlinedTextFieldColors, BorderBox) and ExposedDropdownMenuDefaults.outlinedTextFieldColors
// (compose-material M2, not served). Colours carry M2's defaults; TextField hands on to the served
// material3 TextField with those colours.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The colours of a text field in each state (M2). */
@Immutable
class TextFieldColors internal constructor(
    internal val textColor: Color,
    internal val disabledTextColor: Color,
    internal val backgroundColor: Color,
    internal val cursorColor: Color,
    internal val errorCursorColor: Color,
    internal val focusedIndicatorColor: Color,
    internal val unfocusedIndicatorColor: Color,
    internal val disabledIndicatorColor: Color,
    internal val errorIndicatorColor: Color,
    internal val leadingIconColor: Color,
    internal val disabledLeadingIconColor: Color,
    internal val errorLeadingIconColor: Color,
    internal val trailingIconColor: Color,
    internal val disabledTrailingIconColor: Color,
    internal val errorTrailingIconColor: Color,
    internal val focusedLabelColor: Color,
    internal val unfocusedLabelColor: Color,
    internal val disabledLabelColor: Color,
    internal val errorLabelColor: Color,
    internal val placeholderColor: Color,
    internal val disabledPlaceholderColor: Color,
) {
    /**
     * The colour is picked at once from a plain focus flag, in the order disabled, error, focused,
     * unfocused. M2's indicatorColor is a composable that reads focus from an interaction source,
     * returns a State and animates the change while the field is enabled.
     */
    fun indicatorColor(enabled: Boolean, isError: Boolean, focused: Boolean): Color = when {
        !enabled -> disabledIndicatorColor
        isError -> errorIndicatorColor
        focused -> focusedIndicatorColor
        else -> unfocusedIndicatorColor
    }

    @Composable
    internal fun toM3(): androidx.compose.material3.TextFieldColors =
        androidx.compose.material3.TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            disabledTextColor = disabledTextColor,
            errorTextColor = textColor,
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            disabledContainerColor = backgroundColor,
            errorContainerColor = backgroundColor,
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
            errorIndicatorColor = errorIndicatorColor,
            focusedLeadingIconColor = leadingIconColor,
            unfocusedLeadingIconColor = leadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            focusedTrailingIconColor = trailingIconColor,
            unfocusedTrailingIconColor = trailingIconColor,
            disabledTrailingIconColor = disabledTrailingIconColor,
            errorTrailingIconColor = errorTrailingIconColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor,
            errorLabelColor = errorLabelColor,
            focusedPlaceholderColor = placeholderColor,
            unfocusedPlaceholderColor = placeholderColor,
            disabledPlaceholderColor = disabledPlaceholderColor,
            errorPlaceholderColor = placeholderColor,
        )
}

object TextFieldDefaults {
    val MinHeight = 56.dp
    val MinWidth = 280.dp
    val UnfocusedBorderThickness = 1.dp
    val FocusedBorderThickness = 2.dp

    private const val BackgroundOpacity = 0.12f
    private const val UnfocusedIndicatorLineOpacity = 0.42f
    private const val IconOpacity = 0.54f

    @Composable
    fun textFieldColors(
        textColor: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
        disabledTextColor: Color = textColor.copy(ContentAlphaLevels.disabled),
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = BackgroundOpacity),
        cursorColor: Color = MaterialTheme.colors.primary,
        errorCursorColor: Color = MaterialTheme.colors.error,
        focusedIndicatorColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlphaLevels.high),
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface.copy(alpha = UnfocusedIndicatorLineOpacity),
        disabledIndicatorColor: Color = unfocusedIndicatorColor.copy(alpha = ContentAlphaLevels.disabled),
        errorIndicatorColor: Color = MaterialTheme.colors.error,
        leadingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = IconOpacity),
        disabledLeadingIconColor: Color = leadingIconColor.copy(alpha = ContentAlphaLevels.disabled),
        errorLeadingIconColor: Color = leadingIconColor,
        trailingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = IconOpacity),
        disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlphaLevels.disabled),
        errorTrailingIconColor: Color = MaterialTheme.colors.error,
        focusedLabelColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlphaLevels.high),
        unfocusedLabelColor: Color = MaterialTheme.colors.onSurface.copy(ContentAlphaLevels.medium),
        disabledLabelColor: Color = unfocusedLabelColor.copy(ContentAlphaLevels.disabled),
        errorLabelColor: Color = MaterialTheme.colors.error,
        placeholderColor: Color = MaterialTheme.colors.onSurface.copy(ContentAlphaLevels.medium),
        disabledPlaceholderColor: Color = placeholderColor.copy(ContentAlphaLevels.disabled),
    ): TextFieldColors = TextFieldColors(
        textColor, disabledTextColor, backgroundColor, cursorColor, errorCursorColor,
        focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, errorIndicatorColor,
        leadingIconColor, disabledLeadingIconColor, errorLeadingIconColor,
        trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
        focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
        placeholderColor, disabledPlaceholderColor,
    )

    @Composable
    fun outlinedTextFieldColors(
        textColor: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
        disabledTextColor: Color = textColor.copy(ContentAlphaLevels.disabled),
        backgroundColor: Color = Color.Transparent,
        cursorColor: Color = MaterialTheme.colors.primary,
        errorCursorColor: Color = MaterialTheme.colors.error,
        focusedBorderColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlphaLevels.high),
        unfocusedBorderColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlphaLevels.disabled),
        disabledBorderColor: Color = unfocusedBorderColor.copy(alpha = ContentAlphaLevels.disabled),
        errorBorderColor: Color = MaterialTheme.colors.error,
        leadingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = IconOpacity),
        disabledLeadingIconColor: Color = leadingIconColor.copy(alpha = ContentAlphaLevels.disabled),
        errorLeadingIconColor: Color = leadingIconColor,
        trailingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = IconOpacity),
        disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlphaLevels.disabled),
        errorTrailingIconColor: Color = MaterialTheme.colors.error,
        focusedLabelColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlphaLevels.high),
        unfocusedLabelColor: Color = MaterialTheme.colors.onSurface.copy(ContentAlphaLevels.medium),
        disabledLabelColor: Color = unfocusedLabelColor.copy(ContentAlphaLevels.disabled),
        errorLabelColor: Color = MaterialTheme.colors.error,
        placeholderColor: Color = MaterialTheme.colors.onSurface.copy(ContentAlphaLevels.medium),
        disabledPlaceholderColor: Color = placeholderColor.copy(ContentAlphaLevels.disabled),
    ): TextFieldColors = TextFieldColors(
        textColor, disabledTextColor, backgroundColor, cursorColor, errorCursorColor,
        focusedBorderColor, unfocusedBorderColor, disabledBorderColor, errorBorderColor,
        leadingIconColor, disabledLeadingIconColor, errorLeadingIconColor,
        trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
        focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
        placeholderColor, disabledPlaceholderColor,
    )

    /** The outline of an outlined text field, in the colour and thickness for its state. */
    @ExperimentalMaterialApi
    @Composable
    fun BorderBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: TextFieldColors,
        shape: Shape = RoundedCornerShape(4.dp),
        focusedBorderThickness: Dp = FocusedBorderThickness,
        unfocusedBorderThickness: Dp = UnfocusedBorderThickness,
    ) {
        val focused by interactionSource.collectIsFocusedAsState()
        // Thickness and colour switch at once, and a disabled field that still holds focus gets
        // the focused thickness. M2's BorderBox animates both and keeps a disabled field at the
        // unfocused thickness.
        val thickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
        val color = colors.indicatorColor(enabled, isError, focused)
        Box(Modifier.border(BorderStroke(thickness, color), shape))
    }
}

object ExposedDropdownMenuDefaults {
    /**
     * Only text, cursor, background and border colours can be set. The rest fall back to
     * TextFieldDefaults.outlinedTextFieldColors' defaults, so the trailing icon keeps one colour
     * when focused. M2's version also takes icon, label and placeholder colours and turns the
     * trailing dropdown icon primary on focus.
     */
    @Composable
    fun outlinedTextFieldColors(
        textColor: Color = LocalContentColor.current.copy(LocalContentAlpha.current),
        disabledTextColor: Color = textColor.copy(ContentAlphaLevels.disabled),
        backgroundColor: Color = Color.Transparent,
        cursorColor: Color = MaterialTheme.colors.primary,
        errorCursorColor: Color = MaterialTheme.colors.error,
        focusedBorderColor: Color = MaterialTheme.colors.primary.copy(alpha = ContentAlphaLevels.high),
        unfocusedBorderColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlphaLevels.disabled),
        disabledBorderColor: Color = unfocusedBorderColor.copy(alpha = ContentAlphaLevels.disabled),
        errorBorderColor: Color = MaterialTheme.colors.error,
    ): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = textColor,
        disabledTextColor = disabledTextColor,
        backgroundColor = backgroundColor,
        cursorColor = cursorColor,
        errorCursorColor = errorCursorColor,
        focusedBorderColor = focusedBorderColor,
        unfocusedBorderColor = unfocusedBorderColor,
        disabledBorderColor = disabledBorderColor,
        errorBorderColor = errorBorderColor,
    )
}

/**
 * The default shape rounds only the top corners by a fixed 4 dp, where M2's TextField takes
 * MaterialTheme.shapes.small with the bottom corners made square.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) {
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors.toM3(),
    )
}

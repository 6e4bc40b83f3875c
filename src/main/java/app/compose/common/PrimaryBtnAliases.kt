package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * [PrimaryBtn] under the name some screens call it by; [isEnabled] is its enabled state.
 */
@Composable
fun primaryBtn(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = dpToSp(16.dp),
    textColor: Color? = null,
    backgroundColor: Color? = null,
    disabledBackgroundColor: Color? = null,
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) = PrimaryBtn(
    modifier = modifier,
    textModifier = textModifier,
    text = text,
    fontSize = fontSize,
    textColor = textColor,
    backgroundColor = backgroundColor,
    disabledBackgroundColor = disabledBackgroundColor,
    enabled = isEnabled,
    onClick = onClick,
)

/**
 * [ProgressBarContent] under the name some screens call it by.
 */
@Composable
fun progressBarContent(modifier: Modifier = Modifier) = ProgressBarContent(modifier)

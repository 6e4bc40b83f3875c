/*
 * Draws a text button with 5 dp rounded corners and uses theme values for any color left null:
 * ComposeCmsColor red and white for the background and text, and a blended Material color when
 * disabled.
 */
package app.compose.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryBtn(modifier: Modifier = Modifier,
               textModifier: Modifier = Modifier,
               text: String,
               fontSize: TextUnit = dpToSp(16.dp),
               textColor: Color? = null,
               backgroundColor: Color? = null,
               disabledBackgroundColor: Color? = null,
               enabled: Boolean = true,
               onClick: () -> Unit = {}) {
    // Read once per composition so the button background and the label color come from the same
    // palette.
    val colors = ComposeCmsColor.current
    TextButton(onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                    backgroundColor = backgroundColor ?: colors.redColor,
                    disabledBackgroundColor = disabledBackgroundColor
                            ?: MaterialTheme.colors.onSurface
                                    .copy(alpha = 0.12f)
                                    .compositeOver(MaterialTheme.colors.surface),
            )
    ) {
        // textModifier applies only to the label, while modifier sizes and places the whole
        // button.
        Text(
                text = text,
                modifier = textModifier,
                color = textColor ?: colors.whiteColor,
                fontSize = fontSize)
    }
}

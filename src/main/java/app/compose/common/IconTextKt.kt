/*
 * Draws a text string in the icon font, so the string's characters render as glyphs.
 */
package app.compose.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalTextStyle.current.color,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // In inspection mode the font family stays null, so Text falls back to its default family and
    // no asset font is loaded.
    val iconFont = if (!LocalInspectionMode.current) {
        iconFontFamily()
    } else null
    Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontFamily = iconFont
    )
}

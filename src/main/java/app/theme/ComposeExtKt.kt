/*
 * Wraps Compose content so that text uses a custom font when the config flag is on, and both
 * setContent helpers go through themeContent. Only the font family of the current text style is
 * replaced, and the result is provided to both Material 3 and Material, so text from either
 * library picks it up.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ProvideTextStyle as MaterialProvideTextStyle
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import app.startup3.CustomFontIds
import com.torlanix.base.config.ConfigManager

@Composable
fun themeContent(
    content: @Composable () -> Unit
) {
    // The flag is read each time themeContent runs; when it is false, content renders with the
    // inherited text style unchanged.
    if (ConfigManager.isCustomFontEnabled) {
        val textStyle = LocalTextStyle.current
        val fontFamily = FontFamily(
            LocalContext.current.resources.getFont(CustomFontIds.custom_font)
        )
        val style = textStyle.copy(fontFamily = fontFamily)
        // Provide the custom font to both Material 3 and Material text
        ProvideTextStyle(style) {
            MaterialProvideTextStyle(style) {
                content()
            }
        }
    } else {
        content()
    }
}

fun ComponentActivity.setNyThemeContent(
    content: @Composable () -> Unit
) {
    setContent {
        themeContent(content)
    }
}

fun ComposeView.setNyThemeContentView(
    content: @Composable () -> Unit
): Unit = setContent {
    themeContent(content)
}

/*
 * Outlined text button with a 5dp rounded shape and a 1dp border. Explicit color arguments win
 * over defaults. Otherwise the border and background come from the palette's theme colors looked
 * up by key, or straight from color resources when the palette has no theme colors. The text color
 * falls back to the palette's alertColor.
 */
package app.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes
import app.salepage3.ThemeColorKey

@Composable
fun SecondBtn(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 16.dp.dpToSp(),
    textColor: Color? = null,
    borderColor: Color? = null,
    backgroundColor: Color? = null,
    onClick: () -> Unit = {},
) {
    // The palette comes from the ComposeCmsColor composition local and supplies the context,
    // optional theme colors, and alertColor.
    val colorPalette = ComposeCmsColor.current
    val context = colorPalette.context
    val themeColors = colorPalette.colors
    val shape = RoundedCornerShape(5.dp)

    // The order is the borderColor argument, then the theme key secondBtnBorderColor (given the
    // regularRed resource id alongside), then the regularRed resource from the context.
    val btnBorderColor = borderColor ?: if (themeColors != null) {
        Color(
            themeColors.resolveColorByKey(
                ColorRes.cms_color_regularRed,
                ThemeColorKey.secondBtnBorderColor.name
            )
        )
    } else Color(context.getColor(ColorRes.cms_color_regularRed))
    val border = BorderStroke(1.dp, btnBorderColor)

    // Same order as the border, using the secondBtnBgColor key and the white resource.
    val btnBackgroundColor = backgroundColor ?: if (themeColors != null) {
        Color(themeColors.resolveColorByKey(ColorRes.cms_color_white, ThemeColorKey.secondBtnBgColor.name))
    } else Color(context.getColor(ColorRes.cms_color_white))

    // The buttonColors call sets only the background, so the button's other colors keep their
    // ButtonDefaults values.
    TextButton(
        onClick = onClick, modifier = modifier,
        shape = shape, border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = btnBackgroundColor,
        )
    ) {
        Text(
            text = text, modifier = textModifier,
            color = textColor ?: colorPalette.alertColor, fontSize = fontSize,
        )
    }
}

/*
 * Builds a Compose top app bar with a bold title, a menu glyph on the left and close and refresh
 * buttons on the right, each forwarding taps to caller lambdas. Colours come from ComposeCmsColor:
 * the secondary colour for text and icon tint, the primary colour for the bar background.
 * CloseIcon and RefreshIcon draw a string glyph with createStateIconDrawable, turn it into a
 * bitmap and tint it. Under inspection mode the icon font is not applied and the glyph colour is
 * not read from ThemeColorManager.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager

/**
 * Each click lambda defaults to a no-op, so a caller can leave out any handler while the button
 * still renders.
 */
@Composable
fun DcWebViewTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    onMenuClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {}
) {
    // In inspection mode the menu glyph gets a null font family, so it falls back to the default
    // font.
    val inspectionMode = LocalInspectionMode.current
    val cmsColor = ComposeCmsColor.current
    TopAppBar(
        title = {
            Text(
                text = title,
                color = cmsColor.secondaryColor,
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Bold
            )
        },
        modifier = modifier,
        navigationIcon = {
            Text(
                modifier = Modifier
                    .padding(12.dp)
                    .noIndicationClickable(
                        enabled = true,
                        onClick = onMenuClick
                    ),
                text = LocalContext.current.getString(StringRes2.ico_menu),
                color = cmsColor.secondaryColor,
                fontSize = dpToSp(20.dp),
                fontFamily = if (!inspectionMode) iconFontFamily() else null
            )
        },
        actions = {
            IconButton(onClick = onCloseClick) {
                // Both action icons get the secondary colour as tint, matching the title and menu
                // glyph.
                CloseIcon(cmsColor.secondaryColor)
            }

            IconButton(onClick = onRefreshClick) {
                RefreshIcon(cmsColor.secondaryColor)
            }
        },
        backgroundColor = cmsColor.primaryColor
    )
}

@Composable
fun CloseIcon(color: Color) {
    val inspectionMode = LocalInspectionMode.current
    // The glyph is the unchecked state, with no checked icon and no text size given. The text
    // colour comes from ThemeColorManager except in inspection mode. The tint passed to Icon then
    // recolours the bitmap.
    Icon(
        bitmap = createStateIconDrawable(
            context = LocalContext.current,
            iconUnchecked = StringRes2.ico_close,
            iconChecked = null,
            textSize = null,
            textSizeUnit = 0,
            textColor = if (inspectionMode) ColorRes2.default_sub_theme_color else ThemeColorManager.getInstance().subThemeColor,
            0
        ).toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = color
    )
}

/**
 * Same as CloseIcon but with the refresh glyph; its content description is "refresh".
 */
@Composable
fun RefreshIcon(color: Color) {
    val inspectionMode = LocalInspectionMode.current
    // Nothing here is remembered, so the drawable and bitmap are built again on each
    // recomposition.
    Icon(
        bitmap = createStateIconDrawable(
            context = LocalContext.current,
            iconUnchecked = StringRes2.ico_refresh,
            iconChecked = null,
            textSize = null,
            textSizeUnit = 0,
            textColor = if (inspectionMode) ColorRes2.default_sub_theme_color else ThemeColorManager.getInstance().subThemeColor,
            0
        ).toBitmap().asImageBitmap(),
        contentDescription = "refresh",
        tint = color
    )
}

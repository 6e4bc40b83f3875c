/*
 * Draws a themed Compose top app bar with a bold title, a clickable navigation glyph picked from a
 * HeaderBackIcon, and optional refresh, close and share buttons. ComposeCmsColor supplies the
 * colors: primary for the bar background, secondary for the text and the icon tint. Each action
 * icon draws a string-resource glyph into a drawable with createStateIconDrawable, converts it to
 * a bitmap and shows it through Icon. In inspection mode the icon font and the ThemeColorManager
 * lookup are not used: the font family is null and a default color resource is passed instead.
 */
package app.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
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
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import headerback.HeaderBackIcon

@Composable
internal fun styleTopAppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String = "",
    navigationIcon: HeaderBackIcon? = null,
    onNavigationClick: () -> Unit = {},
    onRefreshClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    onShareClick: (() -> Unit)? = null,
) {
    // Read once and used for the navigation glyph's font, so previews render without the icon
    // font.
    val isPreview = LocalInspectionMode.current
    ComposeCmsColor.current.let { colors ->
        val context = LocalContext.current
        TopAppBar(
            title = {
                Text(
                    text = title,
                    color = colors.secondaryColor,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight =  FontWeight.Bold
                )
            },
            modifier = modifier,
            navigationIcon = {
                val navigationIconText = when (navigationIcon) {
                    // Back shows a chevron glyph that only looks right in the icon font. Close and
                    // Nothing show empty text, so the padded clickable area stays but nothing is
                    // visible. Any other value, including the default null, shows the subtitle.
                    HeaderBackIcon.Back -> context.getString(StringRes.ico_chevron_left)
                    HeaderBackIcon.Close -> ""
                    HeaderBackIcon.Nothing -> ""
                    else -> subtitle
                }
                Text(
                    text = navigationIconText,
                    modifier = Modifier
                        .padding(12.dp)
                        .noIndicationClickable(true) { onNavigationClick() },
                    color = colors.secondaryColor,
                    fontSize = 20.dp.dpToSp(),
                    fontFamily = if (!isPreview) iconFontFamily() else null
                )
            },
            actions = {
                if (onRefreshClick != null) {
                    // Each action button is added only when its callback is non-null, and they
                    // appear in the row in the order refresh, close, share.
                    IconButton(onClick = onRefreshClick) {
                        refreshIcon(colors.secondaryColor)
                    }
                }
                if (onCloseClick != null) {
                    IconButton(onClick = onCloseClick) {
                        closeIcon(colors.secondaryColor)
                    }
                }
                if (onShareClick != null) {
                    IconButton(onClick = onShareClick) {
                        shareIcon(colors.secondaryColor)
                    }
                }
            },
            backgroundColor = colors.primaryColor
        )
    }
}

@Composable
internal fun closeIcon(tint: Color) {
    val isPreview = LocalInspectionMode.current
    // The glyph's color is the sub theme color outside previews. Because Icon is given a tint, the
    // drawn color is replaced by that tint, and the drawable mainly supplies the glyph's shape.
    val closeIconDrawable = createStateIconDrawable(
        LocalContext.current,
        StringRes.ico_close,
        textColor = if (isPreview) ColorRes.default_sub_theme_color else ThemeColorManager.getInstance().getSubThemeColor(),
    )
    // The drawable is converted to a bitmap on each composition of this function, and
    // contentDescription gives the icon a fixed accessibility label.
    Icon(
        bitmap = closeIconDrawable.toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = tint
    )
}
@Composable
internal fun refreshIcon(tint: Color) {
    val isPreview = LocalInspectionMode.current
    // Same steps as closeIcon, but it uses the refresh glyph.
    val closeIconDrawable = createStateIconDrawable(
        LocalContext.current,
        StringRes.ico_refresh,
        textColor = if (isPreview) ColorRes.default_sub_theme_color else ThemeColorManager.getInstance().getSubThemeColor(),
    )
    Icon(
        bitmap = closeIconDrawable.toBitmap().asImageBitmap(),
        contentDescription = "refresh",
        tint = tint
    )
}

@Composable
internal fun shareIcon(tint: Color) {
    val isPreview = LocalInspectionMode.current
    // Same steps as closeIcon, but it uses the share glyph and the label "share".
    val closeIconDrawable = createStateIconDrawable(
        LocalContext.current,
        StringRes.ico_share_2,
        textColor = if (isPreview) ColorRes.default_sub_theme_color else ThemeColorManager.getInstance().getSubThemeColor(),
    )
    Icon(
        bitmap = closeIconDrawable.toBitmap().asImageBitmap(),
        contentDescription = "share",
        tint = tint
    )
}

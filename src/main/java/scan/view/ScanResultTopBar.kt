/*
 * Draws the scan-result top bar: an empty title, a back button on the left that calls onBack, and
 * a close button on the right that calls onClose. ScanResultTopBar reads the palette from
 * ComposeCmsColor and passes the secondary color down to BackIcon and CloseIcon as their tint.
 * Each icon builds a Drawable with createStateIconDrawable, converts it to a bitmap and shows it
 * through Icon.
 */
package scan.view

import android.graphics.drawable.Drawable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.graphics.drawable.toBitmap
import app.compose.common.ComposeCmsColor
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager

@Composable
fun ScanResultTopBar(
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // Read once so that the bar background (primary) and both icon tints and content color
    // (secondary) come from the same palette.
    val composeColor: ComposeCmsColor = ComposeCmsColor.current
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBack) {
                BackIcon(composeColor.secondaryColor)
            }
        },
        actions = {
            IconButton(onClick = onClose) {
                CloseIcon(composeColor.secondaryColor)
            }
        },
        backgroundColor = composeColor.primaryColor,
        contentColor = composeColor.secondaryColor,
    )
}

@Composable
fun BackIcon(color: Color) {
    // True in Compose previews, where the ThemeColorManager singleton is skipped and a color
    // resource is used instead.
    val inspectionMode: Boolean = LocalInspectionMode.current
    val iconBitmap: Drawable = createStateIconDrawable(
        context = LocalContext.current,
        iconUnchecked = StringRes2.ico_chevron_left,
        iconChecked = null,
        textSize = null,
        textSizeUnit = 0,
        // in inspection mode the default sub theme color resource is used
        textColor = if (inspectionMode) ColorRes2.default_sub_theme_color else ThemeColorManager.getInstance().subThemeColor,
    )
    // The tint is applied over the converted bitmap, so the visible color follows the color
    // parameter. The conversion runs again on every recomposition because nothing is remembered.
    Icon(
        bitmap = iconBitmap.toBitmap().asImageBitmap(),
        contentDescription = "back",
        tint = color,
    )
}

@Composable
fun CloseIcon(color: Color) {
    // Same steps as BackIcon; only the icon resource and content description differ.
    val inspectionMode: Boolean = LocalInspectionMode.current
    val iconBitmap: Drawable = createStateIconDrawable(
        context = LocalContext.current,
        iconUnchecked = StringRes2.ico_close,
        iconChecked = null,
        textSize = null,
        textSizeUnit = 0,
        // in inspection mode the default sub theme color resource is used
        textColor = if (inspectionMode) ColorRes2.default_sub_theme_color else ThemeColorManager.getInstance().subThemeColor,
    )
    Icon(
        bitmap = iconBitmap.toBitmap().asImageBitmap(),
        contentDescription = "close",
        tint = color,
    )
}

/*
 * Helpers shared by the common Compose widgets: an image that is swapped for a blur drawable while
 * a filter setting is on, dp-to-sp conversion, the icon font loaded from the app's assets, and a
 * click modifier with no press feedback.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.location.AdultCensorSettings
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import image.BrandImage

@Composable
fun RiskyImage(
    url: String,
    modifier: Modifier = Modifier, contentDescription: String? = null,
    error: Painter? = null, placeholder: Painter? = null, scale: ContentScale = ContentScale.Fit
) {
    // Inspection mode (previews) always takes the real-image path, so the filter setting is never
    // queried there.
    if (LocalInspectionMode.current || !AdultCensorSettings.instance.isFilterActive()) {
        BrandImage(
            url,
            contentDescription,
            modifier, placeholder, error, scale
        )
    } else {
        // In this branch the url is never used, so nothing is fetched; the caller's modifier comes
        // first and the background is chained after it, while the caller's scale still applies to
        // the blur drawable.
        Image(
            painter = painterResource(id = DrawableRes.blur),
            contentDescription = null,
            modifier = modifier.then(
                Modifier
                    .background(
                        color = colorResource(ColorRes.blur_background)
                    )
            ),
            alignment = Alignment.Center,
            contentScale = scale
        )
    }
}


/**
 * Density.toSp divides by fontScale, so 16.dp at fontScale 2.0 gives 8.sp and the text keeps the
 * same physical size whatever the user's font scale.
 */
@Composable
fun dpToSp(dp: Dp) = with(LocalDensity.current) {
    dp.toSp()
}

/**
 * Both functions take a single Dp, so the JvmName keeps their JVM signatures from clashing.
 */
@Composable
@JvmName("dpToSpOf")
fun Dp.dpToSp(): TextUnit = dpToSp(this)

/**
 * Builds a new FontFamily from the asset file on each call, using the current context's
 * AssetManager.
 */
@Composable
fun iconFontFamily(): FontFamily {
    val context = LocalContext.current
    return FontFamily(
        Font("fonts/icon_font.ttf", context.assets)
    )
}


/**
 * composed gives each modified element its own remembered interaction source, which survives
 * recomposition; a null indication draws no press feedback.
 */
fun Modifier.noIndicationClickable(
    enabled: Boolean = true, onClick: () -> Unit
) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}

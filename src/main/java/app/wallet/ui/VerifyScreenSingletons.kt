/*
 * Holds one shared composable that draws the mobile-device icon tinted with a color resource; as
 * an object property, every caller reuses the same lambda instance.
 */
package app.wallet.ui

import app.resource.ids.DrawableRes2
import app.resource.ids.ColorRes2
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object VerifyScreenSingletons {
    val deviceIconComposable: @Composable () -> Unit = {
        Image(
            painterResource(DrawableRes2.icon_device_mobile),
            contentDescription = "",
            modifier = Modifier,
            colorFilter = ColorFilter.tint(
                colorResource(ColorRes2.black_600)
            )
        )
    }
}

/*
 * Draws a member card clipped to rounded corners: the bundled default card when the URL is empty,
 * otherwise the remote image. When showOverlay is true, it lays a translucent white strip with a
 * barcode icon over the bottom edge, and a tap opens the member barcode dialog. When it is false,
 * taps do nothing. showOverlay is worked out on each composition from stored member data and
 * ConfigManager settings.
 */
package cms.membercard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeDialogHelper
import app.compose.common.noIndicationClickable
import image.BrandImage
import app.image.StringUtils
import app.memberprofile.BrivaNorPreferences
import app.startup3.DrawableResources
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as RegionCode

@Composable
fun DefaultCardView(cardUrl: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Compose previews set LocalInspectionMode, so they always show the overlay without reading
    // stored member data.
    val showOverlay = if (LocalInspectionMode.current == true) {
        true
    } else {
        val brivaNor = BrivaNorPreferences(context)
        // Branches are tried in order. A stored barcode and type plus an outer member code give
        // true even when the config hides the member card barcode. Only that hidden-barcode branch
        // can give false.
        when {
            brivaNor.getCardBarcode().isNotEmpty() &&
                brivaNor.getBarcodeType().isNotEmpty() &&
                ConfigManager.hasOuterMemberCode() -> true

            !ConfigManager.isShowMemberCardBarcode() -> {
                val region = RegionCode.from(ConfigManager.getRegionCode())
                val carrier = brivaNor.getEinvoiceCarrier()?.toString()
                // The pattern needs a slash followed by exactly seven digits, uppercase letters,
                // '.', '+' or '-'. For example, "/AB12C3D" matches, "/ab12c3d" fails on lowercase,
                // and "/AB12C3" fails on length.
                region == RegionCode.Tw && carrier != null &&
                    """^/[0-9A-Z.+-]{7}$""".toRegex().matches(carrier)
            }

            else -> true
        }
    }
    Box(
        modifier = modifier.clip(RoundedCornerShape(4.dp)).noIndicationClickable(true) {
            if (showOverlay) {
                // The cast assumes the hosting context is a FragmentActivity; any other context
                // throws ClassCastException here.
                BarcodeDialogHelper().showMemberBarCodeDialog(context as FragmentActivity)
            }
        },
        contentAlignment = Alignment.TopStart,
    ) {
        if (cardUrl.isEmpty()) {
            Image(
                painter = painterResource(DrawableResources.default_member_card),
                contentDescription = "default member card",
                contentScale = ContentScale.Crop,
            )
        } else {
            // The URL is passed through ensureHttps; the default card drawable shows while it
            // loads.
            BrandImage(
                imageUrl = StringUtils.ensureHttps(cardUrl),
                contentDescription = "Image",
                loadingIcon = painterResource(DrawableResources.default_member_card),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        }

        if (showOverlay) {
            Box(
                Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                    .background(Color.White.copy(alpha = 0.8f)),
            ) {
                Image(
                    painter = painterResource(DrawableResources.icon_barcode),
                    contentDescription = "icon barcode",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.height(16.dp).align(Alignment.Center),
                )
            }
        }
    }
}

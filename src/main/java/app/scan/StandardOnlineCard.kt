/*
 * Draws a product card through BaseInfoCard. An optional cropped brand image goes in the row, and
 * a right-aligned content text goes in the column. When onlineCode is non-null, the text and a
 * chevron glyph form a clickable row. That row passes the code and the current Activity to
 * OnlineCardClick, which resolves a route through ModuleHolder.registry and navigates. Without
 * onlineCode, the text is drawn in a plain muted color instead.
 */
package app.scan

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import image.BrandImage
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import androidx.compose.ui.res.painterResource
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import app.resource.ids.StringRes

@Composable
fun StandardOnlineCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    onlineCode: String?,
    content: String,
    imageUrl: String? = null
) {
    // The CMS red from this color set is shared by the clickable text and its chevron, so both
    // always match.
    val cmsColor = ComposeCmsColor.current
    // In inspection mode (previews), the chevron falls back to the default font instead of loading
    // the icon font.
    val isInspectionMode = LocalInspectionMode.current
    BaseInfoCard(
        modifier,
        productName,
        internationalCode,
        rowContent = {
            if (imageUrl != null) {
                // The image box is fixed at 88x76 dp and cropped to fill. A transparent drawable
                // shows while loading, and nothing replaces the image if it fails.
                BrandImage(
                    imageUrl = imageUrl,
                    contentDescription = "Image",
                    modifier = Modifier
                        .width(88.dp)
                        .height(76.dp),
                    loadingIcon = painterResource(DrawableRes.bg_transparent),
                    failureIcon = null,
                    contentScale = ContentScale.Crop,
                )
                // This gap is added only with an image, so without one the column starts at the
                // row's edge.
                Spacer(modifier = Modifier.width(12.dp))
            }
        },
        columnContent = {
            onlineCode?.let { code ->
                val context = LocalContext.current
                // The cast gives null when the context is not an Activity. OnlineCardClick still
                // runs and hands that null to navigate.
                Row(
                    modifier = Modifier.align(Alignment.End).noIndicationClickable(
                        enabled = true, onClick = OnlineCardClick(context.takeIf { it is Activity } as? Activity, code)
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = content,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = cmsColor.redColor,
                        fontSize = 14.dp.dpToSp(),
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The chevron is a glyph taken from a string resource, so it only renders as
                    // an arrow in the icon font.
                    Text(
                        text = LocalContext.current.getString(StringRes.ico_chevron_right),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = cmsColor.redColor,
                        fontSize = 14.dp.dpToSp(),
                        fontFamily = if (isInspectionMode) FontFamily.Default else iconFontFamily()
                    )
                }
            } ?: Text(
                text = content,
                modifier = Modifier.align(Alignment.End),
                color = colorResource(ColorRes.cms_color_black_20),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Right
            )
        }
    )
}

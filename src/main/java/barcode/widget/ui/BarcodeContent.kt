/*
 * Renders a loaded barcode inside a Glance widget. The barcode bitmap is scaled to fit the width,
 * and the barcode value is printed below it as a caption built from a string resource. When no
 * barcode data is passed, nothing is emitted, and the caller's modifier then has no effect.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.promotion.StringRes2
import barcode2.BarcodeData

@Composable
fun BarcodeContent(modifier: GlanceModifier = GlanceModifier, barcodeData: BarcodeData?) {
    // ElneLorScreen passes null for every state except SuccessState, so this block composes only
    // when a barcode has loaded.
    if (barcodeData != null) {
        Column(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
            // defaultWeight lets the image take the height left after the caption, so the text is
            // not pushed out. ContentScale.Fit keeps the bitmap's aspect ratio inside that space.
            Image(
                provider = ImageProvider(barcodeData.bitmap), contentDescription = null,
                modifier = GlanceModifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp).padding(horizontal = 40.dp).defaultWeight(),
                contentScale = ContentScale.Fit
            )
            Text(
                text = glanceStringResource(StringRes2.widget_member_barcode_barcode_message, " ${barcodeData.barcode}"),
                modifier = GlanceModifier,
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = 12.sp
                ),
            )
        }
    }
}

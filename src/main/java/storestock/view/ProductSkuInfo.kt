/*
 * Draws one product row with a fixed-size image loaded from a URL on the left and the product
 * title beside it. The title is capped at two lines. The current Context is read once so a
 * drawable resource can serve as the image placeholder.
 */
package storestock.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.compose.common.RiskyImage
import app.compose.common.dpToSp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.resource.ids.DrawableRes2

@Composable
fun ProductSkuInfo(imageUrl: String, title: String) {
    // The Context is used only to load the placeholder drawable from app resources.
    val context = LocalContext.current
    // Top alignment keeps the title's first line level with the top edge of the image, even when
    // the title wraps to a second line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image box is fixed at 90 by 90 dp whatever the source size. The placeholder painter
        // is remembered across recompositions.
        RiskyImage(
            url = imageUrl,
            modifier = Modifier
                .height(90.dp)
                .width(90.dp),
            placeholder = rememberDrawablePainter(ContextCompat.getDrawable(context, DrawableRes2.bg_default)),
            scale = ContentScale.Crop
        )
        // fillMaxWidth gives the text all the width left after the image, and the 16 dp start
        // padding separates the two. Text beyond two lines is cut off with an ellipsis.
        Text(
            title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            fontSize = dpToSp(dp = 13.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/*
 * Shows a remote image with 4dp rounded corners, falling back to drawables while loading or on
 * error. An optional cover can dim the image with a half-transparent white layer and a centered
 * dark pill label. The Box stacks the children in order: image first, then the dim layer, then the
 * label. Only the image is sized by the caller's modifier; the overlay layers follow the Box's
 * size.
 */
package cyletix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.compose.common.RiskyImage
import app.compose.common.dpToSp
import drarivo.ImageCover
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import shoppingcart.ShoppingCartDrawables

@Composable
fun CyleTixImage(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    cover: ImageCover? = null
) {

    val context = LocalContext.current

    val urlStartWithHttps = if (imageUrl.startsWith("https:")) { imageUrl } else "https:$imageUrl"

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Two placeholders are passed: a default background drawable on error and a gift icon for
        // the loading state.
        RiskyImage(
            url = urlStartWithHttps,
            modifier = Modifier.clip(RoundedCornerShape(4.dp)),
            error = rememberDrawablePainter(
                drawable = ContextCompat.getDrawable(
                    context,
                    DrawableRes2.bg_default,
                )
            ),
            placeholder = rememberDrawablePainter(
                drawable = ContextCompat.getDrawable(
                    context,
                    ShoppingCartDrawables.icon_gift,
                )
            ),
            scale = ContentScale.FillBounds,
        )

        // A null cover and a disabled cover both skip the overlay. Inside this branch cover is
        // smart-cast to non-null, which is why coverText is read without a null check.
        if (cover?.isEnable == true) {
            // matchParentSize makes this layer cover exactly the Box's measured size without
            // changing it, and it repeats the 4dp clip so the corners match the image.
            Image(
                painter = ColorPainter(Color(context.getColor(ColorRes2.cms_color_white))),
                contentDescription = "",
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(4.dp)),
                alpha = 0.5f,
            )
            // The background is applied before the padding, so the dark pill extends 16dp sideways
            // and 4dp vertically around the text.
            Text(
                text = cover.coverText,
                modifier = Modifier
                    .background(
                        color = Color(context.getColor(ColorRes2.cms_color_black_alpha_70)),
                        shape = RoundedCornerShape(20.dp)
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    )
                    .align(Alignment.Center),
                color = Color(context.getColor(ColorRes2.cms_color_white)),
                fontSize = 12.dp.dpToSp()
            )
        }
    }
}

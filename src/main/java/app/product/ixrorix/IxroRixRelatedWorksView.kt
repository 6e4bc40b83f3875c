/*
 * Draws one related-works card from an IxroRixCardData. The card is a cropped cover image with an
 * optional video badge in its top-right corner, followed by three single-line texts: staff name,
 * brand name and model height. Tapping anywhere on the white card calls onClick with the same data
 * object. The card keeps no state of its own, so every value shown comes from data on each
 * recomposition.
 */
package app.product.ixrorix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.image.StringUtils
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import image.ResizeImageUrls
import image.BrandImage
import ixrorix.ImageSize
import ixrorix.IxroRixCardData

@Composable
fun IxroRixRelatedWorksView(
    data: IxroRixCardData,
    onClick: (IxroRixCardData) -> Unit = {}
) {
    // The context is used only to turn the ColorRes2 resource into a Compose Color for the brand
    // and height texts.
    val context = androidx.compose.ui.platform.LocalContext.current
    // The click modifier is on the outer Column, so the image, the badge and the texts all share
    // one tap target. enabled is fixed to true.
    Column(
        modifier = Modifier
            .background(Color.White)
            .noIndicationClickable(enabled = true) {onClick(data)},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks the badge on top of the image. Its TopStart default places the image, and
        // the badge overrides that with its own TopEnd alignment.
        Box(contentAlignment = Alignment.TopStart){
            // The URL is the ImageSize.S entry chosen by ResizeImageUrls.pickUrl, passed through
            // StringUtils.ensureHttps. The 140dp width matches the text column below. With Crop,
            // the image fills at least 186dp of height.
            BrandImage(
                imageUrl =
                    StringUtils.ensureHttps(
                        ResizeImageUrls.pickUrl(
                            resizeImage = data.resizeImage,
                            imageSize = ImageSize.S,
                        )
                    ),
                contentDescription = "image description",
                modifier =
                    Modifier
                        .width(140.dp)
                        .heightIn(min = 186.dp),
                contentScale = ContentScale.Crop
            )
            // 视频的标志
            if (data.hasVideoContent) {
                // Padding comes after the 22dp size, so it eats into that box. The icon draws at
                // 19x19dp at the box's top-start, flush with the top edge and 3dp in from the end
                // and bottom.
                Image(
                    painter = painterResource(DrawableResources.ic_staff_board_video),
                    modifier = Modifier
                        .width(22.dp)
                        .height(22.dp)
                        .align(Alignment.TopEnd)
                        .padding(top = 0.dp, start = 0.dp, end = 3.dp, bottom = 3.dp),
                    contentScale = ContentScale.Crop,
                    contentDescription = "video icon"
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // The 140dp width equals the image width, so each fillMaxWidth text ellipsizes at the
        // image's right edge.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.width(140.dp)
        ) {
            // The 3dp bottom padding on the first two texts spaces the three lines apart.
            Text(
                text = data.staffName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 3.dp
                    ),
                color = Color.Black,
                fontSize = dpToSp(dp = 12.dp),
                fontWeight = FontWeight(500),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = data.brandName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 3.dp
                    ),
                color = Color(context.getColor(ColorRes2.cms_color_black)),
                fontSize = dpToSp(dp = 12.dp),
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This is the last line, so it has no bottom padding.
            Text(
                text = data.modelHeight,
                modifier = Modifier.fillMaxWidth(),
                color = Color(context.getColor(ColorRes2.cms_color_black)),
                fontSize = dpToSp(dp = 12.dp),
                fontWeight = FontWeight(400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

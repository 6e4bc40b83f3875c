/*
 * Renders one bundle row in Compose: a 68dp square thumbnail on the left and product text on the
 * right, on a white strip of the same height. The isClosed flag is checked in both halves: when
 * set, a bundled default drawable and the product_unsale string are shown; otherwise the remote
 * picture, the title and the quantity are shown. A suspension overlay is layered on the open
 * thumbnail only when isSuspension is set. Nothing is stored, so each recomposition redraws from
 * the data passed in.
 */
package selrarel

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.image.StringUtils
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.promotion.StringRes2
import com.torlanix.product.data.BundleInfoData
import image.BrandImage

/**
 * The row is 68dp tall, matching the thumbnail, so the right-hand Box with fillMaxHeight spans
 * exactly the picture's height.
 */
@Composable
fun SelraRelItem(data: BundleInfoData) {
    // --- Container ---
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Image
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Closed items skip the remote load, and isSuspension is not checked on this branch,
            // so a closed and suspended bundle shows no overlay.
            if (data.isClosed) {
                Image(
                    painter = painterResource(DrawableResources.img_default),
                    contentDescription = "Default Image",
                    modifier = Modifier
                        .size(68.dp)
                        .background(Color.White)
                )
            } else {
                // The URL passes through StringUtils.ensureHttps before loading, with
                // default_member_card as the loading placeholder and no failure icon passed.
                BrandImage(
                    imageUrl = StringUtils.ensureHttps(data.picUrl),
                    contentDescription = "Image",
                    loadingIcon = painterResource(DrawableResources.default_member_card),
                    failureIcon = null,
                    modifier = Modifier.size(68.dp),
                    contentScale = ContentScale.Crop
                )
                // Bundle Status
                if (data.isSuspension) {
                    // Box draws its children in order, so this translucent white square sits over
                    // the image and dims it, and the Text after it is drawn on top of both.
                    Spacer(
                        modifier = Modifier
                            .size(68.dp)
                            .background(Color(0x99FFFFFF))
                    )
                    // The label is 68dp wide, the thumbnail's width, and 10dp horizontal padding
                    // leaves 48dp for one line of text. align(Center) overrides the Box's TopStart
                    // for this child only, and the 99dp radius rounds the ends fully.
                    Text(
                        text = stringResource(id = StringRes2.product_status_suspended),
                        modifier = Modifier
                            .width(68.dp)
                            .background(Color(0x99000000), shape = RoundedCornerShape(99.dp))
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 11.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
            }
        }
        // A fixed 8dp gap, after which the product Box takes all remaining width.
        Spacer(modifier = Modifier.width(8.dp))
        // Product
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            if (data.isClosed) {
                Text(
                    text = stringResource(id = StringRes2.product_unsale),
                    color = Color.Black,
                    fontSize = 14.dp.dpToSp()
                )
            } else {
                Text(
                    text = data.title,
                    color = Color.Black,
                    fontSize = 14.dp.dpToSp(),
                    maxLines = 2
                )
                // The quantity is appended to "x", so qty 3 shows "x3", pinned to the bottom-right
                // while the title stays top-left in the same Box.
                Text(
                    text = "x" + data.qty,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    color = colorResource(id = ColorRes2.cms_color_black_20),
                    fontSize = 14.dp.dpToSp()
                )
            }
        }
    }
}

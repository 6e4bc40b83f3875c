/*
 * Draws one gift row in Compose, with a fixed-size product image on the left and the product name
 * in a column beside it. Tapping the row opens the free-gift detail page, but only for gifts that
 * are Gift.GiftItem.
 */
package app.shoppingcart.cyletix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.navigation3.PageRoutes
import app.resource.ids.ColorRes2
import drarivo.Gift
import cyletix.CyleTixImage

@Composable
fun NoInteractionGiftItem(
    modifier: Modifier = Modifier,
    gift: Gift,
) {
    // The context is captured here so that both the click handler and the colour lookup below can
    // use it.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .noIndicationClickable(true) {
                // Only the GiftItem variant has a salePageId, so a tap on any other Gift variant
                // does nothing.
                if (gift is Gift.GiftItem) {
                    PageRoutes.navigatePromotionFreeGiftDetail(gift.salePageId, context)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The image has no end padding because the column's start padding of 8.dp supplies the
        // gap. The image also gets 12.dp on its other sides, so it fills a 114.dp-tall slot.
        CyleTixImage(
            Modifier
                .padding(
                    start = 12.dp, top = 12.dp, bottom = 12.dp
                )
                .align(Alignment.Top)
                .width(90.dp)
                .height(90.dp), gift.productImage, gift.productImageCover
        )

        // The row's IntrinsicSize.Max height lets fillMaxSize stretch the column to the row's full
        // height. SpaceBetween can only spread content within that height.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween, // 內容間隔均勻
            horizontalAlignment = Alignment.Start
        ) {

            // The text colour is read from resources through the context on each composition. The
            // 14.dp size is passed through dpToSp to get the font size.
            Text(
                text = gift.productName,
                modifier = Modifier.align(Alignment.Start),
                color = Color(context.getColor(ColorRes2.cms_text_default_color)),
                fontSize = 14.dp.dpToSp()
            )

        }
    }

}

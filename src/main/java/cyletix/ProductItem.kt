/*
 * Renders one promotional gift product as a row with a checkbox icon, image, name and an optional
 * reselect link, followed by one SkuItem for each selected SKU. It does not change any state
 * itself. Every tap or SKU change is passed to a PromotionCallback, keyed by the gift's salePageId
 * and giftId. The checkbox and the SKU list are read fresh from the Gift.GiftProduct on each
 * recomposition. The caller must therefore update the gift and recompose for a tap to show any
 * visible change.
 */
package cyletix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import drarivo.Gift

@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    gift: Gift.GiftProduct,
    callback: PromotionCallback = PromotionCallback.PromotionCallbacks.EMPTY,
) {
    val context = LocalContext.current
    val isChecked = gift.isSelected
    // isEnabled is the negation of productImageCover.isEnable. So when the cover reports isEnable
    // as true, the checkbox is drawn with the disabled icon.
    val isEnabled = !gift.productImageCover.isEnable

    // animateContentSize animates height changes as SKU rows appear or disappear. The caller's
    // modifier is applied to the inner Row, not to this Column.
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Max gives the Row the height of its tallest child, usually the 90dp image
        // plus padding. That bounded height is what the text column's fillMaxSize and SpaceBetween
        // spread across, pushing the reselect link to the bottom.
        Row(
            modifier = modifier
                .background(Color(context.getColor(ColorRes.cms_color_white)))
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val checkboxModifier = Modifier
                .padding(15.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    callback.onGiftUnchecked(
                        gift.salePageId,
                        gift.giftId,
                        !gift.isSelected
                    )
                }

            Icon(
                painter = when {
                    // Branch order matters here. The disabled check comes before the selected
                    // check, so a gift that is both disabled and selected shows the disabled icon.
                    isEnabled.not() -> painterResource(DrawableRes.icon_new_checkbox_disabled)
                    isChecked -> painterResource(DrawableRes.icon_new_checkbox_selected)
                    else -> painterResource(DrawableRes.icon_new_checkbox_default)
                },
                contentDescription = "CyleTixCheckBox",
                modifier = checkboxModifier,
                tint = Color.Unspecified
            )
            CyleTixImage(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .align(Alignment.Top)
                    .width(90.dp)
                    .height(90.dp),
                gift.productImage,
                gift.productImageCover
            )

            Column(
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = gift.productName,
                    modifier = Modifier.align(Alignment.Start),
                    color = Color(context.getColor(ColorRes.cms_text_default_color)),
                    fontSize = dpToSp(14.dp)
                )
                // The reselect link exists only while the gift is selected. When selection is
                // cleared, the animated Column shrinks accordingly.
                if (isChecked) {
                    Text(
                        text = "再選一件",
                        modifier = Modifier
                            .align(Alignment.End)
                            .padding(8.dp)
                            .clickable {
                                // This always passes true, unlike the checkbox, which sends the
                                // toggled value.
                                callback.onGiftUnchecked(
                                    gift.salePageId,
                                    gift.giftId,
                                    true
                                )
                            },
                        color = Color(context.getColor(ColorRes.cms_color_regularBlue)),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // One SkuItem is drawn per entry in selectedSkuList, and an empty list leaves only the
        // product row. Note the differing argument orders below: onGiftLimitChecked takes limit
        // before skuId, while onGiftPriceChanged takes skuId before giftId.
        gift.selectedSkuList.forEach { sku ->
            SkuItem(
                modifier = Modifier.fillMaxWidth(),
                sku = sku,
                onCountChange = { limit ->
                    callback.onGiftLimitChecked(
                        gift.salePageId,
                        limit,
                        sku.skuId,
                        gift.giftId
                    )
                },
                onClick = {
                    callback.onGiftPriceChanged(
                        gift.salePageId,
                        sku.skuId,
                        gift.giftId,
                    )
                }
            )
        }
    }
}

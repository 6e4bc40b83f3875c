/*
 * Draws one selectable gift row with a checkbox icon, a 90dp product image, the product name and,
 * only while the gift is selected, a quantity stepper. The row keeps no state of its own: every
 * tap or quantity change goes to the callbacks with the gift's salePageId and giftId. The shown
 * values change only when the caller recomposes with an updated gift.
 */
package cyletix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.resource.ids.DrawableRes2
import drarivo.Gift
import cyletix.PromotionCallback.PromotionCallbacks

/**
 * By default the callbacks are the no-op EMPTY object, so taps and quantity changes do nothing
 * unless the caller supplies callbacks.
 */
@Composable
fun GiftItem(
    modifier: Modifier = Modifier,
    gift: Gift.GiftItem,
    callbacks: PromotionCallback = PromotionCallbacks.EMPTY
) {
    val context = LocalContext.current
    // This is true only when the cover's isEnable is false, and a false value here forces the
    // disabled checkbox icon.
    val isHaveStock = !gift.productImageCover.isEnable
    // IntrinsicSize.Max bounds the row height by its tallest child, so the Column's fillMaxSize
    // and SpaceBetween fill that height instead of growing without limit.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The disabled check comes first, so a selected gift with isHaveStock false still shows
        // the disabled icon.
        Icon(
            painter = painterResource(
                id =
                    if (!isHaveStock) DrawableRes2.icon_new_checkbox_disabled
                    else if (gift.isSelected) DrawableRes2.icon_new_checkbox_selected
                    else DrawableRes2.icon_new_checkbox_default
            ),
            contentDescription = "CyleTixCheckBox",
            modifier = Modifier
                .padding(15.dp)
                .size(24.dp)
                .align(Alignment.CenterVertically)
                .clickable {
                    // This sends the inverse of the current selection but does not change
                    // gift.isSelected here.
                    callbacks.onGiftChecked(gift.salePageId, gift.giftId, !gift.isSelected)
                },
            tint = Color.Unspecified,
        )
        //商品照片
        CyleTixImage(
            Modifier
                .padding(vertical = 12.dp)
                .align(Alignment.Top)
                .width(90.dp)
                .height(90.dp),
            gift.productImage,
            gift.productImageCover
        )

        // SpaceBetween keeps the name at the top and pushes the stepper to the bottom of the row
        // height.
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            //商品名稱
            Text(
                text = gift.productName,
                modifier = Modifier.align(Alignment.Start),
                color = Color(context.getColor(ColorRes2.cms_text_default_color)),
                fontSize = dpToSp(14.dp)
            )
            //商品數量
            if (gift.isSelected) {
                // The stepper is capped at maxSelectionCount, and the Int returned by
                // onQuantitySelected is ignored.
                QuantityStepper.NumberPicker(
                    max = gift.maxSelectionCount,
                    value = gift.selectedCount,
                    setNumber = {
                        callbacks.onQuantitySelected(gift.salePageId, it, gift.giftId)
                    },
                    modifier = Modifier.align(Alignment.End)
                )
            }
        }
    }
}

/*
 * Renders a list of store prices as a single white rounded card, one block per StorePrice, with a
 * divider between blocks. Within each block, every price item with a price or a prefix becomes one
 * PriceItem row showing its title and a composed value string. PriceItem lays out that title and
 * value side by side in a fixed width ratio. Items with neither a price nor a prefix are left out
 * entirely.
 */
package scan.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import com.torlanix.data.model.scan.poya.StorePrice
import app.price.PriceFormatHelper

@Composable
internal fun PriceCard(modifier: Modifier = Modifier, priceList: List<StorePrice>) {
    // The first padding is applied before the background, so it acts as an outer margin (12.dp
    // above, 16.dp below). The second 16.dp padding is applied after it and insets the rows inside
    // the white rounded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 16.dp
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider goes only before the second and later stores, so an empty list draws an
        // empty card and a single store gets no divider.
        priceList.forEachIndexed { index, storePrice ->
            if (index > 0) {
                Divider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = colorResource(ColorRes2.cms_color_black_350),
                    thickness = 1.dp
                )
            }
            storePrice.items.forEachIndexed { index, priceItem ->
                if (priceItem.price != null || priceItem.pricePrefix != null) {
                    // The spacer is keyed to the item's position in the list, not to whether an
                    // earlier item was drawn. If item 0 is skipped, item 1 still gets the 4.dp
                    // gap.
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // Worked example: with prefix "From" and a price, the value is "From", a
                    // space, then the formatted price. With a null prefix, the value starts with a
                    // space. With a null price, only the prefix is used.
                    val content = buildString {
                        append("${priceItem.pricePrefix ?: ""}")
                        priceItem.price?.let {
                            append(" ")
                            val priceFormat = PriceFormatHelper.createPriceFormat(it)
                            priceFormat.useMinusPrefix = true
                            append(priceFormat.toString())
                        }
                    }
                    PriceItem(priceItem.title, content)
                }
            }
        }
    }
}

@Composable
internal fun PriceItem(title: String, value: String) {
    // The weights 1f and 2f, both with fill set to true, split the row so the title takes one
    // third of the width and the value two thirds. Long text wraps within each share instead of
    // pushing the other text out.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            color = colorResource(ColorRes2.cms_color_black_20),
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Left,
            modifier = Modifier
                .weight(1f, true)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = value,
            color = colorResource(ColorRes2.cms_color_black),
            fontSize = dpToSp(14.dp),
            textAlign = TextAlign.Right,
            modifier = Modifier
                .weight(2f, true)
                .align(Alignment.CenterVertically)
        )
    }
}

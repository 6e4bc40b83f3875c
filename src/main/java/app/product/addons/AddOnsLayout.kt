/*
 * Draws the add-ons section of a product page: a white full-width block with a header above a
 * product carousel. The header shows the title and item count at the bottom-left and a clickable
 * see-all link at the bottom-right, both inside one padded Box. One ViewCache is obtained here and
 * handed, together with the non-null items, the owner and the click callback, to AddOnsCarousel.
 */
package app.product.addons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.common.IconText
import app.compose.common.dpToSp
import app.productcard3.ProductCardEntity
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import ui.reusable.ViewCache
import ui.reusable.rememberAndroidView

/**
 * itemCount is shown as given and is not derived from items. items defaults to empty, owner to
 * null and onSeeAllClick to NoOpAction, so callers can omit them.
 */
@Composable
fun AddOnsLayout(
    productId: Int,
    itemCount: Int,
    items: List<ProductCardEntity?> = emptyList(),
    owner: ViewModelStoreOwner? = null,
    onSeeAllClick: () -> Unit = NoOpAction
) {
    // A single ViewCache for the whole section, passed to AddOnsCarousel as its shared view cache.
    val state: ViewCache = rememberAndroidView(null)
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(colorResource(id = ColorRes.white))) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both header rows sit in this Box and are pinned by align, so the title and the link
            // share its bottom edge inside the 16dp side padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp)
            ) {
                Row(
                    modifier = Modifier.align(alignment = Alignment.BottomStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // alignByBaseline on both texts keeps the title and the parenthesised count on
                    // one baseline within the Row.
                    Text(
                        text = stringResource(id = StringRes.add_ons),
                        modifier = Modifier.alignByBaseline(),
                        color = colorResource(id = ColorRes2.cms_text_default_color),
                        fontSize = dpToSp(dp = 18.dp),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "(${itemCount})",
                        modifier = Modifier.alignByBaseline(),
                        color = colorResource(id = ColorRes2.cms_text_default_color),
                        fontSize = dpToSp(dp = 18.dp),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
                // The whole link row, text and chevron together, is the click target, and widthIn
                // caps it at 120dp.
                Row(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .clickable { onSeeAllClick() }
                        .widthIn(max = 120.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = StringRes.see_all),
                        color = colorResource(id = ColorRes2.cms_color_regularBlue),
                        fontSize = dpToSp(dp = 14.dp),
                        maxLines = 1
                    )
                    IconText(
                        modifier = Modifier.padding(start = 5.dp),
                        text = stringResource(id = StringRes2.ico_chevron_right),
                        color = colorResource(id = ColorRes2.cms_color_regularBlue),
                        fontSize = dpToSp(dp = 14.dp)
                    )
                }
            }
            // Null entries are dropped before reaching the carousel, but itemCount passes
            // unchanged. For example, five items with one null give four cards while the header
            // still shows the caller's count.
            AddOnsCarousel(productId, itemCount, items.filterNotNull(), state, owner, onSeeAllClick)
        }
    }
}

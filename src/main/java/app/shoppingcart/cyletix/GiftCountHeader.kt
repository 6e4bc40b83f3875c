/*
 * Shows one line of text with how many gifts the step at groupIndex offers. Content is an
 * extension on LazyItemScope, so it is meant to be drawn as one item inside a lazy list.
 */
package app.shoppingcart.cyletix

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes
import app.shoppingcart2.StringResourceIds
import drarivo.DrariVoInfo

class GiftCountHeader(private val groupIndex: Int, private val context: Context, private val promotionInfo: DrariVoInfo) {
    @Composable
    fun LazyItemScope.Content() {
        // The count is steps[groupIndex].gifts.size, so a step with three gifts passes "3" into
        // the format string. groupIndex must be a valid step index, or the lookup throws.
        Text(modifier = Modifier.padding(12.dp),
            color = Color(context.resources.getColor( ColorRes.cms_color_black_20, context.theme)),
            text = stringResource(id = StringResourceIds.shopping_cart_promotion_gift_catalog_message, promotionInfo.steps[groupIndex].gifts.size.toString())
        )
    }
}

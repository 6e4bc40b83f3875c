/*
 * Draws the brand-recommend heading as one Text inside a lazy grid item, using the text colour,
 * size and weight of second-level rows without children, on the selected-item background colour.
 */
package app.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

class BrandRecommendItem(private val modifier: Modifier) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // The style supplies text colour, font size (converted from dp to sp) and font weight, so
        // the heading matches SECOND_NO_CHILD rows.
        val style = SidebarItemStyle.SECOND_NO_CHILD
        Text(
            text = stringResource(StringRes2.sidebar_brand_recommend),
            modifier = modifier
                .background(color = colorResource(id = ColorRes2.sidebar_item_selected_background))
                .padding(horizontal = 10.dp, vertical = 12.dp),
            color = colorResource(id = style.textColorRes),
            fontSize = style.fontSize.dpToSp(),
            fontWeight = style.fontWeight,
        )
    }
}

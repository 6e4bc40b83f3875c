/*
 * Shows the product-brand empty state centered in a box sized to the top bar height minus the
 * category tree bar height; isInvalid only picks which title string is shown.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.resource.ids.DimenRes2
import app.startup3.DrawableResources
import app.promotion.StringRes2
import productbrand.list.ui.EmptyView

@Composable
fun TelreMexEmptyView(
    isInvalid: Boolean,
    topBarHeightInPx: Int
) {
    // Uses the current screen density, e.g. 300 px at density 2 gives 150 dp.
    val topBarHeightInDp = with(LocalDensity.current) {
        topBarHeightInPx.toDp()
    }
    // Example: a 150 dp top bar with a tree bar dimension of 48 dp leaves a 102 dp box.
    val tabHeight =
        topBarHeightInDp - dimensionResource(id = DimenRes2.salepage_category_tree_bar_height)
    Box(modifier = Modifier.height(tabHeight), contentAlignment = Alignment.TopStart,) {

        EmptyView(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize()
                .testTag("ProductBrandEmpty"),
            imageRes = DrawableResources.no_item,
            titleRes = if (isInvalid) StringRes2.product_brand_invalid_title else StringRes2.product_brand_empty_title,
            messageRes = StringRes2.product_brand_empty_subtitle
        )
    }
}

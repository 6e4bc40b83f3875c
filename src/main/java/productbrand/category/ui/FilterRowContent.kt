/*
 * Grid-item content that draws the brand sale page tab bar with the captured keyword, filter, sort
 * and category states. The checked flag is passed as a HasSalePagesCheck, so it comes from the
 * view model's product cards whenever the tab bar calls it, not when this row is built.
 */
package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import productbrand.BrandTelreMexViewModel

class FilterRowContent(
    private val title: String,
    private val filterState: BrandMenuFilterInfo,
    private val salePageState: BrandMenuSortModeInfo,
    private val categoryState : BrandMenuCategoryInfo,
    private val viewModel: BrandTelreMexViewModel
)  {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        BrandSalePageTabBarView(
            keyword = title,
            filterInfo = filterState,
            sortInfo = salePageState,
            categoryInfo = categoryState,
            isChecked = HasSalePagesCheck(
                viewModel
            )
        )
    }
}

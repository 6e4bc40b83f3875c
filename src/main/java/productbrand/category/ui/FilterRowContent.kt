package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import brand.BrandMenuCategoryInfo
import brand.BrandMenuFilterInfo
import brand.BrandMenuSortModeInfo
import productbrand.BrandSalePageViewModel

/**
 * Holds the tab bar's title and menu states for use as a grid item.
 */
class FilterRowContent(
    private val title: String,
    private val filterState: BrandMenuFilterInfo,
    private val salePageState: BrandMenuSortModeInfo,
    private val categoryState : BrandMenuCategoryInfo,
    private val viewModel: BrandSalePageViewModel
)  {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        brandSalePageTabBar(
            title,
            filterState,
            salePageState,
            categoryState,
            HasSalePagesCheck(
                viewModel
            )
        )
    }
}

package productbrand.category.ui

import androidx.compose.runtime.Composable
import brand.BrandMenuFilterInfo

/**
 * Holds the title, filter state, selected index and callback for FilterMenu.
 */
class ProductBrandContentWrapper(
    private val title: String,
    private val state:BrandMenuFilterInfo,
    private val selectedIndex:Int,
    private val onClick: () -> Boolean
) {
    @Composable
    operator fun invoke() {
        FilterMenu(title ,state, selectedIndex, onClick)
    }
}

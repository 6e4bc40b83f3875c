package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import brand.BrandPromotionData

/**
 * Composes a single banner item inside a lazy grid, identified by [items] and [tag].
 */
fun LazyGridItemContent(
    items: List<BrandPromotionData>,
    tag: String
): @Composable (LazyGridItemScope, Int, Composer, Int) -> Unit {
    // index comes from the grid and must be within items' bounds; items[index] throws otherwise.
    return { _: LazyGridItemScope, index: Int, _: Composer, _: Int ->
        ProductBrandAdsBanner(brandId = tag, promotionData = items[index])
    }
}

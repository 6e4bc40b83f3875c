package productbrand.category.ui

import brand.BrandMenuSortModeInfo
import com.torlanix.category.SalePageOrder

internal class CategoryProvider(private val holder: BrandMenuSortModeInfo) : () -> SalePageOrder {
    override fun invoke(): SalePageOrder {
        // The cast throws if the current sort mode is not a SalePageOrder.
        return holder.currentSortMode.value as SalePageOrder
    }
}

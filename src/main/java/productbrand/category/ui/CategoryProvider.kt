package productbrand.category.ui

import brand.BrandMenuSortModeInfo
import com.torlanix.category.SalePageOrder

internal class CategoryProvider(private val holder: BrandMenuSortModeInfo) : () -> SalePageOrder? {
    override fun invoke(): SalePageOrder? {
        // Null until the brand's page setting gives the sort mode; OrderMenu then draws nothing.
        return holder.currentSortMode.value
    }
}

/*
 * Composable wrapper that draws CategoryMenu with the captured category state, sale-page flag and
 * selection callback; it adds no logic of its own.
 */
package productbrand.category.ui

import androidx.compose.runtime.Composable
import brand.BrandMenuCategoryInfo
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class ProductBrandFilterContent(private val state: BrandMenuCategoryInfo, private val showSalePages:Boolean, private val onSelected: (CategoryTreeItem) -> Unit) {
    @Composable
    operator fun invoke() {
        CategoryMenu(state, showSalePages, onSelected)    }

}

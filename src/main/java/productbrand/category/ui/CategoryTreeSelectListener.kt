/*
 * Handles a category tree pick. It first calls the supplied callback with the item, then marks the
 * item's category id as selected in the shared category state.
 */
package productbrand.category.ui

import brand.BrandMenuCategoryInfo
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryTreeSelectListener(
    private val onSelected: (CategoryTreeItem) -> Unit,
    private val state: BrandMenuCategoryInfo
) : (CategoryTreeItem) -> Unit {
    override fun invoke(categoryTreeItem: CategoryTreeItem) {
        onSelected(categoryTreeItem)
        state.selectCategory(categoryTreeItem.categoryId)
    }

}

/*
 * Asks the product card view model to refresh its cards whenever it is invoked. The boolean
 * argument is not read.
 */
package app.category.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment

class ProductCardRefreshHandler(
    private val fragment: TagCategoryFragment
) : Function1<Boolean, Unit> {
    override fun invoke(shouldRefresh: Boolean) {
        fragment.productCardViewModel.refreshProductCards()
    }
}

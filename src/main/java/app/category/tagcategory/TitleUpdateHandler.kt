/*
 * Sets the order-by button text from the string resource of the selected sale page order.
 */
package app.category.tagcategory

import com.torlanix.category.SalePageOrder
import com.torlanix.category.tagcategory.TagCategoryFragment

class TitleUpdateHandler(
    private val fragment: TagCategoryFragment
) : Function1<SalePageOrder, Unit> {
    override fun invoke(order: SalePageOrder) {
        fragment.orderByButton.setText(fragment.getString(order.resourceId))
    }
}

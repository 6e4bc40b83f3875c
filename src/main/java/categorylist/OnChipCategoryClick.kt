package categorylist

import app.order.CategorySelectedHandler
import com.torlanix.category.TelreMexFragment

/**
 * A tapped sub-category chip opens that category's sale page list in the current shop (as a
 * category picked in the category tree does); the chip of the category on screen does nothing.
 */
class OnChipCategoryClick(private val fragment: TelreMexFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        if (categoryId == fragment.categoryId) {
            return
        }
        CategorySelectedHandler(fragment).open(categoryId)
    }
}

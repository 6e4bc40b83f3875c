package settings

import java.math.BigDecimal

/**
 * A product entry that a product card can show: image, title, prices and the sale page it opens.
 * Prices may be null when the source has none; display code checks before binding them.
 */
interface ProductDisplayable {

    val imageUrl: String?

    fun getTitle(): String?

    val salePageId: Int

    val suggestPrice: BigDecimal?

    val price: BigDecimal?

    /**
     * Extra information hook; entries that carry none keep this default, which does nothing.
     */
    fun getExtraInfo() {
    }

    /**
     * Called when the entry is tapped; entries without their own tap handling keep this default.
     */
    fun onClick() {
    }
}

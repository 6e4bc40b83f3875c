/*
 * Defines the two gift shapes a step can hold: a product whose selected count is summed from its
 * chosen SKUs, and a single-SKU item that stores its own count and stock. Both expose the shared
 * Gift members, so code such as totalSelectedGiftCount handles either without checking which one
 * it has.
 */
package drarivo

sealed interface Gift {
    val isSelected: Boolean
    val salePageId: Int
    val productImageCover: ImageCover
    val productImage: String
    val selectedCount: Int
    val giftId: String
    val productName: String

    data class GiftProduct(
        override val giftId: String,
        override val salePageId: Int,
        override val productName: String,
        override val productImage: String,
        override val productImageCover: ImageCover,
        val selectedSkuList: List<GiftSku>,
        override val isSelected: Boolean,
        val maxSelectionCount: Int,
    ) : Gift {
        // Sum of the selected counts of all chosen SKUs
        override val selectedCount: Int
            get() = selectedSkuList.sumOf { it.selectedCount }
    }

    /**
     * Single-SKU gift whose selectedCount is stored directly rather than derived from a SKU list.
     */
    data class GiftItem(
        override val giftId: String,
        override val salePageId: Int,
        val skuId: Long,
        override val productName: String,
        override val productImage: String,
        override val productImageCover: ImageCover,
        val stockCount: Int,
        override val selectedCount: Int,
        override val isSelected: Boolean,
        val maxSelectionCount: Int,
    ) : Gift
}

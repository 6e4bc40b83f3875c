/*
 * One SKU of a gift product; only skuId and selectedCount have no defaults.
 */
package drarivo

data class GiftSku(
    val skuId: Long,
    val skuName: String = "",
    val skuImage: String = "",
    val skuStock: Int = 0,
    val selectedCount: Int,
    val maxCount: Int = 0,
)

/*
 * Immutable state of one option chip, keyed by id for diffing.
 */
package product.option

data class ProductSkuOptionWrapper(
    val id: String,
    val isSelected: Boolean,
    val name: String,
    val isStrikeThrough: Boolean,
    val isEnable: Boolean,
    val isVisible: Boolean,
)

package app.sku.model

/**
 * Bounds of a selectable quantity, read as a pair by callers.
 */
interface QuantityRange {
    fun getMinQty(): Int
    fun getMaxQty(): Int
}

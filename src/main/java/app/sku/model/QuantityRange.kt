package app.sku.model

/**
 * A pair of bounds read together; route specs use it to carry their enter ([maxQty]) and exit
 * ([minQty]) animations.
 */
interface QuantityRange {
    val minQty: Int
    val maxQty: Int
}

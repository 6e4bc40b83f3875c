package shoppingcart.salepage

/**
 * Shared shape for cart rows: the row (view) type that picks the view holder, and the extra
 * spacing the row takes.
 */
interface SalePageSpec {
    val viewType: Int

    fun getSpacing(): Int
}

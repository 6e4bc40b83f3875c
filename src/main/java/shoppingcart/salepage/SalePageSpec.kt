package shoppingcart.salepage

/**
 * Shared shape for cart rows: a row type plus an ordering value.
 */
interface SalePageSpec {
    val itemType: Int

    val sequenceValue: Int
}

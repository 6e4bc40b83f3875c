package settings

/**
 * Sold-out state of a product as the product info views read it: sold out turns the price grey
 * and shows the sold-out view.
 */
interface SoldOutState {
    fun isSoldOut(): Boolean
}

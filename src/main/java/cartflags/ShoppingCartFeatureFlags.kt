package cartflags

/**
 * Process-wide shopping cart flags. isNeedToRefreshShoppingcart asks the open cart page to refresh
 * itself on its next resume; the cart screen clears it once it has acted on it.
 */
object ShoppingCartFeatureFlags {
    @JvmStatic
    var isNeedToRefreshShoppingcart: Boolean = false
}

package shoppingcart.salepage

/**
 * Receiver of the cart's phantom-member check: told whether the member was logged out, or that the
 * check failed.
 */
interface PhantomCallback {
    fun handleLogoutResult(isLoggedOut: Boolean, error: Boolean)
}

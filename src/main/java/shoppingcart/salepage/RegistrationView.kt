package shoppingcart.salepage

/**
 * What the cart's registration-setting requests report back to: a failed request shows the
 * network error dialog, which offers a reload.
 */
interface RegistrationView {
    fun showNetworkErrorDialog()
}

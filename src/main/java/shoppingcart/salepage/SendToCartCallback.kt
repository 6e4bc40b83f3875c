package shoppingcart.salepage

/**
 * Receiver of a failed send-to-cart: shows the server's error message.
 */
interface SendToCartCallback {
    fun showSendToCartError(error: String?)
}

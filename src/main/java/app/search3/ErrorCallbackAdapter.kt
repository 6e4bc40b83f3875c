package app.search3

import app.errorcode.ErrorCodeFormatter.ApiHost
import shoppingcart.salepage.CartErrorListener

class ErrorCallbackAdapter(
    private val onError: (ApiHost, String, Throwable) -> Unit,
) : CartErrorListener {
    override fun onError(apiHost: ApiHost, message: String, error: Throwable) {
        // Passes all three arguments through unchanged and in the same order.
        onError.invoke(apiHost, message, error)
    }
}

package app.search3

import app.errorcode.ErrorCodeFormatter.ApiHost
import shoppingcart.salepage.CartErrorListener

class ErrorCallbackAdapter(
    private val onError: (ApiHost, String, Throwable) -> Unit,
) : CartErrorListener {
    override fun onError(apiHost: ApiHost, message: String?, error: Throwable?) {
        // Passes all three arguments through in the same order; a missing message becomes "" and
        // a missing throwable one carrying the message.
        onError.invoke(apiHost, message.orEmpty(), error ?: RuntimeException(message))
    }
}

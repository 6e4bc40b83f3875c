package app.shoppingcart.checkout

import app.errorcode.ErrorCodeFormatter
import shoppingcart.salepage.CartErrorListener

/**
 * Adapts a Kotlin lambda to CartErrorListener; the three arguments are passed through as is (the
 * lambda also accepts a null host).
 */
class ErrorCallback(
    private val errorListener: (
        ErrorCodeFormatter.ApiHost?,
        String?,
        Throwable?,
    ) -> Unit,
) : CartErrorListener {

    override fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?) {
        errorListener.invoke(apiHost, message, throwable)
    }

}

package app.shoppingcart.checkout

import app.errorcode.ErrorCodeFormatter
import shoppingcart.salepage.CartErrorListener

/**
 * Adapts a Kotlin lambda to CartErrorListener; all three arguments may be null and are passed
 * through as is.
 */
class ErrorCallback(
    private val errorListener: (
        ErrorCodeFormatter.ApiHost?,
        String?,
        Throwable?,
    ) -> Unit,
) : CartErrorListener {

    override fun onError(apiHost: ErrorCodeFormatter.ApiHost?, message: String?, throwable: Throwable?) {
        errorListener.invoke(apiHost, message, throwable)
    }

}

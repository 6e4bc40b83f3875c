/*
 * Receives a cart failure with its API host, an optional message and an optional cause.
 */
package shoppingcart.salepage

import app.errorcode.ErrorCodeFormatter

interface CartErrorListener {
    fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?)
}

/*
 * Logs a Throwable's message, or "" when it is null. A non-Throwable argument makes the cast
 * throw.
 */
package app.shoppingcart.checkout

import android.util.Log

object ErrorLogFunction : (Any) -> Unit {
    override fun invoke(it: Any) {
        it as Throwable
        Log.e(CheckoutPresenter::class.simpleName, it.message ?: "")
    }
}

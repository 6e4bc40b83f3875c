package app.shoppingcart.checkout

import io.reactivex.functions.Consumer

/**
 * Passes each consumed value to [function].
 */
class ErrorConsumer(
    private val function: ErrorLogFunction
) : Consumer<Any> {
    /**
     * Forwards every value to the error log function.
     */
    override fun accept(t: Any) {
        function.invoke(t)
    }
}

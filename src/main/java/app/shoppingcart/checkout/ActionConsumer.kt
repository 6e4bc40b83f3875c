package app.shoppingcart.checkout

import io.reactivex.functions.Consumer

/**
 * Passes each consumed value to [function].
 */
class ActionConsumer(
    private val function: ActionHandler
) : Consumer<Any?> {
    /**
     * Null values are forwarded unchanged to the handler.
     */
    override fun accept(t: Any?) {
        function.invoke(t as CheckoutPresenter.PaymentAction?)
    }
}

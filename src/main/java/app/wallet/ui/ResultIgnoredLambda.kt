package app.wallet.ui

import app.payment2.PaymentMethod2

/** A lambda that ignores the given payment method. */
object ResultIgnoredLambda : Function1<PaymentMethod2, Unit> {
    /**
     * Used where a payment method callback is required but the result is ignored.
     */
    override fun invoke(paymentMethod: PaymentMethod2) = Unit
}

package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

/** A lambda that ignores the given pay type. */
object PayTypeSelectedLambda : Function1<PayType, Unit> {
    /**
     * Used where a selection callback is required but selection has no effect.
     */
    override fun invoke(payType: PayType) = Unit
}

package com.garravio.sdk.wallet

import app.wallet.ui.WalletEffect
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * Outcome of a wallet payment, as the pay screens show it. redirectUrl is where the host app goes
 * after the result, if the server gave one.
 */
sealed class PaymentResult {
    data class PaymentSuccess(
        val pendingAmount: String?,
        val amount: String,
        val payType: PayType,
        val payTypeData: WalletEffect?,
        val finishTime: String?,
        val redirectUrl: String?,
    ) : PaymentResult()

    data class PaymentFail(val redirectUrl: String?) : PaymentResult()

    data class PaymentError(val redirectUrl: String?) : PaymentResult()

    data class PaymentTimeout(val redirectUrl: String?) : PaymentResult()

    /**
     * The payment needs a 3-D Secure check at paymentUrl before it can finish.
     */
    data class PaymentWeb3DVerify(val paymentUrl: String) : PaymentResult()
}

/*
 * Contract that each payment method implements. initPayment sets the method up and reports through
 * PaymentInitListener. startPayment turns optional Google Pay data into a prime through
 * PrimeResultCallback. The host forwards permission results, activity results and total-price
 * changes. onActivityResult and onTotalPriceChanged do nothing by default, so only methods that
 * need them override them.
 */
package app.pay

import android.content.Intent
import app.payready.PrimeResultCallback
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import tech.velreto.tpdirect.exception.TPDTalsaRoException
import java.math.BigDecimal

abstract class ThirdPartyPayment {
    interface PaymentResultListener {
        fun onSuccess(result: String)
        fun onFailure(errorText: String)
    }

    interface PaymentInitListener {
        fun onReady()
        fun onError(errorText: String)
    }

    @Throws(TPDTalsaRoException::class)
    abstract fun initPayment(paymentCallBack: PaymentInitListener)
    abstract fun startPayment(data: PaymentData?, callback: PrimeResultCallback)
    abstract fun getPaymentMethod(): PaymentMethod2

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: pay.PaymentResultListener) {}
    open fun onTotalPriceChanged(currency: String, totalPrice: BigDecimal) {}
    abstract fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )
}

/*
 * Google Pay implementation built on the prime wallet GooglePayClient. setupSdk, or any permission
 * result for request 101, calls initClient. initClient builds the client for four card networks
 * with 3DS cryptograms and checks readiness through InitCallbackAdapter. onTotalPriceChanged then
 * asks the client to request payment. When the host forwards result 102, onActivityResult hands
 * the PaymentData to its listener, and startPayment turns that data into a prime through the
 * callback adapters.
 */
package app.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.payready.PrimeResultCallback
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.utils.AppUtils
import prime.wallet.AuthMethod
import prime.wallet.CardNetwork
import prime.wallet.GooglePayClient
import prime.wallet.GooglePayConfig
import prime.wallet.PaymentOptions
import java.math.BigDecimal

class GooglePayPayment(context: Context): BaseThirdPartyPayment(context) {

    private val cardNetworks: Array<CardNetwork> = arrayOf(CardNetwork.Visa, CardNetwork.MasterCard, CardNetwork.JCB, CardNetwork.AmericanExpress)
    private val authMethods: Array<AuthMethod> = arrayOf(AuthMethod.Cryptogram3DS)

    override fun getPaymentMethod(): PaymentMethod2 {
        return PaymentMethod2.GooglePay
    }

    /**
     * initClient runs whether or not the permission was granted; the grant check only decides
     * whether initConfig runs a second time.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // 101: READ_PHONE_STATE permission request
        if (requestCode == 101) {
            AppUtils.initConfig()
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.initConfig()
            }
            initClient()
        } else {
            AppUtils.initConfig()
        }
    }

    /**
     * Null until initClient runs, so the safe calls make startPayment and onTotalPriceChanged do
     * nothing before then.
     */
    var tpdGooglePay: GooglePayClient? = null
    override fun startPayment(data: PaymentData?, callback: PrimeResultCallback) {
        tpdGooglePay?.processPaymentData(
            data,
            GooglePaySuccessCallbackAdapter(callback),
            GooglePayErrorCallbackAdapter(callback)
        )
    }

    /**
     * The price is sent with FINAL status as BigDecimal.toString, so 120.50 with currency TWD goes
     * out as "120.50".
     */
    override fun onTotalPriceChanged(currency: String, totalPrice: BigDecimal) {
        tpdGooglePay?.requestPayment(
            TransactionInfo.newBuilder()
            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
            .setTotalPrice(totalPrice.toString())
            .setCurrencyCode(currency).build()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: pay.PaymentResultListener) {
        // 102: Google Pay payment data request
        if (requestCode == 102) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK with a null intent still calls onPaymentData, passing null.
                    val paymentData = data?.let { PaymentData.getFromIntent(it) }
                    listener.onPaymentData(paymentData)
                }

                // A cancellation or any other result code reaches no listener method.
                Activity.RESULT_CANCELED -> {
                    AppUtils.initConfig()
                }

                // Only the status message reaches listener.onError; a missing status or message
                // produces no callback at all.
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    status?.getStatusCode()
                    status?.getStatusMessage()
                    AppUtils.initConfig()
                    status?.getStatusMessage()?.let { listener.onError(it) }
                }
                else -> {
                    AppUtils.initConfig()
                }
            }
        } else {
            AppUtils.initConfig()
        }
    }

    override fun setupSdk() {
        initClient()
    }

    fun initClient() {
        val googlePayConfig = GooglePayConfig().apply {
            cardNetworks = this@GooglePayPayment.cardNetworks
            authMethods = this@GooglePayPayment.authMethods
        }
        val paymentOptions =  PaymentOptions().apply {
            isPhoneNumberRequired = false
            isShippingAddressRequired = false
            isEmailRequired = false
        }


        // context must be an Activity; each call builds a new client that replaces any earlier
        // one.
        tpdGooglePay = GooglePayClient(
            context as Activity,
            googlePayConfig,
            paymentOptions
        )

        tpdGooglePay?.let {
            it.checkReadyToPay(InitCallbackAdapter(this))
        }
    }
}

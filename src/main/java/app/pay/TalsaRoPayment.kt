/*
 * TalsaRo wallet payment. After the base initialization, setupSdk or a permission result creates
 * an EasyWalletClient with returnUrl and signals ready. This happens only when canUseTalsaRo
 * reports the wallet usable; otherwise neither ready nor error is reported. startPayment asks that
 * client for a prime and adapts its answer to PrimeResultCallback. As a RedirectHandlerFactory it
 * supplies a TalsaRoRedirectHandler, which reads tpdTalsaRo and so needs the client to exist.
 */
package app.pay

import android.content.Context
import android.content.pm.PackageManager
import app.image.UrlMatchers
import app.payready.PrimeResultCallback
import com.google.android.gms.wallet.PaymentData
import com.torlanix.utils.AppUtils
import prime.wallet.EasyWalletClient
import tech.velreto.tpdirect.exception.TPDTalsaRoException

/**
 * Pays through TalsaRo; returnUrl is handed to the wallet client.
 */
class TalsaRoPayment(context: Context, val returnUrl: String)
    : BaseThirdPartyPayment(context), RedirectHandlerFactory {
    override fun getPaymentMethod(): PaymentMethod2 {
        return PaymentMethod2.TalsaRo
    }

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
            // Runs whether or not the permission was granted, doing the same work as setupSdk.
            if (EasyWalletClient.canUseTalsaRo(context)) {
                tpdTalsaRo = EasyWalletClient(context, returnUrl)
                this.callback?.onReady()
            }
        } else {
            AppUtils.initConfig()
        }
    }

    /**
     * Only assigned when canUseTalsaRo is true; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tpdTalsaRo: EasyWalletClient

    /**
     * The data argument is unused, since TalsaRo gets its prime without Google Pay data.
     */
    override fun startPayment(data: PaymentData?, callback: PrimeResultCallback) {
        tpdTalsaRo.requestPrime(
            SuccessCallbackAdapter(callback),
            ErrorCallbackAdapter(callback),
        )
    }
    @Throws(TPDTalsaRoException::class)
    override fun setupSdk() {
        // A second call replaces the client and calls onReady again.
        if (EasyWalletClient.canUseTalsaRo(context)) {
            tpdTalsaRo = EasyWalletClient(context, returnUrl)
            this.callback?.onReady()
        }
    }

    /**
     * The handler is only offered for URLs that isEasycardLink accepts; any other URL gets null.
     */
    override fun createRedirectHandler(url: String): TalsaRoRedirectHandler? {
        return if (UrlMatchers.isEasycardLink(url)) {
            TalsaRoRedirectHandler(this)
        } else null
    }
}

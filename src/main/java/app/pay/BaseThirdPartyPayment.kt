/*
 * Shared setup for SDK-backed payments. initPayment stores the listener, reads the TapPay app id
 * and key from ConfigManager, and initializes TpdManager for sandbox or production. If
 * READ_PHONE_STATE is already granted it calls the subclass's setupSdk at once. Otherwise it
 * requests the permission, and the subclass's onRequestPermissionsResult later does the same setup
 * work, which is why callback is kept on the instance.
 */
package app.pay

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.base.config.ConfigManager
import prime.wallet.Environment2
import prime.wallet.TpdManager
import tech.velreto.tpdirect.exception.TPDTalsaRoException

abstract class BaseThirdPartyPayment(val context: Context): ThirdPartyPayment() {
    internal var callback: ThirdPartyPayment.PaymentInitListener? = null

    @Throws(TPDTalsaRoException::class)
    override fun initPayment(paymentCallBack: ThirdPartyPayment.PaymentInitListener) {
        this.callback = paymentCallBack
        val environment = if (ConfigManager.isSandbox()) Environment2.Sandbox else Environment2.Production
        val appId = ConfigManager.getTapPay()?.appId
        val appKey = ConfigManager.getTapPay()?.appKey
        // An empty appId passes this check but an empty appKey does not; either failure reports
        // through onError and skips TpdManager entirely.
        if (appId == null || appKey.isNullOrEmpty()) {
            paymentCallBack.onError("appId or key is null")
        } else {
            TpdManager.initialize(appId, context, appKey, environment)
            // On the request path context is cast to Activity, so it must be an Activity whenever
            // the permission is not yet granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                setupSdk()
            } else {
                // 101: READ_PHONE_STATE permission request
                ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    101)
            }
        }
    }

    @Throws(TPDTalsaRoException::class)
    abstract fun setupSdk()
}

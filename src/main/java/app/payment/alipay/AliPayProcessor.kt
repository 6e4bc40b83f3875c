/*
 * Wraps the Alipay SDK pay task so that a web URL can be intercepted, with success and a return
 * URL reported through a callback.
 */
package app.payment.alipay

import com.alipay.sdk.app.PayTask
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class AliPayProcessor(private val activity: ShoppingCartV2Activity) {

    /**
     * Created on first use. If the SDK class is missing, debug builds rethrow the error and other
     * builds get null.
     */
    val payTask by lazy {
        try {
            PayTask(activity)
        } catch (e: NoClassDefFoundError) {
            if (ConfigManager.isDebug()) {
                throw e
            } else {
                null
            }
        }
    }

    fun payWithInterceptor(
        url: String,
        callBack: (isSuccess: Boolean, returnUrl: String) -> Unit,
    ): Boolean {
        // Returns false when the pay task could not be created.
        return payTask?.payInterceptorWithUrl(
            url,
            true,
            AlipayCallbackHolder(callBack)
        ) ?: false
    }
}

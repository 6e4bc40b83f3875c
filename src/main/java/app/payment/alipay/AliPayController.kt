/*
 * Groups the Alipay pieces for one cart activity. The receiver writes the return URL and the
 * started flag, and the URL overrider reads them. The processor exists only when the configured
 * region code maps to Hk.
 */
package app.payment.alipay

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as RegionCode
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import kotlin.reflect.full.findAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import launchevent.LaunchAliPayEvent

class AliPayController(host: ShoppingCartV2Activity) {

    val scope = CoroutineScope(Dispatchers.Main)

    val processor = when (RegionCode.fromValue(ConfigManager.getRegionCode())) {
        RegionCode.Hk -> AliPayProcessor(host)
        else -> null
    }

    val urlOverrider = AliPayUrlOverrider(this, host)

    val receiver = AliPayReceiver(LaunchAliPayEvent::class.findAnnotation<JsiEvent>(), this)

    /**
     * Stays false until the receiver handles a launch event, and until then the overrider passes
     * every URL through.
     */
    var paymentStarted: Boolean = false
    var returnUrl: String = ""
}

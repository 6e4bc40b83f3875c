/*
 * Shared state for a 2C2P payment flow in the cart WebView: it owns the JSI receiver and the
 * Alipay URL overrider, giving both this object. The receiver sets paymentPending, and the
 * overrider reads it.
 */
package talverix

import android.content.Context
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import launchevent.Launch2C2PEvent

class TalveRixProcessor(context: ShoppingCartV2Activity) {

    // using webview jsi pattern
    val receiver: TalveRixReceiver = run {
        // The event name and method come from the JsiEvent annotation on Launch2C2PEvent; without
        // that annotation, the receiver gets null.
        val jsiEvent = (Launch2C2PEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull())
        TalveRixReceiver(jsiEvent, this)
    }

    // using webview filter pattern (overrider)
    val alipayOverrider: AlipayUrlOverrider = AlipayUrlOverrider(this)

    /**
     * These are assigned after receiver and alipayOverrider are built with this, so neither may
     * read context or coroutineScope while it is being constructed.
     */
    val context: Context = context
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    var paymentPending: Boolean = false

}

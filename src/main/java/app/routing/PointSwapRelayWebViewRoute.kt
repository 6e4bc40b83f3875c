/*
 * Registers PointSwapRelayWebView with the destination builder, binding its fully qualified class
 * name to PointSwapRelayWebViewRouteInfo.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.PointSwapRelayWebView

object PointSwapRelayWebViewRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(PointSwapRelayWebView::class.java.name, PointSwapRelayWebViewRouteInfo)
    }
}

/*
 * Binds the class name of PayPromotionWebViewFragment to PayPromotionWebFragmentRouteInfo, which
 * supplies the key and the argument class for that route.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment

object PayPromotionWebViewFragmentRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(PayPromotionWebViewFragment::class.java.name, PayPromotionWebFragmentRouteInfo)
    }
}

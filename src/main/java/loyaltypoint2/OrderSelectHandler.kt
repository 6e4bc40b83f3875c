/*
 * Opens an order's detail page when a transaction row's order is chosen: it builds an https
 * address from the config label as host, the order id and the config hint as shopId, then routes
 * through WebRoutes with the fragment's activity.
 */
package loyaltypoint2

import api2.GsonHolder
import app.router.routes.WebRoutes

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

class OrderSelectHandler(private val view: MemberLoyaltyPointView) :
    MemberLoyaltyPointView.OrderSelectListener {

    override fun onOrderSelected(orderId: String) {
        val webUrl = "https://" + GsonHolder.config.getLabel() + "/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=" +
            orderId + "&shopId=" + GsonHolder.config.getHint()
        WebRoutes.webRoute(MyTradesDetailFragmentArgs(webUrl).toBundle(), "com.torlanix.base.router.args.MyTradesDetailV2")
            .navigate(view.fragment.activity, null)
    }
}

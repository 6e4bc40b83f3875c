/*
 * Opens the point swap web route with an empty bundle, navigating from the context of the host's
 * view.
 */
package loyaltypoint2

import android.os.Bundle
import android.view.View
import app.router.routes.WebRoutes

class PointSwapClickListener(private val pointSwapHost : MemberLoyaltyPointView) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        val bundle = Bundle()

        WebRoutes.webRoute(bundle, "com.torlanix.base.router.args.PointSwapRelayWebView")
                .navigate(pointSwapHost.view.context, null)
    }
}

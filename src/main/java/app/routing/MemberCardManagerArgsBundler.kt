/*
 * When invoked, puts the hasCarrierCode flag from MemberCardManagerActivityArgs into a new Bundle
 * under arg_has_carrier_code and sets that bundle as the route's arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class MemberCardManagerArgsBundler(private val args: MemberCardManagerActivityArgs) :
    (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        putArgIn(
            Boolean::class.java,
            bundle,
            args.hasCarrierCode,
            "arg_has_carrier_code"
        )
        // Replaces any earlier routeArgs with this one-entry bundle.
        routeInfo.routeArgs = bundle
    }

}

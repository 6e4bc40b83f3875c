/*
 * When invoked with a RouteInfo, copies the fields of BrivaNorSettingActivityArgs into a new
 * Bundle, each under its own key, and stores that bundle as the route's arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class BrivaNorSettingArgsBundler(private val args: BrivaNorSettingActivityArgs) :
    (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        putArgIn(
            Bundle::class.java,
            bundle,
            args.sendToCartCode,
            "sendToCartCode"
        )
        putArgIn(
            String::class.java,
            bundle,
            args.registerMustFillPageInfoString,
            "registerMustFillPageInfoString"
        )
        // Assigned only after both values are written, so the route gets a filled bundle; any
        // earlier routeArgs value is replaced.
        routeInfo.routeArgs = bundle
    }
}

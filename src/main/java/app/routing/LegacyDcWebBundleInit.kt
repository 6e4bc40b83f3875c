/*
 * Copies url, title and isEmbedded from LegacyDcWebArgs into a new Bundle under keys of the same
 * names, then sets it as the route's arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class LegacyDcWebBundleInit(val args: LegacyDcWebArgs) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, args.url, "url")
        putArgIn(String::class.java, bundle, args.title, "title")
        putArgIn(Boolean::class.java, bundle, args.isEmbedded, "isEmbedded")
        routeInfo.routeArgs = bundle
    }
}

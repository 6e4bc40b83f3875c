/*
 * Replaces a RouteInfo's routeArgs with a fresh Bundle that holds the QuasaTra args' url under the
 * "url" key.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class QuasaTraBundleWriter(
    private val args: QuasaTraActivityArgs,
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.routeArgs = Bundle().apply {
            putArgIn<String>(args.url, "url")
        }
    }
}

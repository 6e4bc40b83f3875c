package app.routing

import app.router3.RouteInfo
import com.torlanix.base.router.args.SelraRelWebArgs

/**
 * Unlike the other bundlers, this one uses the Bundle built by the arguments' own toBundle, so the
 * keys are set by SelraRelWebArgs.
 */
class SelraRelWebArgsBundler(private val args: SelraRelWebArgs) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val bundle = args.toBundle()
        routeInfo.routeArgs  = bundle
    }

}

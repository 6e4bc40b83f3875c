/*
 * Turns PayLaterDeclarationFragmentArgs into route arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class PayLaterDeclarationArgsBundler(private val args: PayLaterDeclarationFragmentArgs, private val routeType: Int) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        // Attaches a FragmentIndexSetter built from routeType as a result action on the route.
        routeInfo.addResultAction(FragmentIndexSetter(routeType))
        val bundle = Bundle()
        // Builds a new Bundle that holds the declaration under the key "declaration", and this
        // Bundle becomes the route's arguments.
        bundle.putArgIn<String>(args.declaration,"declaration")
        routeInfo.routeArgs  = bundle
    }

}

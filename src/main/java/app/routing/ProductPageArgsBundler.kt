/*
 * Copies the five fields of ProductPageActivityArgs into a new Bundle and sets it as the route
 * arguments of the RouteInfo.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class ProductPageArgsBundler(private val args: ProductPageActivityArgs) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        // Each key matches its field name, for example salePageId or searchText. The screen that
        // receives the Bundle has to read these exact strings.
        val bundle = Bundle()
        bundle.putArgIn<Int>(args.salePageId,"salePageId")
        bundle.putArgIn<String>(args.salePageCode,"salePageCode")
        bundle.putArgIn<String>(args.salePageKindDef,"salePageKindDef")
        bundle.putArgIn<String>(args.searchText,"searchText")
        bundle.putArgIn<Boolean>(args.isShoppingCart,"isShoppingCart")
        routeInfo.routeArgs  = bundle
    }

}

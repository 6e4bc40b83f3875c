/*
 * Packs the web content and the chart title from ProductSpecChartWebActivityArgs into a new Bundle
 * and sets it as the route arguments.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class ProductSpecChartWebArgsBundler(private val args: ProductSpecChartWebActivityArgs) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        // This key is a long dotted string rather than the field name. The reader of the Bundle
        // must use this exact value.
        bundle.putArgIn<String>(args.webContent,"com.torlanix.product.specchart.webviewContent")
        bundle.putArgIn<String>(args.specChartTitle,"specChartTitle")
        routeInfo.routeArgs  = bundle
    }

}

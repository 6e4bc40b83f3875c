/*
 * Opens the spec chart web page when the clicked chart data has HTML content, routing by path with
 * the content and title bundled as extras. Empty content shows a network error toast instead.
 */
package app.sku.view

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import app.product.sku.SpecChartHTMLData
import app.routing.ProductSpecChartWebArgsBundler
import app.salepage3.showToast
import app.promotion.StringRes2

class SpecChartClickHandler(val skuView: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val data = value as SpecChartHTMLData
        if (data.htmlContent.isNotEmpty()) {
            val args = ProductSpecChartWebActivityArgs(data.htmlContent, data.title)
            val meta: RouteMeta =
                NyRouter.findRouteByPath("com.torlanix.base.router.args.ProductSpecChartWebActivity")
            meta.applyExtras(ProductSpecChartWebArgsBundler(args))
            meta.navigateWithCallback(skuView.context, null)
        } else {
            // The toast is skipped when the view has no context.
            skuView.context?.let {
                showToast(StringRes2.network_error, it)
            }
        }
    }
}

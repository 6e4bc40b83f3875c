/*
 * Opens the store stock query screen whenever a product title item reports an event, passing along
 * the fragment's sale page wrapper. The event code and the item itself are ignored.
 */
package product.firstscreen.adapter

import android.os.Bundle
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import app.productdisplay.ProductTitleModel
import adapter.ItemListener
import app.router.routes.ContentRedirectRoutes

class StoreStockQueryOpener(private val fragment: ProductFirstScreenFragment) :
    ItemListener<ProductTitleModel> {
    override fun onItemEvent(event: Int, `object`: ProductTitleModel) {
        val salePageWrapper = fragment.salePageWrapper
        val bundle = Bundle()
        bundle.putParcelable("salePageWrapper", salePageWrapper)
        // The route is built from a class name string and the bundle, then navigated from the
        // fragment's context, which must be attached.
        ContentRedirectRoutes.createRoute("com.torlanix.base.router.args.StoreStockQueryFragment", bundle, 4)
            .navigate(fragment.requireContext(), null)
    }
}

/*
 * Opens the applicable-activity detail for a tapped activity row on the product first screen.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.product.ProductApplicableActivityDetailHolder;
import product.activity.viewholder.ProductActivityRouter;

import adapter.ItemListener;

public final class LinkOpenHandler implements ItemListener<ProductApplicableActivityDetailHolder> {
    public final ProductFirstScreenFragment fragment;

    public LinkOpenHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onItemEvent(int i, ProductApplicableActivityDetailHolder productApplicableActivityDetailHolder) {
        // The event position is ignored, and only the holder's detail model is routed.
        // requireContext throws if the fragment is not attached.
        ProductActivityRouter.routeToApplicableActivity(productApplicableActivityDetailHolder.detailModel, this.fragment.requireContext());
    }
}

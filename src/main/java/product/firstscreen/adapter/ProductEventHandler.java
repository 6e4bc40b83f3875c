/*
 * Handles a product-options event on the product first screen. When the model's flag is set, it
 * logs an add-to-cart analytics event and then asks the page to update.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.ProductUpdateListener;

import app.productdisplay.ProductOptionsModel;
import app.tracking.action.ShopModule;
import app.tracking.action.AddToCartProductContentAction;
import app.tracking.action.ShoppingCartProductPageAddToCartAction;

import adapter.ItemListener;

import analytics.AnalyticsTracker;


public final class ProductEventHandler implements ItemListener<ProductOptionsModel> {
    public final ProductFirstScreenFragment fragment;

    public ProductEventHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onItemEvent(int i, ProductOptionsModel productOptionsModel) {
        // When flag is false, the event is ignored completely: nothing is logged and no update
        // runs.
        if (productOptionsModel.flag) {
            // The tracking action depends on where the product page was opened. From the shopping
            // cart it uses the cart add-to-cart action; otherwise it uses the product-content
            // action.
            ShopModule addToCartProductContentAction = this.fragment.isShoppingCart() ? new ShoppingCartProductPageAddToCartAction() : new AddToCartProductContentAction();
            AnalyticsTracker analytics = AnalyticsTracker.Helper.getInstance();
            // The action supplies its own label and subtitle, and the sale page ID is used as the
            // event's third value.
            String actionLabel = addToCartProductContentAction.getActionLabel(this.fragment.requireContext());
            String subtitle = addToCartProductContentAction.getSubtitle(this.fragment.requireContext());
            String valueOf = String.valueOf(this.fragment.getSalePageId());
            AnalyticsTracker.logGaEvent3(actionLabel, subtitle, valueOf);
            // The update runs after logging and only when the fragment has a page callback.
            ProductUpdateListener productUpdateListener = this.fragment.getPageCallback();
            if (productUpdateListener != null) {
                productUpdateListener.onUpdate();
            }
        }
    }
}

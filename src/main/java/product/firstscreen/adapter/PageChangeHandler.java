/*
 * Handles the pull-up prompt on the product first screen. It tells the product page callback to
 * close, then logs a page-change analytics event.
 */
package product.firstscreen.adapter;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.ProductPageCallback;

import app.productdisplay.PleasePullUpModel;
import app.promotion.StringRes2;

import adapter.ItemListener;

import analytics.AnalyticsTracker;


public final class PageChangeHandler implements ItemListener<PleasePullUpModel> {
    public final ProductFirstScreenFragment fragment;

    public PageChangeHandler(ProductFirstScreenFragment productFirstScreenFragment) {
        this.fragment = productFirstScreenFragment;
    }

    @Override
    public final void onItemEvent(int i, PleasePullUpModel pleasePullUpModel) {
        ProductPageCallback productPageCallback = this.fragment.getProductCallback();
        // When the fragment has no callback, nothing happens and no event is logged.
        if (productPageCallback != null) {
            productPageCallback.onClose2();
            AnalyticsTracker analytics = AnalyticsTracker.Helper.getInstance();
            String string = this.fragment.getContext().getString(StringRes2.ga_category_product_page);
            String string2 = this.fragment.getContext().getString(StringRes2.ga_action_product_page_page_change);
            String string3 = this.fragment.getContext().getString(StringRes2.ga_label_product_page_page_change_click_to_second);
            // Logs the category, action and label that record a tap through to the second page.
            AnalyticsTracker.logGaEvent3(string, string2, string3);
        }
    }
}

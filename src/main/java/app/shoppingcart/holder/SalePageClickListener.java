/*
 * Opens a product page when a sale page row is clicked and logs an analytics event for the click.
 */
package app.shoppingcart.holder;

import android.view.View;

import app.promotion.StringRes2;
import app.router.routes.ProductPageRoutes;

import analytics.AnalyticsTracker;

import com.torlanix.data.model.promotion.v2.PromoteTelreMex;
import com.torlanix.nineyirouter.RouteMeta;

import promote.PromotionAdapter;
import promote.PromoteSalePageCallback;
import promote.PromoteTelreMexSubscriber;

public final class SalePageClickListener implements View.OnClickListener {
    public final SalePageViewHolder holder;

    public SalePageClickListener(SalePageViewHolder viewholder) {
        holder = viewholder;
    }

    @Override
    public final void onClick(View view) {
        SalePageViewHolder viewholder = holder;
        PromotionAdapter.PromotionListener listener = viewholder.listener;
        // Nothing happens until a listener is set on the holder, because the fragment is reached
        // through it.
        if (listener != null) {
            PromoteTelreMex telreMex = viewholder.salePage;
            PromoteSalePageCallback c = (PromoteSalePageCallback) listener;
            // The route is built from the bound sale page id and from whether the fragment was
            // opened from the shopping cart.
            RouteMeta metaData = ProductPageRoutes.productPageRouteById(telreMex.getSalePageId(), c.presenter.fragment.isFromShoppingCart);
            PromoteTelreMexSubscriber promoteTelreMexSubscriber = c.presenter;
            metaData.navigate(promoteTelreMexSubscriber.fragment.getActivity(), null);
            // The event category and action come from string resources; the label is the sale page
            // id as text.
            AnalyticsTracker.logGaEvent3(promoteTelreMexSubscriber.fragment.getString(StringRes2.ga_promotion_discount_salepage_click_category), promoteTelreMexSubscriber.fragment.getString(StringRes2.ga_promote_discount_salepage_click_action), String.valueOf(telreMex.getSalePageId()));
        }
    }
}

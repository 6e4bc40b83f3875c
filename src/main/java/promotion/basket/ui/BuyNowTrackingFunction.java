/*
 * RxJava function that turns a basket item into an add-to-cart request after logging a buy-now
 * analytics event. When a callback is present, it logs the sale page id under either the shopping
 * cart or the plain promote page category, depending on the switch layout's fromShoppingCart flag.
 * It then returns ShoppingCartApi.addToShoppingCartRx for the configured shop with the item's sale
 * page, SKU and quantity, and false as the last argument.
 */
package promotion.basket.ui;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.basket.view.BasketLayoutActions;

import app.promotion.StringRes2;
import analytics.AnalyticsTracker;
import shoppingcart.api.ShoppingCartApi;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public final class BuyNowTrackingFunction implements Function {
    public final BasketViewContext holder;
    public final AddToCartListener buyNowCallback;

    public BuyNowTrackingFunction(BasketViewContext holder, BasketLayoutActions.BasketLayoutActionCallback buyNowCallback) {
        this.holder = holder;
        this.buyNowCallback = buyNowCallback;
    }

    @Override
    public Object apply(@NonNull Object basketItemObj) throws Exception {
        BasicBasketTelreMex basketItem = (BasicBasketTelreMex) basketItemObj;

        // Without a callback the analytics step is skipped, but the cart request is still built.
        if (this.buyNowCallback != null) {
            long salePageId = basketItem.getSalePageId();
            // The stored listener is cast back to BasketLayoutActionCallback, the type the
            // constructor receives, to reach its layout.
            BasketLayout layout = ((BasketLayoutActions.BasketLayoutActionCallback) this.buyNowCallback).layout.switchLayout;
            if (layout.fromShoppingCart) {
                AnalyticsTracker.logGaEvent3(
                        layout.getContext().getString(StringRes2.ga_category_promotepagev2_shoppingcart),
                        layout.getContext().getString(StringRes2.ga_action_buynow),
                        String.valueOf(salePageId)
                );
            } else {
                AnalyticsTracker.logGaEvent3(
                        layout.getContext().getString(StringRes2.ga_category_promotepagev2),
                        layout.getContext().getString(StringRes2.ga_action_buynow),
                        String.valueOf(salePageId)
                );
            }
        }

        int shopId = ConfigManager.getShopId();

        return ShoppingCartApi.addToShoppingCartRx(shopId, basketItem.getSalePageId(),
                basketItem.getSaleProductSKUId(), basketItem.getQty(), false);
    }
}

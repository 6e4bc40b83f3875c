/*
 * Moves every basket entry into the shopping cart when the cart button is tapped. An empty basket
 * does nothing. Otherwise the tap is tracked, the fragment's progress view is shown, and each
 * entry is streamed through BuyNowTrackingFunction, with a BasketErrorCollector subscribed to the
 * result. The callback given to both holds the final step: it empties the basket, sends two
 * add-to-cart analytics events per moved entry, and then opens the cart. When a message was
 * collected, it is first shown in a dialog.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import analytics.AnalyticsTracker;

import tracking.TrackingStrings;

import promotion.basket.ui.BuyNowTrackingFunction;
import basket.BasketCompletionCallback;
import promotion.basket.ui.BasketErrorCollector;
import promotion.basket.ui.BasketViewContext;

import shoppingcart.salepage.CartFeatureFlags;

import com.torlanix.data.model.promotion.basket.item.BasicBasketTelreMex;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import app.location.ShoppingCartCountHelper;

import app.dialogs.AlertDialogHelper;

import io.reactivex.Flowable;

import java.util.List;

public final class ShoppingCartClickListener implements View.OnClickListener {

    public final static String SHOPPING_CART_LABEL = "basketGoToShoppingCart";
    public final BasketLayout basketLayout;

    public ShoppingCartClickListener(BasketLayout basketLayout) {
        this.basketLayout = basketLayout;
    }

    @Override
    public void onClick(View v) {
        List<BasicBasketTelreMex> basketSalePageLists = BasketLayout.listBasketItems(basketLayout);
        // This return is what blocks a tap on an empty basket, since the button there is only
        // styled as unavailable; nothing is tracked or shown.
        if (basketSalePageLists.isEmpty()) {
            return;
        }
        //分析賣場進購物車
        ((PromoteDetailFragment.BasketItemClickListener) basketLayout.itemClickListener).trackClick(SHOPPING_CART_LABEL);
        ((PromoteDetailFragment.BasketItemClickListener) basketLayout.itemClickListener).fragment.progressView.setVisibility(View.VISIBLE);

        BasketViewContext viewContext = basketLayout.helper;
        // Its onComplete is the only place the basket is cleared after the move. It calls isEmpty
        // on message, so the message must not be null.
        BasketLayoutActions.BasketLayoutActionCallback callback = new BasketLayoutActions.BasketLayoutActionCallback(new BasketLayoutActions(basketLayout)) {

            // errors, if any
            public void onComplete(String message) {

                ShoppingCartCountHelper.INSTANCE.updateShoppingCartCount(null);

                ((PromoteDetailFragment.BasketItemClickListener) basketLayout.itemClickListener).fragment.hideProgress();

                // The snapshot is taken before clearBasketItems empties the live list; reading it
                // afterwards would leave nothing to track.
                List<BasicBasketTelreMex> list = BasketLayout.listBasketItems(basketLayout);

                basketLayout.clearBasketItems(list); // refreshes view
                AnalyticsTracker.Helper.getInstance().refreshMemberData();
                // Each moved entry gets one fresh session id, which is passed to both of its
                // add-to-cart events.
                for (BasicBasketTelreMex soldItem : list) {
                    String sessionId = AnalyticsTracker.Helper.generateSessionId();
                    Context context = basketLayout.getContext();
                    AnalyticsTracker.trackAddToCart(context,
                        soldItem.getPrice().doubleValue(),
                        (int) soldItem.getSalePageId(),
                        soldItem.getTitle(),
                        1,
                        sessionId);
                    AnalyticsTracker.Helper.getInstance().trackAddToCartEvent((long) soldItem.getQty(),
                        String.valueOf(soldItem.getSalePageId()),
                        soldItem.getTitle(),
                        soldItem.getPrice().doubleValue(),
                        String.valueOf(soldItem.getSaleProductSKUId()),
                        soldItem.getSkuProperty(),
                        basketLayout.getContext().getString(TrackingStrings.fa_promotion_detail),
                        null,
                        soldItem.getSalePageImageUrl(),
                        null,
                        sessionId,
                        null,
                        null,
                        null,
                        null);
                }
                // A non-empty message is shown first, and the cart opens only when the dialog
                // button is clicked; an empty message goes straight to the cart.
                if (!message.isEmpty()) {
                    AlertDialogHelper.showMessageDialog(basketLayout.getContext(), message,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    BasketLayout.goToShoppingCart(basketLayout);
                                }
                            });
                } else {
                    BasketLayout.goToShoppingCart(basketLayout);
                }
            }
        };

        CartFeatureFlags.INSTANCE.setEnabled(true);
        // flatMap turns each basket entry into its own inner stream from BuyNowTrackingFunction
        // and merges them all into what the collector receives.
        Flowable flowable = Flowable.fromIterable(basketSalePageLists).flatMap(new BuyNowTrackingFunction(viewContext, callback));
        BasketErrorCollector collector = new BasketErrorCollector();
        // The collector starts with every received flag and the terminal-error flag false and no
        // messages. It also gets the callback and the view context's Context before subscribing.
        collector.hasTerminalError = false;
        collector.received5102 = false;
        collector.received5103 = false;
        collector.received5104 = false;
        collector.received5106 = false;
        collector.messages = "";
        collector.callback = callback;
        collector.context = viewContext.context;
        flowable.subscribeWith(collector);
    }
}

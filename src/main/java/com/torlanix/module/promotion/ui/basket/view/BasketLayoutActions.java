package com.torlanix.module.promotion.ui.basket.view;

import promotion.basket.ui.AddToCartListener;

/**
 * The basket layout as its go-to-cart action hands it on: the add-to-cart stream
 * (BuyNowTrackingFunction) reaches the layout through the run's callback to track each item.
 */
public final class BasketLayoutActions {
    public final BasketLayout switchLayout;

    public BasketLayoutActions(BasketLayout switchLayout) {
        this.switchLayout = switchLayout;
    }

    /**
     * The completion callback of one go-to-cart run, tied to the layout whose basket is sent.
     */
    public abstract static class BasketLayoutActionCallback implements AddToCartListener {
        public final BasketLayoutActions layout;

        public BasketLayoutActionCallback(BasketLayoutActions layout) {
            this.layout = layout;
        }
    }
}

/*
 * Click handler for the basket switch. It does the same as the calculate bar's handler under its
 * own tracking label: it disables both toggles, then opens or closes the basket by the item
 * layout's visibility.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class BasketSwitchClickListener implements View.OnClickListener {

    final static String BASKET_SWITCH_LABEL = "basketSwitch";
    public final BasketLayout basketLayout;

    public BasketSwitchClickListener(BasketLayout basketLayout) {
        this.basketLayout = basketLayout;
    }

    @Override
    public void onClick(View v) {
        ((PromoteDetailFragment.BasketItemClickListener) basketLayout.itemClickListener).trackClick(BASKET_SWITCH_LABEL);
        basketLayout.switchLayout.setEnabled(false);
        basketLayout.calculateLayout.setEnabled(false);
        // Any visibility other than VISIBLE opens the basket, including INVISIBLE after a close.
        if (basketLayout.itemLayout.getVisibility() != View.VISIBLE) {
            basketLayout.animateBasket(BasketLayout.BasketVisibility.OpenBasket);
        } else {
            basketLayout.animateBasket(BasketLayout.BasketVisibility.CloseBasket);
        }
    }
}

/*
 * Click handler for the basket's calculate bar. It logs the click under its own label through the
 * fragment listener, disables both toggles, and then opens or closes the basket depending on
 * whether the item layout is visible.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.view.View;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class BasketCalculateClickListener implements View.OnClickListener {

    final static String BASKET_CALCULATE_LAYOUT_LABEL = "basketCalculateLayout";
    public final BasketLayout basketLayout;

    public BasketCalculateClickListener(BasketLayout basketLayout) {
        this.basketLayout = basketLayout;
    }

    // toggle visibility of basket items
    @Override
    public void onClick(View v) {
        ((PromoteDetailFragment.BasketItemClickListener) basketLayout.itemClickListener).trackClick(BASKET_CALCULATE_LAYOUT_LABEL);
        // Both toggles stay disabled until animateBasket's end callback re-enables them, so taps
        // made during the slide do nothing.
        basketLayout.switchLayout.setEnabled(false);
        basketLayout.calculateLayout.setEnabled(false);
        if (basketLayout.itemLayout.getVisibility() != View.VISIBLE) {
            basketLayout.animateBasket(BasketLayout.BasketVisibility.OpenBasket);
        } else {
            basketLayout.animateBasket(BasketLayout.BasketVisibility.CloseBasket);
        }
    }
}

/*
 * A vertical LinearLayout that keeps a filtered list of sale-page promotions. filterPromotions
 * walks the given list and appends the kept entries to the public promotions field, which the
 * caller must set before calling it.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.location.PromotionLabels;

import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;

import java.util.ArrayList;

public class ShoppingCartActivitiesView extends LinearLayout {
    public ArrayList<SalePagePromotionList> promotions;

    public ShoppingCartActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Appends to the existing list rather than replacing it, so calling twice with the same input
     * adds every kept entry twice.
     */
    public final void filterPromotions(ArrayList<SalePagePromotionList> promotions) {
        for (SalePagePromotionList data : promotions) {
            String promotionConditionTypeDef = data.getPromotionConditionTypeDef();
            String promotionConditionDiscountTypeDef = data.getPromotionConditionDiscountTypeDef();

            // Total-price free-gift promotions are dropped before any other check, even when they
            // are promotion-engine ones.
            if (PromotionLabels.isTotalPriceFreeGift(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
                continue;
            }

            if (data.isPromotionEngine()) {
                this.promotions.add(data);
                continue;
            }

            // A non-engine promotion is kept only if its condition and discount type pair matches
            // one of these four checks; all others are skipped.
            if (PromotionLabels.isReachQtyFixedPrice(data.getPromotionConditionTypeDef(), data.getPromotionConditionDiscountTypeDef()) ||
                    PromotionLabels.isTotalPriceDiscount(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ||
                    PromotionLabels.isTotalQtyDiscount(promotionConditionTypeDef, promotionConditionDiscountTypeDef) ||
                    PromotionLabels.isCrmTierTotalPriceRate(promotionConditionTypeDef, promotionConditionDiscountTypeDef)) {
                this.promotions.add(data);
            }
        }

    }

}

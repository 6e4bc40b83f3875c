/*
 * Promotion detail list item wrapping a mutable PromotionV2Detail; getType always reports 4.
 */
package app.checkout.limit;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public final class PromotionDetailCountDown implements PromotionDetailItem<PromotionV2Detail> {
    public PromotionV2Detail detail;

    @Override
    public final int getType() {
        return 4;
    }
}

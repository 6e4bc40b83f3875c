/*
 * Wraps a PromotionV2Detail as a promotion detail list item that always reports type code 1.
 */
package app.checkout.limit;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public final class PromotionDetailContent implements PromotionDetailItem<PromotionV2Detail> {
    public PromotionV2Detail detail;

    @Override
    public final int getType() {
        return 1;
    }
}

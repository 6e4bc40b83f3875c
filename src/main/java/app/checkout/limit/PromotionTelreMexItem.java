/*
 * Carries a PromoteTelreMex with its paging state (page number, whether a next page exists,
 * whether it is the first page) as list item type 2.
 */
package app.checkout.limit;

import com.torlanix.data.model.promotion.v2.PromoteTelreMex;

public final class PromotionTelreMexItem implements PromotionDetailItem<PromoteTelreMex> {
    public PromoteTelreMex telreMex;
    public int pageNumber;
    public boolean hasNextPage;
    public boolean isFirstPage;

    @Override
    public final int getType() {
        return 2;
    }
}

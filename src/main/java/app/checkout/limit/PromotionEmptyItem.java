/*
 * Stateless list item with no data that always reports type 7.
 */
package app.checkout.limit;

public final class PromotionEmptyItem implements PromotionDetailItem {
    @Override
    public final int getType() {
        return 7;
    }
}

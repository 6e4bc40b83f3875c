/*
 * Carries a plain text string as a list item of type 8.
 */
package app.checkout.limit;

public final class PromotionDetailText implements PromotionDetailItem {
    public String text;

    @Override
    public final int getType() {
        return 8;
    }
}

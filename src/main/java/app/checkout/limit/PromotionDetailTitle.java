/*
 * Carries a title string as a list item of type 3.
 */
package app.checkout.limit;

public final class PromotionDetailTitle implements PromotionDetailItem<String> {
    public String title;

    @Override
    public final int getType() {
        return 3;
    }
}

package app.checkout.limit;

/**
 * Row in the promotion detail list. Each implementation returns a distinct fixed type code.
 */
public interface PromotionDetailItem<T> {
    // Type code identifying this kind of item.
    int getType();
}

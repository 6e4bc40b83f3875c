package app.itemtype;

/**
 * A row of a multi-type list (the coupon list, the point exchange list): the adapter picks the
 * row's layout from its view type.
 */
public interface ItemType {
    int getViewType();
}

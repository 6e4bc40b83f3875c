package app.itemtype;

/**
 * Reports view type 0. Adapters may treat this as the default row.
 */
public final class ItemViewTypeZero implements itemtype.ItemViewType {

    @Override
    public int getViewType() {
        return 0;
    }
}

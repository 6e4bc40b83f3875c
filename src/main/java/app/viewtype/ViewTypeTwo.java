/*
 * Item type that always reports view type 2 and carries a mutable stableId.
 */
package app.viewtype;

public final class ViewTypeTwo implements app.itemtype.ItemType {
    public long stableId;

    @Override public final int getViewType() {
        return 2;
    }
}

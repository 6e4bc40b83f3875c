/*
 * Item type whose getViewType always reports the constant 1.
 */
package app.viewtype;

public final class ViewTypeOne implements app.itemtype.ItemType {
    @Override public final int getViewType() {
        return 1;
    }
}

/*
 * ItemType whose view type is the constant 0.
 */
package app.itemtype;

public final class ItemViewTypeZero implements ItemType {

    @Override
    public int getViewType() {
        return 0;
    }
}

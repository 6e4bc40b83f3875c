/*
 * ItemType whose view type is the constant 4.
 */
package app.itemtype;

public final class ItemViewTypeFour implements ItemType {

    @Override
    public int getViewType() {
        return 4;
    }
}

/*
 * Carries a label string as a list item of type 4; its data stays null until label is assigned.
 */
package app.adapter.item;

public final class LabelItem implements MultiTypeItem {
    public String label;

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final Object getData() {
        return label;
    }
}

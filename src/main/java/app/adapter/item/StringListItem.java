/*
 * Carries a list of strings as a list item of type 2.
 */
package app.adapter.item;

import java.util.List;

public final class StringListItem implements MultiTypeItem {
    public List<String> items;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final Object getData() {
        // Returns the field itself, so changes made through the result also change this item.
        return items;
    }

    public StringListItem() {
        throw null;
    }

    public StringListItem(int i) {}
}

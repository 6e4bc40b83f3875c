/*
 * Wraps an on/off flag as a list item of type 3, handing back the flag boxed as its data.
 */
package app.adapter.item;

public final class BooleanItem implements MultiTypeItem {
    public boolean enabled;

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final Object getData() {
        return enabled;
    }
}

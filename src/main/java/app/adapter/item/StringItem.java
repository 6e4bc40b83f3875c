/*
 * Carries a text string as a list item of type 1; its data is whatever text holds, null until set.
 */
package app.adapter.item;

public final class StringItem implements MultiTypeItem {
    public String text;

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final Object getData() {
        return text;
    }
}

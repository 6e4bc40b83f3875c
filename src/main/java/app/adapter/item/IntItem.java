/*
 * Holds a fixed int as a list item of type 0, plus a mutable selected flag that this class never
 * reads itself.
 */
package app.adapter.item;

import androidx.annotation.NonNull;

public final class IntItem implements MultiTypeItem {
    public boolean selected = false;
    public final int value;

    public IntItem(int i) {
        this.value = i;
    }

    @Override
    public final int getType() {
        return 0;
    }

    @NonNull
    @Override
    public final Object getData() {
        return Integer.valueOf(this.value);
    }
}

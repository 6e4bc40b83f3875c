package app.listitem;

/**
 * Toggle row of type 1. position, selected and enabled are set by the caller.
 */
public final class ToggleListItem implements ListRowItem {
    public int position;
    public boolean selected;
    public boolean enabled;
    public Runnable action;

    @Override
    public int getType() {
        return 1;
    }

    // Only the int constructor is meant to be used.
    public ToggleListItem() {
        throw null;
    }

    public ToggleListItem(int ignored) {}
}

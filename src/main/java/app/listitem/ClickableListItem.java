package app.listitem;

/**
 * Clickable row of type 0. Its type value overlaps TitleListItem, but they use different
 * interfaces.
 */
public final class ClickableListItem implements ListItem {
    public Runnable action;

    @Override
    public int getType() {
        return 0;
    }

    // Only the int constructor is meant to be used.
    public ClickableListItem() {
        throw null;
    }

    public ClickableListItem(int ignored) {}
}

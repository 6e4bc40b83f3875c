/*
 * List entry of type 1 holding a title, subtitle, count, checked flag and action Runnable.
 */
package app.listitem;

public final class TextListItem implements ListItem {
    public String title;
    public String subtitle;
    public int count;
    public boolean checked;
    public Runnable action;

    @Override
    public int getType() {
        return 1;
    }
}

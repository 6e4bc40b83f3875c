/*
 * Row entry of type 0 holding a title and a subtitle.
 */
package app.listitem;

public final class TitleListItem implements ListRowItem {
    public String title;
    public String subtitle;

    @Override
    public int getType() {
        return 0;
    }
}

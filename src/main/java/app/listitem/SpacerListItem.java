/*
 * Row entry of type 2 that carries only a mutable height.
 */
package app.listitem;

public final class SpacerListItem implements ListRowItem {
    public int height;

    @Override
    public int getType() {
        return 2;
    }
}

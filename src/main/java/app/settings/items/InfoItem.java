/*
 * BaseItem variant that behaves identically except that getType returns 15 instead of 14.
 */
package app.settings.items;

public final class InfoItem extends BaseItem {
    @Override // app.settings.items.BaseItem, app.settings.items.SettingItem
    public final int getType() {
        return 15;
    }

    public InfoItem(int key, String title, String summary) {
        super(key, title, summary);
    }
}

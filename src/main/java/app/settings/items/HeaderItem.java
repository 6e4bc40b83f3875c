package app.settings.items;

/**
 * Header row of type 17 with only a title; summary is always null and the setters do nothing.
 */
public final class HeaderItem implements SettingItem {
    public int key;
    public String title;

    /** key is the row's icon drawable (the view holders show getKey() as the icon). */
    public HeaderItem(int key, String title) {
        this.key = key;
        this.title = title;
    }

    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return this.key;
    }

    @Override // app.settings.items.SettingItem
    public final String getSummary() {
        return null;
    }

    @Override // app.settings.items.SettingItem
    public final String getTitle() {
        return this.title;
    }

    @Override // app.settings.items.SettingItem
    public final int getType() {
        return 17;
    }

    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return false;
    }

    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
    }

    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
    }
}

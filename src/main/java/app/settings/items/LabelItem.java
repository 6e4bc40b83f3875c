package app.settings.items;

/**
 * Read-only label row of type 18: summary is always null and checked state and summary setters do
 * nothing.
 */
public final class LabelItem implements SettingItem {
    public int key;
    public String title;

    /** key is the row's icon drawable (the view holders show getKey() as the icon). */
    public LabelItem(int key, String title) {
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
        // Type codes appear to pick the row layout, so each item class returns its own code.
        return 18;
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

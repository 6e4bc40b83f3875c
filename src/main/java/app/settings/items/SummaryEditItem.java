/*
 * Row whose summary can be replaced through setSummary while key and title stay as built; getType
 * returns 13, and it is never checked because setChecked does nothing.
 */
package app.settings.items;

public final class SummaryEditItem implements SettingItem {
    public int key;
    public String summary;
    public String title;

    /** key is the row's icon drawable (the view holders show getKey() as the icon). */
    public SummaryEditItem(int key, String title, String summary) {
        this.key = key;
        this.title = title;
        this.summary = summary;
    }

    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return this.key;
    }

    @Override // app.settings.items.SettingItem
    public final String getSummary() {
        return this.summary;
    }

    @Override // app.settings.items.SettingItem
    public final String getTitle() {
        return this.title;
    }

    @Override // app.settings.items.SettingItem
    public final int getType() {
        return 13;
    }

    /**
     * Always false; this row keeps no checked state.
     */
    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return false;
    }

    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
    }

    /**
     * Stores the argument unchanged, null included, and getSummary returns exactly that.
     */
    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
        this.summary = summary;
    }
}

/*
 * Option row with icon key, title, summary and checked flag; getType returns 2, setChecked updates
 * the flag, and setSummary is a no-op, so the summary stays as constructed.
 */
package app.settings.items;

public final class OptionItem implements SettingItem {
    public boolean checked;
    public int key;
    public String summary;
    public String title;

    /** key is the row's icon drawable (the view holders show getKey() as the icon). */
    public OptionItem(int key, String title, String summary, boolean checked) {
        this.key = key;
        this.title = title;
        this.summary = summary;
        this.checked = checked;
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
        return 2;
    }

    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Sets only this item's flag; no other row is touched.
     */
    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Argument discarded; write the public summary field to change the text.
     */
    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
    }
}

/*
 * Radio row with icon key, title, summary and a checked flag; getType returns 8, setChecked
 * updates the flag, and setSummary ignores its argument.
 */
package app.settings.items;

public final class RadioItem implements SettingItem {
    public boolean checked;
    public int key;
    public String summary;
    public String title;

    /** key is the row's icon drawable (the view holders show getKey() as the icon). */
    public RadioItem(int key, String title, String summary, boolean checked) {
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
        return 8;
    }

    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Changes only this row's flag; nothing here clears the other radio rows, so single selection
     * must be kept by the caller.
     */
    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * No-op; the summary is fixed at construction unless the public field is written.
     */
    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
    }
}

/*
 * Section row carrying only a title; key 0, empty-string summary, type 6, never checked, and both
 * setters do nothing.
 */
package app.settings.items;

public final class SectionItem implements SettingItem {
    /**
     * Public and non-final, so the title can be replaced by a direct write, unlike
     * SectionHeaderItem's final title.
     */
    public String title;

    public SectionItem(String title) {
        this.title = title;
    }

    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return 0;
    }

    @Override // app.settings.items.SettingItem
    public final String getSummary() {
        return "";
    }

    @Override // app.settings.items.SettingItem
    public final String getTitle() {
        return this.title;
    }

    @Override // app.settings.items.SettingItem
    public final int getType() {
        return 6;
    }

    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return false;
    }

    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
    }

    /**
     * Ignored; getSummary always returns the empty string.
     */
    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
    }
}

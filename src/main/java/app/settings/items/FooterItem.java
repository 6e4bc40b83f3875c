/*
 * Footer row carrying only a title; key is 0, type 11, it is never checked, and both setters do
 * nothing.
 */
package app.settings.items;

public final class FooterItem implements SettingItem {
    public String title;

    public FooterItem(String title) {
        this.title = title;
    }

    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return 0;
    }

    /**
     * An empty string rather than null, so text handling can use the result without a null check.
     */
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
        return 11;
    }

    @Override // app.settings.items.SettingItem
    public final boolean isChecked() {
        return false;
    }

    @Override // app.settings.items.SettingItem
    public final void setChecked(boolean checked) {
    }

    /**
     * Ignored; the footer has no summary state to update.
     */
    @Override // app.settings.items.SettingItem
    public final void setSummary(String summary) {
    }
}

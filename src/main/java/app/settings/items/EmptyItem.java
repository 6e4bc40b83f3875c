/*
 * Placeholder row with no state: key 0, null title and summary, type 10, never checked, and both
 * setters ignore their argument, so any two instances behave the same.
 */
package app.settings.items;

public final class EmptyItem implements SettingItem {
    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return 0;
    }

    /**
     * Returns null rather than an empty string, so callers showing it must handle null.
     */
    @Override // app.settings.items.SettingItem
    public final String getSummary() {
        return null;
    }

    @Override // app.settings.items.SettingItem
    public final String getTitle() {
        return null;
    }

    @Override // app.settings.items.SettingItem
    public final int getType() {
        return 10;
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

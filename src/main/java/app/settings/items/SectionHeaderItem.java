/*
 * Section heading row holding only a final title; key 0, empty summary, type 0, never checked, and
 * setChecked and setSummary are no-ops.
 */
package app.settings.items;

import androidx.annotation.NonNull;

public final class SectionHeaderItem implements SettingItem {
    public final String title;

    public SectionHeaderItem(@NonNull String title) {
        this.title = title;
    }

    @Override // app.settings.items.SettingItem
    public final int getKey() {
        return 0;
    }

    /**
     * Empty string, not null, so callers can read it without a null check.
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
        return 0;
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

/*
 * Settings row with a fixed icon key and title and a summary that setSummary can replace; it is
 * never checked, and getType is the only method a subclass can override, as InfoItem does.
 */
package app.settings.items;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class BaseItem implements SettingItem {
    public final int key;
    public String summary;
    public final String title;

    public BaseItem(@DrawableRes int key, @NonNull String title, @NonNull String summary) {
        this.key = key;
        this.title = title;
        this.summary = summary;
    }

    @Override
    public final int getKey() {
        return this.key;
    }

    @Override
    public final String getSummary() {
        return this.summary;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final void setChecked(boolean checked) {
    }

    /**
     * The one mutable part of the row; key and title stay as built.
     */
    @Override
    public final void setSummary(String string) {
        this.summary = string;
    }
}

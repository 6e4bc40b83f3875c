/*
 * Common contract each settings row implements; getType returns the row kind.
 */
package app.settings.items;

public interface SettingItem {
    int getKey();

    String getSummary();

    String getTitle();

    int getType();

    boolean isChecked();

    void setChecked(boolean checked);

    void setSummary(String summary);
}

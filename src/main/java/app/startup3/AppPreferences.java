/*
 * Wraps a SharedPreferencesWrapper built from the provider's context to read and write single
 * string and long values, and serves the stored guid as its ValueProvider value. Each accessor
 * re-creates the wrapper when the public preferences field is null, so the class keeps working if
 * that field is cleared. Missing keys read as "" for strings and -1 for longs. Writes of values
 * use commit, while removals use apply.
 */
package app.startup3;

import android.content.Context;
import android.content.SharedPreferences;

import talvirel.SharedPreferencesWrapper;
import app.resources.ResourceProviderHolder;
import login.ValueProvider;

public final class AppPreferences implements ValueProvider {
    public SharedPreferencesWrapper preferences;

    public AppPreferences() {
        this.initPreferences();
    }

    @Override
    public final String provideValue() {
        return getStringPreference("com.torlanix.app.guid");
    }

    /**
     * Returns "" both when the key is absent and when it holds an empty string; use
     * hasStringPreference to tell the two apart. A key stored with a non-string value makes
     * getString throw ClassCastException.
     */
    public final String getStringPreference(String key) {

        String value;

        if (this.preferences == null) {
            this.initPreferences();
        }

        if (this.preferences.prefs.contains(key)) {
            value = this.preferences.prefs.getString(key, "");
        } else {
            value = "";
        }

        return value;
    }

    public final boolean hasStringPreference(String key) {
        if (this.preferences == null) {
            this.initPreferences();
        }

        return this.preferences.prefs.contains(key);
    }

    /**
     * Returns -1 for a missing key, so a stored -1 can't be told from absence without a contains
     * check.
     */
    public final long getLongPreference(String key) {
        long l = 0;
        if (this.preferences == null) {
            this.initPreferences();
        }

        if (this.preferences.prefs.contains(key)) {
            // The -1 default can't apply here because contains was already checked, but getLong
            // throws ClassCastException if the key holds another type.
            l = this.preferences.prefs.getLong(key, -1);
        } else {
            l = -1;
        }

        return l;
    }

    /**
     * Never null: a missing card id comes back as Long -1.
     */
    public final Long getMemberCardId() {
        return Long.valueOf(getLongPreference("com.login.member.member.cardid"));
    }

    /**
     * Same lookup as getStringPreference, with the member-code key fixed.
     */
    public final String getMemberCode() {

        String s;
        if (this.preferences == null) {
            this.initPreferences();
        }

        if (this.preferences.prefs.contains("com.login.member.member.code")) {
            s = this.preferences.prefs.getString("com.login.member.member.code", "");
        } else {
            s = "";
        }

        return s;
    }

    /**
     * ResourceProviderHolder must hold a provider before the first call, and the constructor makes
     * that first call.
     */
    public final void initPreferences() {

        Context context = ResourceProviderHolder.getInstance().provider.getContext();

        this.preferences = new SharedPreferencesWrapper(context);
    }

    public final void removePreference(String key) {
        if (this.preferences == null) {
            this.initPreferences();
        }

        SharedPreferences.Editor editor = this.preferences.prefs.edit();
        editor.remove(key);
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the put methods, which use commit.
        editor.apply();
    }

    public final void putStringPreference(String key, String value) {
        if (this.preferences == null) {
            this.initPreferences();
        }
        SharedPreferences.Editor editor = this.preferences.prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        editor.commit();
    }

    public final void putLongPreference(String key, long value) {
        if (this.preferences == null) {
            this.initPreferences();
        }
        SharedPreferences.Editor editor = this.preferences.prefs.edit();
        editor.putLong(key, value);
        // commit, as putStringPreference does, so the value is on disk when this returns.
        editor.commit();
    }

}

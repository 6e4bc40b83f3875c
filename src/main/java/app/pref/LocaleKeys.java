/*
 * Holds the DataStore string key under which LocaleSetAction writes the locale code.
 */
package app.pref;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class LocaleKeys {
    public static final Preferences.Key<String> localeKey = PreferencesKeys.stringKey("locale");
}

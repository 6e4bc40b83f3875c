/*
 * Defines the DataStore string key under which PublishableKeySetAction writes the publishable key.
 */
package app.pref;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class PublishableKeys {
    public static final Preferences.Key<String> key = PreferencesKeys.stringKey("publishable_key");
}

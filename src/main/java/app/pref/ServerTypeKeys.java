/*
 * Holds the DataStore string key that ServerTypeSetAction uses to store the selected server type
 * by its enum name.
 */
package app.pref;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ServerTypeKeys {
    public static final Preferences.Key<String> serverTypeKey = PreferencesKeys.stringKey("server_type");
}

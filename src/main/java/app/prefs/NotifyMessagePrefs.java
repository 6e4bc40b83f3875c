/*
 * Opens a named SharedPreferences file in private mode (0) once per instance and exposes it
 * through a public final field.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class NotifyMessagePrefs {

    public NotifyMessagePrefs(Context context) {
        super();
        this.prefs = context.getSharedPreferences("com.torlanix.notify.message", 0);
    }

    public final SharedPreferences prefs;
}

/*
 * Opens a named SharedPreferences file in private mode (0) once per instance and exposes it
 * through a public final field.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class ShopInfoPrefs {

    public ShopInfoPrefs(Context context) {
        super();
        this.prefs = context.getSharedPreferences("com.torlanix.ShopInfo", 0);
    }

    public final SharedPreferences prefs;
}

/*
 * Wraps a private SharedPreferences file that holds the official URL state. The availability and
 * forced-domain flags default to false, and the URL and mobile domain default to empty strings.
 * Each property reads and writes its own key through a PreferenceDelegate over the same
 * preferences.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

class LoadPromosTask(context: Context) {
    /**
     * The delegate initializers below pass prefs as an argument, so this lazy value is resolved
     * while the object is being constructed.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences(
            "com.torlanix.officialUrl",
            Context.MODE_PRIVATE
        )
    }

    val prefs: SharedPreferences by prefsLazy

    var isOfficialUrlIsAvailable: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.official_url_available",
        false
    )

    var isForcedOfficialDomain: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.is_forced_official_domain",
        false
    )

    var officialUrl: String? by PreferenceDelegate(prefs, "com.torlanix.official_url", "")
    var mobileDomain: String? by PreferenceDelegate(prefs, "com.torlanix.mobile_domain", "")
}

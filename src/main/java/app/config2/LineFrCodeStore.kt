/*
 * Stores one string under line_fr_code in a private SharedPreferences file through
 * PreferenceDelegate, with empty as default.
 */
package app.config2

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class LineFrCodeStore(context: Context) {
    private val preferences = lazy {
        context.getSharedPreferences(
            "com.base.line.fr.shared_preference",
            Context.MODE_PRIVATE
        )
    }.value

    var frCode: String by PreferenceDelegate(preferences, "line_fr_code", "")
}

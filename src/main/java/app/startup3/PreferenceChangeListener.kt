/*
 * Refreshes the owner's widgets whenever the auth cookie preference key changes; other keys are
 * ignored.
 */
package app.startup3

import android.content.SharedPreferences

class PreferenceChangeListener(
    private val owner: MemberWidgetUpdater
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(p0: SharedPreferences?, key: String?) {
        when (key) {
            "com.torlanix.cookie.auth" -> {
                owner.refreshWidgets()
            }
        }
    }
}

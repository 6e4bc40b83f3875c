/*
 * Refreshes the owner's widgets only when the changed key is one of its watched keys. Any other
 * key, including null, is ignored.
 */
package app.startup3

import android.content.SharedPreferences

class MemberPrefsChangeListener(private val owner: MemberWidgetUpdater) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        if (owner.watchedPreferenceKeys.contains(key)) {
            owner.refreshWidgets()
        }
    }
}

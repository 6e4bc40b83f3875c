/*
 * Stores the Jooii switch in private shared preferences, which are opened lazily on first use.
 */
package app.cms

import android.content.Context

import app.sharedprefs.PreferenceDelegate

class RecommendationSettings(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.cms.RecommendationSettingSharedPrefs", Context.MODE_PRIVATE)
    }

    /**
     * Read and written through PreferenceDelegate over prefs under this key, with false passed in.
     */
    var isJooiiActive: Boolean by PreferenceDelegate(
        prefs, "com.torlanix.cms.RecommendationSettingSharedPrefs.isJooiiActive", false
    )
}

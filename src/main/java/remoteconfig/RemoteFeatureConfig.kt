package remoteconfig

import android.content.Context
import android.content.SharedPreferences

/**
 * Remote switches of app behaviour, stored with the remote config: the forced version check and
 * the app versions ("major.minor") it lists as checked.
 */
class RemoteFeatureConfig(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.base.config.remoteconfig", Context.MODE_PRIVATE)

    val isVersionCheckEnabled: Boolean
        get() = prefs.getBoolean(KEY_VERSION_CHECK_ENABLED, false)

    /** The listed versions, stored comma separated; empty entries are dropped. */
    val checkedVersions: List<String>
        get() = prefs.getString(KEY_CHECKED_VERSIONS, "").orEmpty()
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }

    companion object {
        private const val KEY_VERSION_CHECK_ENABLED = "com.torlanix.base.config.remoteconfig.versionCheck.isEnable"
        private const val KEY_CHECKED_VERSIONS = "com.torlanix.base.config.remoteconfig.versionCheck.versions"
    }
}

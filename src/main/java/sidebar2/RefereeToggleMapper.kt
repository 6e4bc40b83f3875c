/*
 * Turns the referee toggle query data into a Boolean. It returns the remote flag when present; if
 * remoteConfig, its Android form or the flag is null, it returns the local referee content
 * setting.
 */
package sidebar2

import app.config2.ContentType
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery

internal object RefereeToggleMapper : (Android_remoteConfig_getSidebarRefereeToggleQuery.Data) -> Boolean {
    override operator fun invoke(data: Android_remoteConfig_getSidebarRefereeToggleQuery.Data): Boolean =
        data.remoteConfig?.asAndroidRemoteConfig?.isSidebarRefereeEnabled
            ?: ConfigManager.isContentTypeEnabled(ContentType.Referee)
}

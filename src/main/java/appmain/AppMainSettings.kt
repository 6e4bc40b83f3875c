/*
 * Groups announcement actions with forced-logout version entries; a plain holder without
 * data-class equality.
 */
package appmain

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

class AppMainSettings(
    val actions: List<AnnouncementAction>,
    val logoutVersions: List<ForceLogoutVersion>
)

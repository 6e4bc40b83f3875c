/*
 * Bundles referee binding and login-requirement flags with the referee info.
 */
package app.sidebar

import com.torlanix.data.model.referee.HasRefereeInfo

data class SidebarRefereeInfo(
    val isBindMan: Boolean,
    val isRequireLogin: Boolean,
    val refereeInfo: HasRefereeInfo,
)

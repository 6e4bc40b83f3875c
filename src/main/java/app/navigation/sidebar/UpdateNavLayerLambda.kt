/*
 * Forwards each SidebarRefereeInfo it receives to the held fragment's showRefereeInfo, for use
 * wherever a SidebarRefereeInfo callback is expected.
 */
package app.navigation.sidebar

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.sidebar.SidebarRefereeInfo

/**
 * 收到 `SidebarRefereeInfo` 時，交由 `MultiLayerNavigationFragment.showReferee`
 * 處理的 Lambda。
 *
 */

class UpdateNavLayerLambda(
    val fragment: MultiLayerNavigationFragment,
) : (SidebarRefereeInfo) -> Unit {
    override fun invoke(referee: SidebarRefereeInfo) {
        fragment.showRefereeInfo(referee)
    }

}

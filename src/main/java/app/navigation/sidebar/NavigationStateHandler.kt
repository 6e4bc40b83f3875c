/*
 * Callback that hands each SidebarRefereeInfo it receives to the fragment's showRefereeInfo.
 */
package app.navigation.sidebar

import app.sidebar.SidebarRefereeInfo
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NavigationStateHandler(
    private val fragment: MultiLayerNavigationFragment
) : (SidebarRefereeInfo) -> Unit {
    override fun invoke(it: SidebarRefereeInfo) {
        fragment.showRefereeInfo(it)
    }
}

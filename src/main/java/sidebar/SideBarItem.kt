/*
 * Common contract for side bar entries, covering display text, navigation target and arguments,
 * badge, icon, expansion state and child entries.
 */
package sidebar

import android.os.Bundle

interface SideBarItem {
    val sideBarTitle: String?
    val navigateName: String?
    var badge: String?
    val bundle: Bundle?
    val drawable: Int
    var expend: Boolean
    val nextList: List<SideBarItem?>?
    val customTrackingName: String
}

/*
 * Blank side-bar entry: every property is null, zero, false or empty, and the badge and expend
 * setters drop any value, so the entry always stays blank.
 */
package sidebar

import android.os.Bundle

class EmptySideBarItem : SideBarItem {
    override val sideBarTitle: String?
        get() = null
    override var badge: String?
        get() = null
        set(value) {}
    override val drawable: Int
        get() = 0
    override var expend: Boolean
        get() = false
        set(value) {}
    override val nextList: MutableList<SideBarItem>?
        get() = null
    override val navigateName: String?
        get() = null
    override val customTrackingName: String
        get() = ""
    override val bundle: Bundle?
        get() = null

}

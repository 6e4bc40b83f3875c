/*
 * A fixed side bar entry that routes to the "sidebaraddLine" target. It has no bundle, icon,
 * badge, children or tracking name, and only its title comes from a string resource.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

class SideBarAddLineItem : SideBarItem {

    /**
     * Looked up again on each read through the shared resource provider holder, which must already
     * hold a provider.
     */
    override val sideBarTitle: String
        get() {
            val resourceProvider = ResourceProviderHolder.getInstance().provider
            return resourceProvider.context.getString(StringRes2.sidebar_item_addline)
        }

    override val navigateName: String
        get() = "sidebaraddLine"

    /**
     * Reads always return null, and assignments are discarded.
     */
    override var badge: String?
        get() = null
        set(value) {}

    override val bundle: Bundle?
        get() {
            return null
        }

    override val drawable: Int
        get() {
            return 0
        }

    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SideBarItem>?
        get() {
            return null
        }

    override val customTrackingName: String
        get() = ""
}

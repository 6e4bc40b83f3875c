/*
 * A fan page entry whose navigation target and bundle both come from the caller; only the title is
 * fixed.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

class SideBarFanPageItem(
    override val navigateName: String,
    override val bundle: Bundle
) : SideBarItem {
    /**
     * Read once at construction, through the provider's resources rather than its context.
     */
    override val sideBarTitle: String =
        ResourceProviderHolder.getInstance().provider.resources.getString(StringRes2.sidebar_item_fanpage)

    /**
     * Null until first set; any set stores "N".
     */
    override var badge: String? = null
        set(value) {
            field = "N"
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
        get() {
            return ""
        }
}

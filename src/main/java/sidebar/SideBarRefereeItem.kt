/*
 * A referee list entry whose navigation key is the LocationRefereeListFragment class name. Its
 * title is a public mutable property.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2
import com.torlanix.settings.referee.LocationRefereeListFragment
import util.StringUtils

class SideBarRefereeItem : SideBarItem {

    /**
     * Stays null until assigned, and while it is null sideBarTitle is null too.
     */
    var title: String? = null

    override val sideBarTitle: String?
        get() {
            // Example: a null title gives null, and a title that StringUtils.isBlank accepts gives
            // the default referee string. Any other title is returned as is.
            return if (title != null) {
                if (StringUtils.isBlank(title)) {
                    ResourceProviderHolder.getInstance().provider.resources.getString(StringRes2.sidebar_referee)
                } else {
                    title
                }
            } else null
        }

    override val navigateName: String
        get() {
            // The fully qualified class name serves as the navigation key.
            return LocationRefereeListFragment::class.java.name
        }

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

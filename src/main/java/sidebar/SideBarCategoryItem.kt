/*
 * A section heading for categories that sets only its title. Its navigateName is null, and it has
 * no bundle, icon or children.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

class SideBarCategoryItem : SideBarItem {
    /**
     * Fetched from the string resource on every read rather than stored.
     */
    override val sideBarTitle: String
        get() {
            val resourceProvider = ResourceProviderHolder.getInstance().provider
            return resourceProvider.context.getString(StringRes2.sidebar_section_category)
        }

    override val navigateName: String?
        get() {
            return null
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

    /**
     * Always reads false and ignores assignments, so this heading never reports itself as
     * expanded.
     */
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

/*
 * A childless side bar entry built from an existing custom node. It takes that node's title and
 * link URL and routes to "CustomSidebar" with the URL in its bundle. The node's child list is
 * never read, so the entry has no children even when the source does.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

class SideBarCustomLinkItem(
    sideBarCustomPage: SideBarItem
) : SideBarItem {

    private val title: String

    override val sideBarTitle: String?
        get() {
            return title
        }

    override val navigateName: String
        get() = "CustomSidebar"

    override var badge: String?
        get() = null
        set(value) {}

    override val bundle: Bundle = Bundle()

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

    /**
     * The argument must be a SideBarCustomItem; any other SideBarItem makes the cast throw
     * ClassCastException.
     */
    init {
        val customSideBarFirstLevel: CustomSideBarFirstLevel =
            (sideBarCustomPage as SideBarCustomItem).customSideBarFirstLevel
        // A null or empty text is replaced by the default custom item string.
        title = customSideBarFirstLevel.text.takeIf { !it.isNullOrEmpty() }
                ?: ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_item_custom_default)
        // Copied whether or not the source node has children, unlike SideBarCustomItem, which
        // stores null for nodes that have children.
        val linkUrl: String? = customSideBarFirstLevel.linkUrl
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl)
    }
}

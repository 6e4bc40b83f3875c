/*
 * Rebuilds a custom node as a page entry. It reads the source item's first-level entry and
 * recreates each child as a SideBarCustomItem. It then sets the title and always stores the
 * entry's link URL in its bundle for the "CustomSidebar" target. The source must be a
 * SideBarCustomItem.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

class SideBarCustomPageItem(
    sideBarCustomPage: SideBarItem
) : SideBarItem {

    /**
     * The cast runs during property initialization, so a source that is not a SideBarCustomItem
     * throws ClassCastException before the init block runs.
     */
    private val customSideBarFirstLevel: CustomSideBarFirstLevel = (sideBarCustomPage as SideBarCustomItem).customSideBarFirstLevel

    private var title: String = ""

    override val sideBarTitle: String
        get() = title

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

    /**
     * A stored flag that starts false and keeps assigned values.
     */
    override var expend: Boolean = false

    private val children: ArrayList<SideBarItem> = arrayListOf()

    override val nextList: List<SideBarItem>?
        get() {
            // Example: with zero children this returns null rather than an empty list, and with
            // three children it returns the live children list.
            return if (children.size <= 0) null else children
        }

    override val customTrackingName: String
        get() = ""

    init {
        // A null entry throws through !!, and a null childList leaves children empty, which makes
        // nextList null.
        customSideBarFirstLevel.childList?.forEach { level ->
            children.add(SideBarCustomItem(level!!))
        }
        title = customSideBarFirstLevel.text.takeIf { !it.isNullOrEmpty() }
                ?: ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_item_custom_default)
        val linkUrl: String? = customSideBarFirstLevel.linkUrl
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl)
    }
}

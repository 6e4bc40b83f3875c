/*
 * Builds a side bar node, and recursively its whole subtree, from a content-managed first-level
 * entry. The constructor turns each child entry into another SideBarCustomItem, picks the title,
 * and stores a link URL in the bundle for the "CustomSidebar" target. A node with children stores
 * a null URL, so only childless nodes carry the entry's link.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

class SideBarCustomItem(
    val customSideBarFirstLevel: CustomSideBarFirstLevel
) : SideBarItem {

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
     * A stored flag that starts false and keeps whatever value is assigned.
     */
    override var expend: Boolean = false

    private val children: ArrayList<SideBarItem> = arrayListOf()

    override val nextList: List<SideBarItem>
        get() {
            return children
        }

    private var linkUrl: String? = null

    override val customTrackingName: String
        get() = ""

    init {
        // Each child entry must be non-null, because !! throws NullPointerException on a null one.
        // A null childList leaves the node without children.
        customSideBarFirstLevel.childList?.forEach { level ->
            children.add(SideBarCustomItem(level!!))
        }
        // A null or empty text falls back to the default custom item string. For example, text ""
        // gives the default, while "Deals" stays "Deals".
        title = customSideBarFirstLevel.text.takeIf { !it.isNullOrEmpty() }
                ?: ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_item_custom_default)
        // Example: an entry with two children leaves linkUrl null, while one with no children
        // copies the entry's URL.
        if (children.isEmpty()) {
            linkUrl = customSideBarFirstLevel.linkUrl
        }
        // Runs after linkUrl is decided, and the key is put even when the URL is null.
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl)
    }
}

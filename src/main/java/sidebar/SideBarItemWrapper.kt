/*
 * Copies an existing item's title, target, bundle, tracking name and badge, and can replace its
 * icon. It reports no children and is never expanded.
 */
package sidebar

import android.os.Bundle

class SideBarItemWrapper(
    item: SideBarItem,
    drawable: Int? = null,
) : SideBarItem {
    override val sideBarTitle: String?
        get() = this.title

    /**
     * Starts with the wrapped item's badge, and later assignments store "N".
     */
    override var badge: String? = item.badge
        set(value) {
            field = "N"
        }

    override val drawable: Int
        get() = drawableId ?: 0

    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SideBarItem>?
        get() = null

    private val title: String? = item.sideBarTitle

    /**
     * Example: an override of 7 gives 7, while a null override falls back to the item's own icon,
     * such as 0.
     */
    private val drawableId: Int? = drawable ?: item.drawable

    override val navigateName: String? = item.navigateName

    override val bundle: Bundle? = item.bundle

    override val customTrackingName: String = item.customTrackingName
}

/*
 * A share entry that routes to "ShareDialog" with the bundle the caller supplies. Its title is
 * read from resources on every access.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

class SideBarShareItem(
    override val bundle: Bundle
) : SideBarItem {

    override val navigateName: String = "ShareDialog"

    /**
     * Null initially; any assignment stores "N".
     */
    override var badge: String? = null
        set(value) {
            field = "N"
        }

    override val sideBarTitle: String
        get() {
            // Looked up on each read, so the resource provider must be available whenever the
            // title is read.
            return ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.share_app_sidebar_title)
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

/*
 * A title-only side bar entry whose text comes from a string resource id given at construction. It
 * has a null target and no bundle, icon or children.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder

class SideBarStringResItem(private val titleResId: Int) : SideBarItem {
    /**
     * The id is resolved on every read and never stored as text; an id with no matching string
     * makes getString throw Resources.NotFoundException.
     */
    override val sideBarTitle: String
        get() {
            val resourceProvider = ResourceProviderHolder.getInstance().provider
            return resourceProvider.context.getString(titleResId)
        }

    override val navigateName: String?
        get() = null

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

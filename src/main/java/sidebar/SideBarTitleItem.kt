/*
 * A heading entry that holds only fixed text, given either as a string or as a string resource id
 * resolved immediately.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder

class SideBarTitleItem : SideBarItem {
    /**
     * Each constructor assigns sideBarTitle, which is the only stored property.
     */
    constructor(sideBarTitle: String) {
        this.sideBarTitle = sideBarTitle
    }

    /**
     * Resolves the id at construction, so the text stays fixed from then on.
     */
    constructor(sideBarTitle: Int) {
        this.sideBarTitle = ResourceProviderHolder.getInstance().provider.context.getString(sideBarTitle)
    }

    override val sideBarTitle: String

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

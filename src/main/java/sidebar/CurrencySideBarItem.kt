/*
 * Side-bar entry for choosing the currency. navigateName is the name given to the constructor, and
 * the title is read from a string resource on every access. The entry has no children, badge,
 * drawable or bundle, and its setters drop any assigned value.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

/**
 * To display the currency item on the side bar menu list.
 */
class CurrencySideBarItem(private val name: String
) : SideBarItem {
    override val navigateName: String
        get() = name
    override val nextList: MutableList<SideBarItem>?
        get() = null
    override val sideBarTitle: String?
        get() = ResourceProviderHolder.getInstance().provider.context.getString(StringRes2.sidebar_currency)
    override var badge: String?
        get() = null
        set(value) {}
    override val drawable: Int
        get() = 0
    override var expend: Boolean
        get() = false
        set(value) {}
    override val customTrackingName: String
        get() = ""
    override val bundle: Bundle?
        get() = null

}

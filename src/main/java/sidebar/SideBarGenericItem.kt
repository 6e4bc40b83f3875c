/*
 * A general side bar entry that takes its title, icon, target and bundle as given and has no
 * children.
 */
package sidebar

import android.os.Bundle
import app.resources.ResourceProviderHolder

class SideBarGenericItem(
    override val sideBarTitle: String?,
    override val drawable: Int,
    override val navigateName: String?,
    override val bundle: Bundle?
) : SideBarItem {

    /**
     * Resolves titleRes through the resource provider right away and uses 0 for the icon.
     */
    constructor(titleRes: Int, navigateName: String?, bundle: Bundle?) : this(
        ResourceProviderHolder.getInstance().provider.context.getString(titleRes),
        0,
        navigateName,
        bundle
    )

    /**
     * Begins null; setting any value stores "N".
     */
    override var badge: String? = null
        set(value) {
            field = "N"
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

/*
 * Link callback that asks the fragment to open the given link only when it is neither null nor
 * empty; every other value is ignored.
 */
package app.navigation.sidebar

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NonEmptyStringHandler : (String?) -> Unit {
    private val fragment: MultiLayerNavigationFragment

    constructor(fragment: MultiLayerNavigationFragment) {
        this.fragment = fragment
    }

    override fun invoke(link: String?) {
        if (link != null && link.isNotEmpty()) {
            this.fragment.openLink(link)
        }
    }
}

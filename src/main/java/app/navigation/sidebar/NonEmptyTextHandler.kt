/*
 * Passes the URL to the fragment's openLink only when it is non-null and non-empty, and otherwise
 * does nothing.
 */
package app.navigation.sidebar

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class NonEmptyTextHandler(
    private val fragment: MultiLayerNavigationFragment
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        url?.let {
            if (it.isNotEmpty()) {
                fragment.openLink(it)
            }
        }
    }
}

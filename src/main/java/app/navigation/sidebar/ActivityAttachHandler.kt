/*
 * Callback that forwards a non-null ActivityAction to navigate with the fragment's activity; a
 * null action is ignored.
 */
package app.navigation.sidebar

import app.navigation.ActivityAction
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ActivityAttachHandler(
    private val fragment: MultiLayerNavigationFragment
) : (ActivityAction?) -> Unit {
    override fun invoke(it: ActivityAction?) {
        it?.navigate(fragment.activity)
    }
}

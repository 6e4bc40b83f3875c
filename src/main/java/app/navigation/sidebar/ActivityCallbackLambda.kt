/*
 * Function object that lets a non-null ActivityAction navigate using the fragment's activity; a
 * null action is ignored.
 */
package app.navigation.sidebar

import app.navigation.ActivityAction
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ActivityCallbackLambda(private val fragment: MultiLayerNavigationFragment) :
    (ActivityAction?) -> Unit {
    override fun invoke(action: ActivityAction?) {
        action?.navigate(fragment.activity)
    }

}

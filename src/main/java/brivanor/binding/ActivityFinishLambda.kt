/*
 * When invoked as a function, it finishes the given activity and then opens the main activity from
 * that activity.
 */
package brivanor.binding

import androidx.fragment.app.FragmentActivity
import com.torlanix.utils.AppNavigator

class ActivityFinishLambda(
        private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
        AppNavigator.startMainActivity(activity)
    }
}

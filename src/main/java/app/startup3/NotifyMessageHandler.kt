/*
 * Routes a notification message to a screen. handleNotify attaches the launching intent's extras
 * to the message, turns the message into a route through the classifier, and navigates from the
 * given activity. Instances read the activity from a weak reference and lazily build preferences
 * from it.
 */
package app.startup3

import androidx.fragment.app.FragmentActivity
import app.modules.DeepLinkResolver
import app.navi.NyNaviInfoClassifier
import app.shophome.CyteRoPreferences
import com.torlanix.data.model.NotifyMessage
import java.lang.ref.WeakReference
import talvirel.ActivityNameResolver

class NotifyMessageHandler(
    weakActivity: WeakReference<FragmentActivity>
) {
    /**
     * Read once at construction, so it stays null if the reference was already cleared.
     */
    val activity: FragmentActivity? = weakActivity.get()

    /**
     * Stays null when the activity is null; otherwise it is built on first access.
     */
    val lazyInfo: Lazy<CyteRoPreferences?> = lazy {
        activity?.let {
            CyteRoPreferences().apply {
                prefs = ActivityNameResolver.resolve(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleNotify(
            classifier: DeepLinkResolver?,
            message: NotifyMessage?,
            activity: FragmentActivity
        ) {
            if (classifier == null) {
                return
            }
            // A missing intent or missing extras leaves the message's bundle untouched.
            activity.intent?.extras?.also {
                message?.setBundle(it)
            }
            // The classifier must be a NyNaviInfoClassifier, or the cast throws; a null route
            // ends handling.
            val route = (classifier as NyNaviInfoClassifier).toRoute(message) ?: return
            route.navigate(activity)
        }
    }
}

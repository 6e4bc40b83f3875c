package app.startup3

import androidx.fragment.app.FragmentActivity
import app.modules.DeepLinkResolver
import app.navi.NyNaviInfoClassifier
import app.notification.NotifyMessageClassifier
import app.shophome.CyteRoPreferences
import com.torlanix.data.model.NotifyMessage
import java.lang.ref.WeakReference

class NotifyMessageHandler(
    weakActivity: WeakReference<FragmentActivity>
) {
    /**
     * The activity is read once at construction; if it was already collected, the preferences
     * below stay null.
     */
    val activity: FragmentActivity? = weakActivity.get()

    /**
     * Built on first access only.
     */
    val lazyInfo: Lazy<CyteRoPreferences?> = lazy {
        activity?.let {
            CyteRoPreferences().apply {
                resolver = DeepLinkResolver.from(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleNotify(
            classifier: NyNaviInfoClassifier?,
            message: NotifyMessage?,
            activity: FragmentActivity
        ) {
            // Without a classifier there is nothing to route, so the message is left untouched.
            if (classifier == null) {
                return
            }
            activity.intent?.extras?.also {
                // Intent extras are attached to the message before routing so the route can read
                // them.
                message?.setBundle(it)
            }
            // The classifier must be a NotifyMessageClassifier, or the cast throws; a null route
            // ends handling.
            val route = (classifier as NotifyMessageClassifier).toRoute(message) ?: return
            if (route.requiresFocus() &&
                activity.hasWindowFocus()
            ) {
                route.execute(activity)
            } else {
                route.execute(activity)
            }
        }
    }
}

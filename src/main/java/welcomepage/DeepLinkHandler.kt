/*
 * Holds the welcome activity with a deep-link URL; its companion parses an incoming URI string and
 * reports it to analytics only when it carries UTM parameters.
 */
package welcomepage

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.utm.UtmParser
import com.torlanix.WelcomePageActivity

class DeepLinkHandler(
    host: WelcomePageActivity,
    val url: String?,
    uid: String?,
    name: String?
) {

    /**
     * Keeps the welcome activity typed as a plain FragmentActivity for callers.
     */
    val host: FragmentActivity = host

    enum class DeepLinkType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other,
    }

    companion object {
        fun handleDeepLink(uriString: String?) {
            // A null string is skipped; analytics run only when the URI carries
            // UTM parameters.
            val uri = Uri.parse(uriString ?: return)
            if (UtmParser.hasUtmParam(uri)) {
                AnalyticsTracker.getInstance().trackDeepLink(uri)
            }
        }
    }

}

/*
 * Opens a URL for the owner's current activity: RefereeLinkHandler sees it first, then a route
 * resolved from the module registry navigates, or else the URL opens as a web page.
 */
package app.startup3

import app.image.RefereeLinkHandler
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import com.torlanix.utils.AppNavigator

class OpenUrlAction(
    private val owner: NotifyMessageHandler,
    private val url: String
): () -> Any? {

    override fun invoke(): Any? {
        val currentActivity = owner.activity
        currentActivity?.let { activity ->
            val refereeLinkHandler = RefereeLinkHandler(activity)
            refereeLinkHandler.handleUrl(url)
        }
        val module = ModuleHolder.registry
        // A null registry skips route lookup and goes to the web fallback.
        val actionController = if (module != null) {
            (module as NyNaviInfoClassifier).resolveUrlRoute(url)
        } else {
            null
        }
        if (actionController != null) {
            actionController.navigate(currentActivity)
        } else if (currentActivity != null) {
            AppNavigator.openWebUrl(currentActivity, url, false)
        }
        return true
    }

}

/*
 * Handles a view intent by rewriting its data string to https, then routing it: RefereeLinkHandler
 * sees the URL, a route from the module registry navigates if one resolves, otherwise the URL
 * opens as a web page.
 */
package app.startup3

import android.content.Intent
import app.image.RefereeLinkHandler
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import com.torlanix.utils.AppNavigator

class ViewIntentAction(private val intent: Intent?, private val owner: NotifyMessageHandler): () -> Any {
    override fun invoke(): Any {
        val uri = intent?.data
        val scheme = uri?.scheme ?: ""

        // The leading scheme is swapped for https; with an empty scheme https is simply prepended,
        // and no data gives a null URL that skips the web fallback.
        val url = intent?.dataString?.let { if (it.startsWith(scheme)) "https" + it.substring(scheme.length) else it }

        val currentActivity = owner.activity
        currentActivity?.let { activity ->
            val refereeLinkHandler = RefereeLinkHandler(activity)
            refereeLinkHandler.handleUrl(url)
        }
        val module = ModuleHolder.registry
        val actionController = if (module != null) {
            (module as NyNaviInfoClassifier).resolveUrlRoute(url)
        } else {
            null
        }
        if (actionController != null) {
            actionController.navigate(currentActivity)
        } else if (currentActivity != null && url != null) {
            AppNavigator.openWebUrl(currentActivity, url, false)
        }
        return true
    }
}

package pageevent

import android.content.Context
import android.webkit.WebResourceRequest
import app.modules.ModuleHolder
import app.webview3.WebRequestFilter
import app.webview6.ControllerScope
import router.findRoute

/**
 * Takes over a page's navigation when the app has a screen for the URL: the app router first, the
 * module registry's URL routes second. Any other URL loads in the web view as usual.
 */
class PageEventListener(private val context: Context) : WebRequestFilter {

    override fun shouldOverrideUrl(scope: ControllerScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val route = url.findRoute()
        if (route != null) {
            route.navigate(context)
            return true
        }
        val action = ModuleHolder.registry?.resolveUrlRoute(url) ?: return false
        action.navigate(context)
        return true
    }
}

/*
 * Handles the Redirect bridge event by parsing a URL and navigating to it, trying an in-app route
 * first and otherwise opening the URL as a web page.
 */
package app.webview.triggerapp

import android.content.Context
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import com.torlanix.utils.AppNavigator
import app.jsbridge.JsTargetMethod
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier
import app.webview.js.JsBridge
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper

class RedirectReceiverImpl(
    event: JsiEvent?,
    context: NyBaseActionBarActivity
) : JsiHandler<RedirectEvent?> {

    private val context: Context = context

    override val eventName: String? = event?.eventName
    override val method: JsTargetMethod? = event?.method

    override fun parse(json: String): RedirectEvent? {
        return GsonHelper.fromJson2(json, "json", json, RedirectEvent::class.java)
    }

    override fun handleParsed(scope: ControllerScope, data: RedirectEvent?, requestCode: String?): String? {
        // Null data or a null url does nothing. Otherwise the URL goes to a resolved route when
        // the registry is a NyNaviInfoClassifier, and if that cast fails or the chain yields null,
        // AppNavigator opens it instead.
        data?.url?.let { url ->
            ((ModuleHolder.registry as? NyNaviInfoClassifier)
                ?.resolveUrlRoute(url)
                ?.navigate(context)
                ?: run { // No route resolved for the URL
                    AppNavigator.openWebUrl(context, url, false)
                })
        }
        return null
    }

    /**
     * No executor is stored because this event never replies.
     */
    override fun bindExecutor(executor: JsBridge) {}
}

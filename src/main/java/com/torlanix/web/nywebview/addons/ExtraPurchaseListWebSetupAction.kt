/*
 * Prepares the extra-purchase list web view once it is attached. It registers the back callback
 * and routes back handling to the view model. It then registers a user agent receiver and
 * JavaScript receivers for tracking, toasts, popups, redirects, closing and header state. Last it
 * sets debugging and loads the page. All wiring goes through the activity's view model and back
 * handler, and the URL comes from the navigation arguments or is built from the sale page id.
 */
package com.torlanix.web.nywebview.addons

import android.webkit.WebView
import api2.GsonHolder
import app.webview.receiver.ExtraPurchaseListCloseReceiver
import app.webview.receiver.ExtraPurchaseListStateReceiver
import app.webview.receiver.GoBackDelegateAdapter
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import headerback.HeaderBackActionEvent
import pageevent.PageEventListener
import tracking2.PageViewTrackingReceiver
import tracking2.PurchaseTrackingReceiver
import app.webview.triggerapp.RedirectReceiver
import app.webview.triggerapp.AppShowPopupReceiver
import app.webview.triggerapp.ShowToastReceiver
import useragent.UserAgentConfig
import v4.DebugFlags
import app.webview.event.CloseWebViewEvent

internal class ExtraPurchaseListWebSetupAction(
    private val activity: AddOnsExtraPurchaseListWebActivity
) : Function0<Unit> {
    override operator fun invoke() {
        activity.lazyViewModel.applyCookies()

        activity.onBackPressedDispatcher.addCallback(activity.backHandler)

        activity.backHandler.setDelegate(GoBackDelegateAdapter(activity.viewModel))

        // The user agent string is null when getWebView() returns null or any later link in the
        // chain is null.
        activity.viewModel.registerReceiver(UserAgentConfig(activity.viewModel.getWebView()?.webView?.settings?.userAgentString))
        activity.viewModel.registerReceivers(
            listOf<JsiHandler<*>>(
                PurchaseTrackingReceiver(activity),
                PageViewTrackingReceiver(),
                ShowToastReceiver(activity),
                AppShowPopupReceiver(activity),
                RedirectReceiver(activity)
            )
        )

        // Each receiver gets the JsiEvent annotation declared on its event class
        val closeAnno = CloseWebViewEvent::class
            .annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
        activity.viewModel.registerReceiver(ExtraPurchaseListCloseReceiver(closeAnno, activity))

        val stateAnno = HeaderBackActionEvent::class
            .annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
        activity.viewModel.registerReceiver(ExtraPurchaseListStateReceiver(stateAnno, activity))

        val isDebuggable = ConfigManager.isDebug() || DebugFlags.isEnabled()
        if (activity.viewModel.getWebView() != null) {
            // setWebContentsDebuggingEnabled is static and applies to every WebView in the
            // process, not only this one. It is skipped when no web view exists yet.
            WebView.setWebContentsDebuggingEnabled(isDebuggable)
        }

        activity.viewModel.addUrlOverrider(PageEventListener(activity))

        var url = activity.navArgs.url
        if (url.isEmpty()) {
            val salePageId = activity.navArgs.salePageId
            val domain = "https://${GsonHolder.config.getLabel()}"
            url = "$domain/V2/AddOnsSalePage/ExtraPurchaseList/$salePageId?shopId=${GsonHolder.config.getHint()}"
        }
        activity.viewModel.loadUrl(url)
    }
}

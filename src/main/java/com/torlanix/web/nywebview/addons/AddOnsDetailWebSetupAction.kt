/*
 * Configures the add-ons detail web view once it is attached. It registers the back callback and
 * points back handling at the view model, then registers receivers for page tracking, closing and
 * header state, and finally loads the sale page. All wiring goes through the activity's view
 * model, so that model must exist when this runs.
 */
package com.torlanix.web.nywebview.addons

import api2.GsonHolder
import app.webview.receiver.AddOnsDetailCloseReceiver
import app.webview.receiver.AddOnsDetailStateReceiver
import app.webview.receiver.GoBackFunctionAdapter
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import headerback.HeaderBackActionEvent
import pageevent.PageEventListener
import tracking2.PageViewTrackingReceiver
import app.webview.event.CloseWebViewEvent

internal class AddOnsDetailWebSetupAction(
    private val activity: AddOnsDetailWebActivity
) : Function0<Unit> {
    override operator fun invoke() {
        activity.lazyViewModel.applyCookies()

        activity.onBackPressedDispatcher.addCallback(activity.backHandler)

        activity.backHandler.setDelegate(GoBackFunctionAdapter(activity.viewModel))

        activity.viewModel.registerReceivers(listOf(PageViewTrackingReceiver()))

        // Each receiver gets the JsiEvent annotation declared on its event class
        val closeAnno = CloseWebViewEvent::class
            .annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
        // closeAnno is null when CloseWebViewEvent has no JsiEvent annotation, and the receiver is
        // still registered.
        activity.viewModel.registerReceiver(AddOnsDetailCloseReceiver(closeAnno, activity))

        val stateAnno = HeaderBackActionEvent::class
            .annotations
            .filterIsInstance<JsiEvent>()
            .firstOrNull()
        activity.viewModel.registerReceiver(AddOnsDetailStateReceiver(stateAnno, activity))

        activity.viewModel.addUrlOverrider(PageEventListener(activity))

        val args = activity.navArgs
        val url = "https://${GsonHolder.config.getLabel()}/AddOnsSalePage/Index/${args.salePageId}?shopId=${GsonHolder.config.getHint()}"
        activity.viewModel.loadUrl(url)
    }
}

package com.torlanix.module.shoppingcart.v2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shoppingcart.thirdparty.ScopedThirdPartyEventReceiver
import app.shoppingcart.urlrouting.AppSchemeDelegateUrlOverrider
import app.shoppingcart.urlrouting.ExternalViewDelegateUrlOverrider
import app.shoppingcart.urlrouting.FamilyMartDelegateUrlOverrider
import app.shoppingcart.urlrouting.ICashPayDelegateUrlOverrider
import app.shoppingcart.urlrouting.LineDelegateUrlOverrider
import app.shoppingcart.urlrouting.LoginRedirectUrlOverrider
import app.shoppingcart.urlrouting.OfficialPageUrlOverrider
import app.shoppingcart.urlrouting.OpenWalletDelegateUrlOverrider
import app.shoppingcart.urlrouting.PXPayPlusUrlOverriderDelegate
import app.shoppingcart.urlrouting.PoyaPayUrlOverriderDelegate
import app.shoppingcart.urlrouting.ShoppingCartRouteUrlOverrider
import app.shoppingcart.urlrouting.ThirdPartyPayConfirmUrlOverrider
import app.shoppingcart.urlrouting.TradesOrderDelegateUrlOverrider
import app.shoppingcart.urlrouting.TradesOrderLinkOverriderDelegate
import app.shoppingcart.urlrouting.TradesOrderListUrlOverrider
import app.shoppingcart.urlrouting.TradesOrderOverriderDelegate
import app.webview.event.CloseWebViewEvent
import app.webview.receiver.GoBackFunctionAdapter
import app.webview2.NyComposeWebView
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import headerback.HeaderBackActionEvent
import kotlin.reflect.full.findAnnotation
import shoppingcart.ui.CartTopBarReceiver
import shoppingcart.ui.CloseCartReceiver
import shoppingcart.ui.ResetCartLambda

/**
 * The cart web page inside the scaffold's content padding. Once the web view is attached, the
 * cart's bridge handlers (Google Pay, top bar, close, third-party app checks), its URL overriders
 * and back handling are set up, and the cart URL of the intent is loaded.
 */
@Composable
internal fun ShoppingCartContent(
    activity: ShoppingCartV2Activity,
    googlePayHandler: JsiHandler<*>,
    contentPadding: PaddingValues,
) {
    NyComposeWebView(
        activity.viewModel,
        modifier = Modifier.padding(contentPadding),
        onAttached = { setUpShoppingCartWebView(activity, googlePayHandler) },
    )
}

private fun setUpShoppingCartWebView(activity: ShoppingCartV2Activity, googlePayHandler: JsiHandler<*>) {
    val viewModel = activity.viewModel
    viewModel.downloadListener = activity.adapter

    // Back presses go to the page's back handler first; a native back tries the web history
    // before leaving the screen.
    activity.onBackPressedDispatcher.addCallback(activity, activity.onBackHandler)
    activity.onBackHandler.setDelegate(GoBackFunctionAdapter(viewModel))

    viewModel.registerReceivers(
        listOf(
            googlePayHandler,
            CartTopBarReceiver(HeaderBackActionEvent::class.findAnnotation<JsiEvent>(), activity),
            CloseCartReceiver(CloseWebViewEvent::class.findAnnotation<JsiEvent>(), activity),
            ScopedThirdPartyEventReceiver(activity),
        )
    )

    // Checked in this order; the first overrider that takes a URL stops the WebView loading it.
    listOf(
        LoginRedirectUrlOverrider(activity, ResetCartLambda(activity)),
        ShoppingCartRouteUrlOverrider(activity),
        TradesOrderListUrlOverrider(activity),
        TradesOrderDelegateUrlOverrider(activity),
        TradesOrderLinkOverriderDelegate(activity),
        TradesOrderOverriderDelegate(activity),
        ThirdPartyPayConfirmUrlOverrider(activity),
        OfficialPageUrlOverrider(activity),
        LineDelegateUrlOverrider(activity),
        ICashPayDelegateUrlOverrider(activity),
        OpenWalletDelegateUrlOverrider(activity),
        PXPayPlusUrlOverriderDelegate(activity),
        PoyaPayUrlOverriderDelegate(activity),
        FamilyMartDelegateUrlOverrider(activity),
        AppSchemeDelegateUrlOverrider(activity),
        ExternalViewDelegateUrlOverrider(activity),
    ).forEach { viewModel.addUrlOverrider(it) }

    activity.loadUrlFromIntent(activity.intent)
}

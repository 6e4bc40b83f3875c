/*
 * Shows the trades history web page and ties it to a wallet launcher. The url comes from the route
 * arguments before the base onCreate runs. Once the view exists, the launcher is bound to the view
 * lifecycle. Each launcher result makes the page refresh through a JavaScript event, and some
 * results also redirect or send the user to login, while the launcher's login state shows or
 * dismisses a dialog. Stored-value tracking events posted by the page are parsed and turned into a
 * wallet launch through the same launcher.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.View
import app.image.CrashLogger
import app.modules.ModuleRegistry
import app.route.login.AppRoutes
import app.routeargs.RouteArgsLazy
import app.promotion.StringRes2
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.StoredValueEventData
import app.wallet.WalletAction
import app.wallet.WalletLauncher
import com.google.gson.Gson
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import com.garravio.sdk.wallet.WalletCardType

class TradesHistoryWebFragment : WebViewWithControlsFragment() {

    private val argsLazy = RouteArgsLazy(TradesHistoryWebFragmentArgs::class) {
        // Reading argsLazy.value throws when the fragment has no arguments bundle, so the fragment
        // must be created with TradesHistoryWebFragmentArgs set.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val viewModelProvider = FragmentWalletLauncherProvider(this)
    /**
     * Stays null until onViewCreated assigns the wallet navigator, so every use of it goes through
     * a safe call.
     */
    private var tradesViewModel: WalletLauncher? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate, so the url is already set while the base onCreate
        // runs.
        this.url = argsLazy.value.tradesHistoryUrl

        super.onCreate(savedInstanceState)

        customTitle = requireContext().getString(StringRes2.brivanor_trades_history)
        setActionBarTitle(customTitle!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tradesViewModel = viewModelProvider.walletNavigator.apply {
            this.bindLifecycle(viewLifecycleOwner)
            setCallback { walletResult ->
                // Ask the web page to refresh its outer sales orders
                val gson = Gson()
                val payload = JsiEventPayload("RefreshOuterSalesOrder")
                // This runs for every wallet result, whatever its code. The payload is serialized
                // with Gson and wrapped in single quotes as the triggerWeb argument. If
                // getWebView() returns null, the refresh is skipped.
                this@TradesHistoryWebFragment.getWebView()
                    ?.evaluateJavascript("javascript:triggerWeb('" + gson.toJson(payload) + "')", null)
                // Result codes other than Redirect and DuplicatedLogin get only the page refresh
                // above.
                when (walletResult.resultCode) {
                    "Redirect" -> {
                        tradesViewModel?.openUrl(requireContext(), walletResult.redirectUrl)
                    }
                    // Logs out first, then opens login (as app.wallet.ResultActionHandler does).
                    "DuplicatedLogin" -> {
                        ModuleRegistry.couponService.getEnabledState().clearLoginData()
                        AppRoutes.loginMainRoute().navigate(requireContext(), null)
                    }
                }
            }
            setLoginListener { isLogin ->
                if (isLogin) {
                    this@TradesHistoryWebFragment.runOnUiThreadShowDialog()
                } else {
                    this@TradesHistoryWebFragment.runOnUiThreadDismiss()
                }
            }
        }
        javascriptBridge.value.trackingCallback = { data ->
            if (data.eventType.equals("StoredValue", ignoreCase = true)) {
                data.data?.let { eventDataJsonString ->
                    try {
                        val gson = Gson()
                        val eventData = gson.fromJson(eventDataJsonString, StoredValueEventData::class.java)
                        // The idType name is matched against WalletCardType names ignoring case.
                        // If nothing matches, or idType is null, the launch uses MembershipCard.
                        val walletCardType = WalletCardType.entries.firstOrNull { it.name.equals(eventData.idType?.name, true) }
                        this.tradesViewModel?.let {
                            WalletLauncher.WalletLauncherActions.launchAction(
                                it,
                                WalletAction.StoredValue(
                                    eventData.id,
                                    walletCardType ?: WalletCardType.MembershipCard,
                                ),
                            )
                        }
                    } catch (ex: Exception) {
                        // Malformed JSON or any other exception while building the action is
                        // recorded and not rethrown, so a bad tracking event from the page does
                        // not crash the fragment.
                        CrashLogger.getInstance().recordException(ex)
                    }
                }
            }
        }
    }
}

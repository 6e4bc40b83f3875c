/*
 * Connects a host activity or fragment to the wallet SDK. Construction stores the publishable key
 * and server type, picks a locale, registers activity-result launchers and installs a default
 * result listener. launch and handleDeepLink pass a page type to
 * WalletViewModel.prepareLaunchInfo, and the shown code acts on that launch info only through the
 * observers that bindLifecycle attaches: WalletResultHandler for launchInfo and
 * LoadingStateHandler for loadingState. openUrl handles wallet-sdk-result URIs by opening coupon,
 * carrier, member card or trade history screens. Because the launchers are registered in the
 * constructors, the controller must be created before the host reaches STARTED.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import preferences.PaymentsPreferences
import app.settings.LanguageSettings
import app.wallet.ui.ActivityResultForwarder
import app.wallet.ui.ActivityResultForwarder2
import app.wallet.ui.ErrorListenerRegistry
import app.wallet.ui.LocaleSwitcher
import app.wallet.ui.WalletResult
import app.wallet.ui.WalletResultContract
import app.coupon.CouponPage
import app.router.routes.SubTabState
import app.router.routes.WalletFilter
import app.router.routes.WebRoutes
import app.routing.RouteMetaFactory
import app.barcode.BarcodeDialogHelper
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.garravio.sdk.wallet.WalletCardType
import logging2.ExceptionLogger
import router.createIntent
import app.location.AccountGate
import api2.GsonHolder
import model.AppLocale
import model.ServerType
import kotlinx.coroutines.runBlocking

class WalletController : WalletLauncher {

    /**
     * Holds the host context and the WalletResultContract launcher, and WalletResultHandler passes
     * it to every launch action it builds.
     */
    internal val sdkClient: LocaleSwitcher
    internal val viewModel: WalletViewModel
    val permissionLauncher: ActivityResultLauncher<String>
    val storagePermissionLauncher: ActivityResultLauncher<String>
    val couponLauncher: ActivityResultLauncher<Intent>
    /**
     * Starts as ResultActionHandler, setCallback replaces it, and WalletResultHandler falls back
     * to NoOpCallback when it is null.
     */
    var resultListener: ((WalletResult) -> Unit)? = null
    var onLoadingChanged: ((Boolean) -> Unit)? = null
    /**
     * Guards bindLifecycle so that the observers are attached only once per controller.
     */
    var observing = false

    /**
     * Set from the exitPage query parameter of a Coupon redirect in openUrl.
     */
    var exitPage: WalletMode? = null

    /**
     * initSdk runs first so that the preferences hold the key and server type before the SDK
     * client is built; the locale falls back to EN_US when fromTag returns null.
     */
    constructor(activity: ComponentActivity) {
        initSdk(activity)
        val locale = AppLocale.fromTag(
            LanguageSettings(activity).switchLanguage2
        ) ?: AppLocale.EN_US
        sdkClient = LocaleSwitcher(locale).apply {
            context = activity
            launcher =
                activity.registerForActivityResult(
                    WalletResultContract(), ActivityResultForwarder(this)
                )
        }
        ErrorListenerRegistry.listeners.add(ExceptionLogger)
        // Scoped to the activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
        // Each callback holds this controller, so results from these launchers come back into it.
        permissionLauncher = activity.registerForActivityResult(
            LoginRedirectContract(), LoginResultCallback(this)
        )
        storagePermissionLauncher = activity.registerForActivityResult(
            WalletWelcomeContract(), RedirectLaunchCallback(this)
        )
        couponLauncher = activity.registerForActivityResult(
            IntentPassThroughContract(), PendingPageCallback(this)
        )
        resultListener = ResultActionHandler(this, activity)
    }

    /**
     * Does the same setup as the activity constructor, but the view model and launchers are scoped
     * to the fragment; requireContext throws if the fragment is not attached.
     */
    constructor(fragment: Fragment) {
        initSdk(fragment.requireContext())
        val locale = AppLocale.fromTag(
            LanguageSettings(fragment.requireContext()).switchLanguage2
        ) ?: AppLocale.EN_US
        sdkClient = LocaleSwitcher(locale).apply {
            context = fragment.requireContext()
            launcher =
                fragment.registerForActivityResult(
                    WalletResultContract(), ActivityResultForwarder2(this)
                )
        }
        ErrorListenerRegistry.listeners.add(ExceptionLogger)
        viewModel = ViewModelProvider(fragment)[WalletViewModel::class.java]
        permissionLauncher = fragment.registerForActivityResult(
            LoginRedirectContract(), FragmentLoginResultCallback(this)
        )
        storagePermissionLauncher = fragment.registerForActivityResult(
            WalletWelcomeContract(), FragmentRedirectLaunchCallback(this)
        )
        couponLauncher = fragment.registerForActivityResult(
            IntentPassThroughContract(), FragmentPendingPageCallback(this)
        )
        // The default result handler still gets the fragment's host activity.
        resultListener = ResultActionHandler(this, fragment.requireActivity())
    }

    /**
     * runBlocking makes each suspend write finish on the calling thread before the constructor
     * continues; staging config selects Sandbox, otherwise Production.
     */
    private fun initSdk(context: Context) {
        val serverType =
            if (ConfigManager.isStaging()) ServerType.Sandbox else ServerType.Production
        val publishableKey =
            ConfigManager.getWalletPublishableKey()
        val paymentsPreferences = PaymentsPreferences(context)
        runBlocking { paymentsPreferences.setPublishableKey(publishableKey) }
        runBlocking { paymentsPreferences.setServerType(serverType) }
    }

    override fun openUrl(context: Context, redirectUrl: String) {
        val uri = Uri.parse(redirectUrl)
        if (uri.scheme != "wallet-sdk-result") return
        when {
            uri.host.equals("Coupon", ignoreCase = true) -> {
                val exitPageName = uri.getQueryParameter("exitPage")
                // The name must match an enum name exactly; a missing or other value sets exitPage
                // to null.
                exitPage = when (exitPageName) {
                    WalletMode.Manage.name -> WalletMode.Manage
                    WalletMode.PayOffline.name -> WalletMode.PayOffline
                    else -> null
                }
                val routeUrl = CouponRouteBuilder(context).routeForTab(
                    CouponPage.CollectedCouponList,
                    CouponType.All
                )
                val baseIntent = routeUrl.createIntent(context)
                // Launched through couponLauncher, so the result goes to the pending-page callback
                // registered in the constructor.
                couponLauncher.launch(baseIntent)
            }

            uri.host.equals("ECarrier", ignoreCase = true) -> {
                // The cast requires the context to be a FragmentActivity; any other context throws
                // ClassCastException.
                BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(context as FragmentActivity, null)
            }

            uri.host.equals("MemberCards", ignoreCase = true) -> {
                RouteMetaFactory.memberCardManagerActivityRoute(
                    MemberCardManagerActivityArgs(ConfigManager.hasCarrierCode())
                ).navigate(context, null)
            }

            uri.host.equals("TradesHistory", ignoreCase = true) -> {
                val tab = WalletFilter.All
                SubTabState.Wallet(tab)
                // Builds the wallet-history URL for the All filter and passes it to the web route
                // under the key tradesHistoryUrl.
                val tradesHistoryUrl = GsonHolder.getOuterSalesOrderUrl(
                    "wallet-history",
                    tab.value
                )
                TradesHistoryWebFragmentArgs(tradesHistoryUrl)
                val args = Bundle()
                args.putString("tradesHistoryUrl", tradesHistoryUrl)
                val route = WebRoutes.webRoute(args, "com.torlanix.base.router.args.TradesHistoryWebFragment")
                route.navigate(context, null)
            }
        }
    }

    override fun launch(
        pageType: WalletAction,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
    ) {
        // Ignored while the view model reports launching, so a second call during a launch
        // prepares nothing.
        if (!viewModel.launching) {
            viewModel.prepareLaunchInfo(pageType, shouldVerify, shouldWelcome)
        }
    }

    override fun setLoginListener(listener: (Boolean) -> Unit) {
        // Stored as onLoadingChanged, so the listener receives the loading values forwarded by
        // LoadingStateHandler.
        onLoadingChanged = listener
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Later calls do nothing, even with another owner, so the first owner's lifecycle controls
        // delivery.
        if (!observing) {
            viewModel.launchInfo.observe(
                lifecycleOwner,
                ObserverFunctionAdapter(WalletResultHandler(this))
            )
            viewModel.loadingState.observe(
                lifecycleOwner,
                ObserverFunctionAdapter(LoadingStateHandler(this))
            )
            observing = true
        }
    }

    override fun setCallback(listener: (WalletResult) -> Unit) {
        resultListener = listener
    }

    /** Turns a wallet redirect URI back into a page type and launches it. */
    internal fun handleDeepLink(walletDeepLinkInfo: WalletRedirectInfo?) {
        // Deep links are dropped when there is no login session.
        if (!AccountGate.hasLoginSession()) return
        if (walletDeepLinkInfo != null) {
            // Parses the wallet-redirect URI built by WalletResultHandler; the host must equal a
            // WalletAction subclass simple name exactly. For example, StoredValue?id=7 with no
            // idType gives StoredValue(id = "7", idType = MembershipCard), since idType is matched
            // without case and defaults to MembershipCard.
            val action = walletDeepLinkInfo.redirectUrl?.let { url ->
                val redirectUri = Uri.parse(url)
                val canonicalName = redirectUri.host
                if (canonicalName == null) {
                    null
                } else {
                    val itemUrl = redirectUri.getQueryParameter("url")
                    val id = redirectUri.getQueryParameter("id")
                    val idTypeName = redirectUri.getQueryParameter("idType")
                    when (canonicalName) {
                        WalletAction.CheckAction::class.simpleName -> WalletAction.CheckAction
                        WalletAction.ManageAction::class.simpleName -> WalletAction.ManageAction
                        WalletAction.StoredValue::class.simpleName -> WalletAction.StoredValue(
                            id = id,
                            idType = WalletCardType.values().firstOrNull { card ->
                                card.name.equals(idTypeName, ignoreCase = true)
                            } ?: WalletCardType.MembershipCard
                        )

                        // OpenUrl and PayWithUrl take the url query parameter, which is null when
                        // absent.
                        WalletAction.OpenUrl::class.simpleName -> WalletAction.OpenUrl(url = itemUrl)
                        WalletAction.PayWithUrl::class.simpleName -> WalletAction.PayWithUrl(
                            url = itemUrl
                        )

                        WalletAction.SettingsAction::class.simpleName -> WalletAction.SettingsAction
                        WalletAction.PayCodeAction::class.simpleName -> WalletAction.PayCodeAction
                        else -> null
                    }
                }
            }
            // Unlike launch, this path does not check viewModel.launching before preparing.
            if (action != null) {
                viewModel.prepareLaunchInfo(
                    action,
                    walletDeepLinkInfo.shouldVerify,
                    walletDeepLinkInfo.shouldWelcome
                )
            }
        }
    }
}

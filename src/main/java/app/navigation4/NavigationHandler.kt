/*
 * Turns a NavigationAction picked in the custom UI into a route, a dialog or a listener callback,
 * and gives each action an analytics name. navigate dispatches on the action. Many branches first
 * check what getCurrentFragment or the content frame shows and return without navigating when the
 * target page is already on screen. These checks, and the barcode dialogs, need the context to be
 * an Activity: with any other context the checks see no fragment and the barcode branches return
 * early. Wallet actions are only passed to the PageTypeListener, and getAnalyticsName names a
 * subset of the actions and returns null for the rest.
 */
package app.navigation4

import app.location.AccountGate
import resource.AnalyticsStringRes
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeDialogHelper
import app.ui.AppUtils
import router.ShoppingCartNavigator
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import com.garravio.sdk.wallet.WalletCardType
import app.coupon.CouponPage
import app.dialogs.AlertDialogHelper
import app.image.findSupportFragment
import app.modules.ModuleHolder
import com.torlanix.base.config.ConfigManager
import app.memberprofile.BrivaNorPreferences
import app.message.MessageType
import app.modules.ModuleRegistry
import com.torlanix.nineyirouter.NyRouter
import app.navigation3.PageRoutes
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import app.router.routes.ContentRedirectRoutes
import app.router.routes.LegacyDcWebRoutes
import app.router3.RoutingIds
import app.wallet.PageTypeListener
import app.wallet.WalletAction

/**
 * Handles navigation for [NavigationAction] items of the custom UI.
 */
class NavigationHandler(val context: Context) {

    /**
     * A null action, or one not listed, falls to the else branch and does nothing.
     * customizableItemUrl is read only by NavToCustomUrl, and pageTypeListener only by the wallet
     * actions, where a null listener makes them no-ops.
     */
    fun navigate(
        action: NavigationAction?,
        customizableItemUrl: String?,
        pageTypeListener: PageTypeListener?
    ) {
        when (action) {
            NavigationAction.NavToNavigationPage -> {
                RouteMetaFactory.navigationPageActivityRoute()
                    .applyExtras {
                        // Launch flags for the navigation page activity
                        addRouteAction { setFlags(8519680) }
                    }
                    .navigate(context, null)
            }
            NavigationAction.NavToHome -> {
                val fragment = getCurrentFragment()
                // Already on the home fragment, so returning avoids opening a second home page.
                if (fragment is ShopMainFragmentV2) return
                PageRoutes.navigateHomepage(context)
            }
            NavigationAction.NavToSearchPage -> {
                val fragment = getCurrentFragment()
                if (fragment is SearchPageFragment) return
                // Opens search with an empty query.
                PageRoutes.navigateSearch(context, "")
            }
            NavigationAction.NavToShoppingCart -> {
                ShoppingCartNavigator(context).openShoppingCart()
            }
            NavigationAction.NavToMember -> {
                val fragment = getCurrentFragment()
                if (fragment is BrivaNorFragmentV3) return
                // A signed-in user goes to the member page through a content redirect; otherwise
                // the simple login route opens instead.
                if (AccountGate.hasLoginSession()) {
                    ContentRedirectRoutes.openContentRedirect(
                        "com.torlanix.base.router.args.BrivaNorFragmentEntryV3", null, 6
                    ).navigate(context, null)
                } else {
                    NyRouter.findRouteByResId(RoutingIds.routingLoginSimpleFragment).navigate(context, null)
                }
            }
            NavigationAction.NavToFavorite -> {
                val fragment = getCurrentFragment()
                if (fragment is TraceListTabFragment) return
                AppNavigator.openTraceListFirstTab().navigate(context)
            }
            NavigationAction.NavToAnnounce -> {
                val fragment = getCurrentFragment()
                if (fragment is NotifyTabFragment) return
                (AppNavigator.navigateToNotifyTab(MessageType.NormalMessage)).navigate(context)
            }
            NavigationAction.NavToBoardList -> {
                // The board list is a web page whose host comes from the official shop URL in
                // ConfigManager.
                LegacyDcWebRoutes.legacyDcWebRoute(
                    "https://${ConfigManager.getOfficialShopUrl()}/catalog/collectionList"
                ).navigate(context, null)
            }
            NavigationAction.NavToCoupon -> {
                // The coupon list can be shown either as a fragment or as an activity, so both the
                // fragment class name (against getToken) and the activity class name (against
                // getName) are checked.
                val couponModule = ModuleRegistry.promotionHandler
                val activity = context as? Activity
                val currentFragment =
                    if (activity != null) activity.findSupportFragment(IdResources.content_frame) else null
                // Already showing the coupon list
                if (currentFragment?.javaClass?.name == couponModule.getToken()) return
                if (activity?.javaClass?.name == couponModule.getName()) return
                CouponRouteBuilder(context)
                    .routeForTab(CouponPage.CouponList, CouponType.All)
                    .navigate(context, null)
            }
            NavigationAction.NavToHistory -> {
                val fragment = getCurrentFragment()
                // Any TraceListTabFragment stops this, whichever tab it shows, the same check
                // NavToFavorite uses.
                if (fragment is TraceListTabFragment) return
                AppNavigator.openTraceListSecondTab().navigate(context)
            }
            NavigationAction.NavToDiscount -> {
                val activity = context as? Activity
                val currentFragment =
                    if (activity != null) activity.findSupportFragment(IdResources.content_frame) else null
                // Returns when the content fragment's class name equals the promotion tab source's
                // selectedTag, meaning the promotion list is already shown.
                if (currentFragment?.javaClass?.name == ModuleRegistry.brivaNorTabSource.selectedTag) return
                PageRoutes.promotionListRoute().navigate(context)
            }
            NavigationAction.ShowMemberBarcode -> {
                val activity = context as? FragmentActivity ?: return
                val brivaNorPreferences = BrivaNorPreferences(activity)
                // Example: if both barcode and barcode type are stored, the dialog shows. If
                // either is empty and the user is signed in with phone verification required, the
                // phone verification page opens. Otherwise an alert asks the user to sign in and
                // fill in their data.
                if (brivaNorPreferences.getCardBarcode().isNotEmpty() &&
                    brivaNorPreferences.getBarcodeType().isNotEmpty()
                ) {
                    BarcodeDialogHelper().showMemberBarCodeDialog(activity)
                } else if (AccountGate.hasLoginSession() && ConfigManager.isPhoneVerificationRequired) {
                    RouteMetaFactory.verifyPhoneOnlyActivityRoute(
                        VerifyPhoneOnlyActivityArgs(false)
                    ).navigate(activity, null)
                } else {
                    AlertDialogHelper.showTitledDialog(
                        activity,
                        activity.getString(StringRes2.sidebar_item_member_barcode),
                        activity.getString(StringRes2.alertdialog_message_login_and_fill_data),
                        null
                    )
                }
            }
            NavigationAction.ShowCarrierBarcode -> {
                val activity = context as? FragmentActivity ?: return
                val brivaNorPreferences = BrivaNorPreferences(activity)
                // A stored barcode type is required; with it, an empty carrier opens the dialog to
                // enter one, and a set carrier shows the carrier dialog.
                if (brivaNorPreferences.getBarcodeType().isNotEmpty()) {
                    if (brivaNorPreferences.getEinvoiceCarrier() == "") {
                        BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(activity, null)
                    } else {
                        BarcodeDialogHelper().showCarrierDialog(activity)
                    }
                } else {
                    AlertDialogHelper.showTitledDialog(
                        activity,
                        activity.getString(StringRes2.sidebar_item_member_barcode),
                        activity.getString(StringRes2.alertdialog_message_login_and_fill_data),
                        null
                    )
                }
            }
            NavigationAction.NavToCustomUrl -> {
                // Null, empty or whitespace-only URLs do nothing.
                if (customizableItemUrl.isNullOrBlank()) return

                // A registered route for the URL takes precedence over the web fallbacks
                val handled = ModuleHolder.registry
                    ?.resolveUrlRoute(customizableItemUrl)
                    ?.apply { navigate(context) }
                // handled is null when there is no registry or no route matches the URL. Ref URLs
                // then open through AppUtils, and all others open in the web view with false
                // passed as the third argument.
                if (handled == null) {
                    if (NotifyMessageParser.isRefUrl(customizableItemUrl)) {
                        AppUtils.openUrl(context as Activity, customizableItemUrl)
                    } else {
                        AppNavigator.openWebUrl(context, customizableItemUrl, false)
                    }
                }
            }
            NavigationAction.NavToBarcodeScanner ->
                NyRouter.findRouteByPath("com.torlanix.base.router.args.BarcodeScannerActivity")
                    .navigate(context, null)
            // The three wallet actions never navigate here; the listener decides what page to
            // show.
            NavigationAction.NavTo91APPWalletPayOffline ->
                pageTypeListener?.onPageTypeChanged(WalletAction.PayCodeAction)
            NavigationAction.NavTo91APPWalletManage ->
                pageTypeListener?.onPageTypeChanged(WalletAction.ManageAction)
            NavigationAction.NavTo91APPWalletStoredValue ->
                pageTypeListener?.onPageTypeChanged(
                    WalletAction.StoredValue(null, WalletCardType.MembershipCard)
                )
            NavigationAction.NavToLocationList -> {
                // Opens the location list through a content redirect, passing the shop id in the
                // fragment arguments.
                ContentRedirectRoutes.openContentRedirect(
                    "com.torlanix.base.router.args.O2OLocationListFragment",
                    O2OLocationListFragmentArgs(AppConfig.shopId).toBundle(),
                    4
                ).navigate(context, null)
            }
            else -> return
        }
    }

    /**
     * Returns the fragment in the content frame, or null when the context is not an Activity.
     */
    fun getCurrentFragment(): Fragment? {
        val activity = context as? Activity
        return if (activity != null) {
            activity.findSupportFragment(IdResources.content_frame)
        } else {
            null
        }
    }

    /**
     * Names eleven actions from analytics string resources; the others, null included, get null,
     * so callers must handle a missing name.
     */
    fun getAnalyticsName(action: NavigationAction?): String? {
        return when (action) {
            NavigationAction.NavToHome -> context.getString(AnalyticsStringRes.fa_home)
            NavigationAction.NavToSearchPage -> context.getString(AnalyticsStringRes.fa_search)
            NavigationAction.NavToShoppingCart -> context.getString(AnalyticsStringRes.fa_shopping_cart)
            NavigationAction.NavToMember -> context.getString(AnalyticsStringRes.fa_vip_member)
            NavigationAction.NavToFavorite -> context.getString(AnalyticsStringRes.fa_wish_list)
            NavigationAction.NavToAnnounce -> context.getString(AnalyticsStringRes.fa_notification)
            NavigationAction.NavToBoardList -> context.getString(AnalyticsStringRes.fa_board_list)
            NavigationAction.NavToCoupon -> context.getString(AnalyticsStringRes.fa_cytero_list)
            NavigationAction.NavToHistory -> context.getString(AnalyticsStringRes.fa_sale_page_history)
            NavigationAction.NavToDiscount -> context.getString(AnalyticsStringRes.fa_promotion_list)
            NavigationAction.ShowMemberBarcode -> context.getString(AnalyticsStringRes.fa_barcode)
            else -> null
        }
    }
}

/*
 * Dispatches clicks by type. For 0, it logs a side-bar analytics event and then navigates with the
 * side-bar info extras. For 1, it routes a coupon detail view to store selection, a gift exchange
 * dialog or an exchange confirmation. Any other value sends a back press through an instalment
 * fragment's activity. Each branch casts target to its own type, so type and target must match.
 */
package ui.clicks

import android.view.View
import com.google.gson.Gson
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.nineyirouter.RouteMeta
import com.garravio.sdk.wallet.OpenInstalmentFragment
import analytics.AnalyticsTracker
import app.actions.SideBarInfoAction
import app.coupon5.CouponDetailView
import app.coupon5.DetailGiftExchangeWayCallback
import app.image.NumberFormatUtils
import app.promotion.StringRes2
import app.route.login.AppRoutes
import app.routing.RouteMetaFactory
import coupon.dialog.CouponDialogs

// Shared click listener; [type] selects how [target] is handled.
internal class NavigationClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as NyBaseDrawerActivity
                // Only the two localized strings are supplied; the other four arguments are passed
                // as null.
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    activity.getString(StringRes2.fa_hamburger_content_type), null, null,
                    activity.getString(StringRes2.fa_sidebar), null, null
                )
                // A fresh route meta receives the side-bar extras before it navigates from this
                // activity.
                val meta: RouteMeta = RouteMetaFactory.create()
                meta.applyExtras(SideBarInfoAction)
                meta.navigate(activity, null)
            }
            1 -> {
                val couponView = target as CouponDetailView
                val coupon = couponView.coupon
                val gift = coupon.isGiftType
                val offline = coupon.isOffline
                // Non-gift coupons available in store: opens store selection with the coupon as
                // JSON and its formatted id (totalCount holds the coupon id) as the key.
                if (!gift && coupon.isAvailableInStore && offline) {
                    val key = NumberFormatUtils.formatDecimal(coupon.totalCount.toBigDecimal())
                    AppRoutes.couponSelectStoreRoute(Gson().toJson(couponView.coupon), key).navigate(couponView.hostContext, null)
                } else if (gift && coupon.isAvailableInStore && offline) {
                    CouponDialogs.createGiftExchangeDialog(couponView.context, DetailGiftExchangeWayCallback(couponView)).show()
                } else {
                    couponView.showExchangeConfirm(CouponStatusHelper.ExchangeChannelType.All)
                }
            }
            else -> {
                // The back press goes to the hosting activity's dispatcher, so requireActivity
                // fails if the fragment is detached.
                val fragment = target as OpenInstalmentFragment
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}

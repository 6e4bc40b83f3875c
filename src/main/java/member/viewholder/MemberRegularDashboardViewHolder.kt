/*
 * Turns MemberDashboardDataV3 into a list of online-shop tiles whose order follows the setting
 * flags. buildItems adds the section title and picks the items. bindItems turns each item into a
 * tile view whose click may log an analytics event and then navigates. The list order is the order
 * the tiles appear in the grid. Items that need runtime values, such as the carrier-code flag or
 * the wallet click callback, carry those values inside their sealed ItemType instance.
 */
package member.viewholder

import android.view.View
import app.coupon.CouponPage
import app.member.data.MemberDashboardDataV3
import app.membercard.MemberCardContract
import app.message.MessageType
import app.prefs.NotifyMessagePrefs
import app.redirect.RedirectTarget
import app.resource.ids.CommonStringRes
import app.router.routes.WebRoutes
import app.routing.RouteMetaFactory
import app.promotion.StringRes2
import analytics.AnalyticsTracker
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.utils.AppNavigator
import zenmetix.MemberDashboardBaseViewHolder

/**
 * Binds the regular online shop entries of the member dashboard.
 */
class MemberRegularDashboardViewHolder(itemView: View) :
    MemberDashboardBaseViewHolder(itemView) {

    override fun buildItems(data: MemberCardContract): List<ItemType> {
        // Returns early for any other data type, so the cast below is reached only for
        // MemberDashboardDataV3.
        if (isEmptyData(data)) return emptyList()

        data as MemberDashboardDataV3

        val settingData = data.settingData
        val isShowTitle = settingData.IsShowMemberBlockTitle

        addSectionTitle(
            context.getString(StringRes2.brivanor_dashboard_header_online_shop_area),
            isShowTitle
        )

        // The order is fixed: card manager, coupon, e-voucher, history, notify, favorite, wallet,
        // trades. With every flag off and no wallet settings, only MyCoupon, BrowseHistory,
        // NotifyMessage and MyFavorite remain, which gives four tiles.
        return mutableListOf<ItemType>().apply {
            if (settingData.isEnableMembershipCard) {
                // Captures hasCarrierCode now so the click can pass it to
                // MemberCardManagerActivityArgs later.
                add(ItemType.MemberCardManager(data.hasCarrierCode))
            }
            add(ItemType.MyCoupon)
            if (settingData.IsEnableEVoucher) {
                add(ItemType.MyEVoucher)
            }
            add(ItemType.BrowseHistory)
            add(ItemType.NotifyMessage)
            add(ItemType.MyFavorite)
            // A null walletSettingData skips the wallet tile; inside run, isEnabled is read from
            // the wallet settings.
            settingData.walletSettingData?.run {
                if (isEnabled) {
                    // Stores the caller's click callback in the item; the tile invokes it when
                    // clicked.
                    add(ItemType.WalletManage(data.onWalletManageClick))
                }
            }
            if (settingData.isShowOuterTradesHistory) {
                add(ItemType.TradesRecord)
            }
        }
    }

    override fun isEmptyData(data: MemberCardContract) = data !is MemberDashboardDataV3

    /**
     * Each item must come from this class's buildItems, because the cast below targets the nested
     * sealed ItemType.
     */
    override fun bindItems(items: List<MemberDashboardBaseViewHolder.ItemType>) {
        // Removes the old tiles so that rebinding does not duplicate them.
        binding.gridLayout.removeAllViews()
        items.forEach { item ->
            val type = item as ItemType
            // The when is exhaustive over the sealed ItemType, so every subtype needs a branch
            // here.
            val layout = when (type) {
                is ItemType.BrowseHistory -> buildItemView(
                    StringRes2.brivanor_dashboard_history,
                    null,
                    CommonStringRes.ico_history
                ) {
                    // Logs the analytics event before navigating; only history, coupon and notify
                    // log an event.
                    AnalyticsTracker.logGaEvent3(
                        context.getString(CommonStringRes.ga_ui_action),
                        context.getString(CommonStringRes.ga_member),
                        context.getString(CommonStringRes.ga_member_history)
                    )
                    AppNavigator.openTraceListSecondTab().navigate(context)
                }
                is ItemType.MyFavorite -> buildItemView(
                    StringRes2.sidebar_trace_salepage,
                    null,
                    CommonStringRes.ico_heart
                ) {
                    AppNavigator.openTraceListFirstTab().navigate(context)
                }
                is ItemType.MemberCardManager -> buildItemView(
                    StringRes2.member_card_manager_title,
                    null,
                    CommonStringRes.ico_id_card
                ) {
                    RouteMetaFactory
                        .memberCardManagerActivityRoute(
                            MemberCardManagerActivityArgs(type.hasCarrierCode)
                        )
                        .navigate(context, null)
                }
                is ItemType.MyCoupon -> buildItemView(
                    StringRes2.frontend_common_my_cytero,
                    null,
                    CommonStringRes.ico_coupon
                ) {
                    AnalyticsTracker.logGaEvent3(
                        context.getString(CommonStringRes.ga_ui_action),
                        context.getString(CommonStringRes.ga_member),
                        context.getString(CommonStringRes.ga_member_cytero)
                    )

                    CouponRouteBuilder(context)
                        .routeForTab(
                            tab = CouponPage.CollectedCouponList,
                            couponType = CouponType.All
                        )
                        .navigate(context, null)
                }
                is ItemType.MyEVoucher -> buildItemView(
                    StringRes2.brivanor_dashboard_evoucher,
                    null,
                    CommonStringRes.ico_e_ticket
                ) {
                    WebRoutes
                        .webRoute(
                            VirtualProductArgs(RedirectTarget.EVoucherList).toBundle(),
                            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                        )
                        .navigate(context, null)
                }
                is ItemType.NotifyMessage -> {
                    // The last argument is the boolean stored under the new-message key, false
                    // when the key is absent. It is read once at bind time, so a later change
                    // shows only after the next bind.
                    val prefs = NotifyMessagePrefs(context)
                    buildItemView(
                        StringRes2.brivanor_dashboard_notify,
                        null,
                        CommonStringRes.ico_megaphone,
                        null,
                        prefs.prefs.getBoolean(
                            "com.torlanix.notifymessage.has.new.notify.message",
                            false
                        )
                    ) {
                        AnalyticsTracker.logGaEvent3(
                            context.getString(CommonStringRes.ga_ui_action),
                            context.getString(CommonStringRes.ga_member),
                            context.getString(CommonStringRes.ga_member_notify)
                        )
                        AppNavigator.navigateToNotifyTab(MessageType.MemberMessage)
                            .navigate(context)
                    }
                }
                is ItemType.WalletManage -> buildItemView(
                    null,
                    ConfigManager.walletName,
                    CommonStringRes.ico_wallet
                ) {
                    // The click is handled entirely by the callback supplied in
                    // MemberDashboardDataV3.
                    type.onWalletManageClick()
                }
                is ItemType.TradesRecord -> buildItemView(
                    StringRes2.brivanor_trades_history,
                    null,
                    CommonStringRes.ico_bill
                ) {
                    // Passes the outer sales-order URL for consumption history to the web fragment
                    // in the tradesHistoryUrl bundle entry.
                    WebRoutes
                        .webRoute(
                            androidx.core.os.bundleOf("tradesHistoryUrl" to api2.GsonHolder.getOuterSalesOrderUrl("consumption-history", null)),
                            "com.torlanix.base.router.args.TradesHistoryWebFragment"
                        )
                        .navigate(context, null)
                }
            }
            // Tiles are added in list order, so the grid keeps the order from buildItems.
            binding.gridLayout.addView(layout)
        }
    }

    /**
     * The stateless entries are data objects; the two entries that carry values are data classes.
     */
    sealed class ItemType : MemberDashboardBaseViewHolder.ItemType {

        /**
         * The flag travels from buildItems into MemberCardManagerActivityArgs when the tile is
         * clicked.
         */
        data class MemberCardManager(
            val hasCarrierCode: Boolean,
        ) : ItemType()

        data object MyCoupon : ItemType()

        data object MyEVoucher : ItemType()

        data object BrowseHistory : ItemType()

        data object NotifyMessage : ItemType()

        data object MyFavorite : ItemType()

        /**
         * Equality of this data class depends on the lambda instance, so two items built with
         * different callbacks are not equal.
         */
        data class WalletManage(
            val onWalletManageClick: () -> Unit,
        ) : ItemType()

        data object TradesRecord : ItemType()
    }
}

/*
 * Feeds a RecyclerView from a list of MemberCardContract items and picks a view holder for each
 * item by its runtime class. getItemViewType maps an item's class to an ItemViewType number.
 * onCreateViewHolder turns that number back into the enum, inflates the matching layout and builds
 * the holder. onBindViewHolder then hands the item at that position to the holder's bind2. Click
 * and close events from holders go out through the two nullable callbacks that the owner sets, and
 * every position lookup indexes straight into items.
 */
package zenmetix

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ToastHelper
import app.member.data.CommonItemData
import app.member.data.MemberCommonItem
import app.member.data.MemberDashboardCustomData
import app.member.data.MemberDashboardDataV3
import app.member.data.MemberLineBindingHint
import app.member.data.MemberLoyaltyData
import app.member.data.MemberSmallCardData
import app.member.data.MemberSpacerData
import app.member.data.MemberTradesOrderData
import app.member.data.PromotionData
import app.membercard.MemberCardContract
import app.membercard.MemberCardData
import app.membercard.BrivaNorMenu
import app.salepage3.DimenUtils
import app.startup3.LayoutIds
import member.settings.state.MemberSettingV2Item
import member.viewholder.LineJoiningRewardViewHolder
import member.viewholder.MemberCardViewHolder
import member.viewholder.BigMemberCardViewHolder
import member.viewholder.MemberDashboardCustomViewHolder
import member.viewholder.MemberDashboardEmptyViewHolder
import member.viewholder.MemberLoyaltyInfoViewHolder
import member.viewholder.MemberRegularDashboardViewHolder
import member.viewholder.BrivaNorLoyaltyViewHolder
import member.viewholder.BrivaNorViewHolder as BrivaNorSimpleViewHolder
import member.viewholder.OrderCountViewHolder
import member.viewholder.PromotionItemViewHolder
import member.viewholder.SubHintViewHolder

class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {
    /**
     * The numbers serve as RecyclerView view type ids and are all distinct, so fromValue maps each
     * one back to its entry. The when in onCreateViewHolder is used as an expression and must
     * cover every entry. A new entry therefore needs a branch there and a mapping in
     * getItemViewType.
     */
    enum class ItemViewType(val value: Int) {
        Card(1),
        SmallCard(2),
        TradesOrder(3),
        DashboardRegular(4),
        DashboardCustom(5),
        LoyaltyInfo(6),
        Simple(7),
        Common(8),
        Promotion(9),
        Footer(10),
        MemberSettingV2(11),
        MemberLineBindingHint(12),
        ;

        companion object {
            /**
             * Unknown numbers fall back to Simple instead of failing: fromValue(42) returns
             * Simple, while fromValue(10) returns Footer.
             */
            fun fromValue(type: Int): ItemViewType {
                return entries.find {
                    it.value == type
                } ?: Simple
            }
        }
    }

    /**
     * Receives actions from small card holders and the close of the line binding hint, and null
     * drops them. Holders read this property only when an event fires, so it can be set after
     * holders already exist.
     */
    var onItemAction: ((ImageAction) -> Unit)? = null

    /**
     * Called with the menu item when a simple row is tapped; while null, taps are ignored.
     */
    var onSimpleClick: ((BrivaNorMenu) -> Unit)? = null

    /**
     * This plain property sends no change notification, so the owner has to notify the adapter
     * after assigning a new list.
     */
    var items = listOf<MemberCardContract>()

    /**
     * Returns the position of the first MemberCommonItem, or -1 when the list holds none, so -1
     * must be handled before using the result as a position.
     */
    fun findFirstBannerIndex(): Int {
        return items.indexOfFirst {
            it is MemberCommonItem
        }
    }

    override fun getItemCount(): Int = this.items.size

    /**
     * The checks run top to bottom, so an item matching several classes gets the first type
     * listed. Any class not listed is shown as a Simple row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.items[position]
        val value = when (item) {
            is MemberCardData -> ItemViewType.Card.value
            is MemberSmallCardData -> ItemViewType.SmallCard.value
            is MemberTradesOrderData -> ItemViewType.TradesOrder.value
            is MemberDashboardDataV3 -> ItemViewType.DashboardRegular.value
            is MemberDashboardCustomData -> ItemViewType.DashboardCustom.value
            is MemberLoyaltyData -> ItemViewType.LoyaltyInfo.value
            is BrivaNorMenu -> ItemViewType.Simple.value
            is PromotionData -> ItemViewType.Promotion.value
            is CommonItemData -> ItemViewType.Common.value
            is MemberSpacerData -> ItemViewType.Footer.value
            is MemberSettingV2Item -> ItemViewType.MemberSettingV2.value
            is MemberLineBindingHint -> ItemViewType.MemberLineBindingHint.value
            else -> ItemViewType.Simple.value
        }
        return value
    }

    /**
     * The holder was created for this position's view type, so it receives the item whose class
     * chose that type.
     */
    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        this.items[position].let {
            holder.bind2(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val context = parent.context
        return when (ItemViewType.fromValue(viewType)) {
            ItemViewType.Card -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.member_zone_big_member_card_item,
                    parent,
                    false,
                )
                BigMemberCardViewHolder(view)
            }

            ItemViewType.SmallCard -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_small_card_item,
                    parent,
                    false,
                )
                // The listener is attached once per created holder; the card reports its photo and
                // avatar actions to the adapter's owner.
                MemberCardViewHolder(view).also {
                    it.clickListener = { action ->
                        onItemAction?.invoke(action)
                    }
                }
            }

            ItemViewType.TradesOrder -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.member_zone_trades_order_item,
                    parent,
                    false,
                )
                OrderCountViewHolder(view)
            }

            // The regular and custom dashboards share one layout and differ only in the holder
            // that binds it. Their separate type numbers keep recycled holders of the two kinds
            // apart.
            ItemViewType.DashboardRegular -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_dashboard_item,
                    parent,
                    false,
                )
                MemberRegularDashboardViewHolder(view)
            }

            ItemViewType.DashboardCustom -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_dashboard_item,
                    parent,
                    false,
                )
                MemberDashboardCustomViewHolder(view)
            }

            ItemViewType.LoyaltyInfo -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.member_zone_loyalty_info_item,
                    parent,
                    false,
                )
                MemberLoyaltyInfoViewHolder(view)
            }

            ItemViewType.Simple -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_simple_item,
                    parent,
                    false,
                )
                // The holder reports the tapped menu, which is passed on to onSimpleClick if that
                // callback is set.
                BrivaNorSimpleViewHolder(view).also {
                    it.clickListener = { menu ->
                        onSimpleClick?.invoke(menu)
                    }
                }
            }

            // Common and Promotion also share a layout, and their distinct type numbers stop a
            // recycled holder of one kind from being bound with the other's data.
            ItemViewType.Common -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_common_item,
                    parent,
                    false,
                )
                BrivaNorLoyaltyViewHolder(view)
            }

            ItemViewType.Promotion -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_common_item,
                    parent,
                    false,
                )
                PromotionItemViewHolder(view)
            }

            // The footer is a blank view built in code with no layout file: full width and 60 dp
            // tall, converted to pixels with the device's display metrics.
            ItemViewType.Footer -> {
                val empty = View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(
                            60F,
                            parent.context.resources.displayMetrics,
                        ),
                    )
                }
                MemberDashboardEmptyViewHolder(empty)
            }

            ItemViewType.MemberSettingV2 -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_member_setting_v2_item,
                    parent,
                    false,
                )
                SubHintViewHolder(view)
            }

            ItemViewType.MemberLineBindingHint -> {
                val view = ToastHelper.getLayoutInflater(context).inflate(
                    LayoutIds.brivanor_member_line_binding_hint_item,
                    parent,
                    false,
                )
                // Closing the hint is reported as OnMemberLineBindingHintClose through
                // onItemAction, so the owner handles it in the same callback as card actions.
                LineJoiningRewardViewHolder(view).also {
                    it.onCloseListener = {
                        onItemAction?.invoke(ImageAction.OnMemberLineBindingHintClose)
                    }
                }
            }
        }
    }
}

/*
 * Turns MemberDashboardCustomData into a grid of link tiles, each opening a web page for its
 * group. buildItems adds the section title, then filters, sorts and maps the link records onto
 * CustomGroupType entries. bindItems rebuilds the grid from that list, giving every tile a click
 * that calls navigateToGroup. The enum entries are singletons, so the displayText that buildItems
 * writes onto them is shared by every instance of this holder, and bindItems shows whatever text
 * was written last.
 */
package member.viewholder

import android.view.View
import app.member.data.MemberDashboardCustomData
import app.membercard.MemberCardContract
import app.order.ListingComparatorUtil
import app.resource.ids.DrawableRes2
import app.promotion.StringRes2
import api2.GsonHolder
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.utils.AppNavigator
import zenmetix.MemberDashboardBaseViewHolder

/**
 * Binds the enabled custom link entries of the member dashboard.
 */
class MemberDashboardCustomViewHolder(itemView: View) :
    MemberDashboardBaseViewHolder(itemView) {

    /**
     * Builds the relay URL for the group name and opens it through AppNavigator.
     */
    private fun navigateToGroup(groupName: String) {
        val url = GsonHolder.getCustomLinkRelayUrl(groupName)
        AppNavigator.openWebUrl(context, url, false)
    }

    override fun buildItems(data: MemberCardContract): List<ItemType> {
        // Any other MemberCardContract type returns an empty list before the cast below, so that
        // cast cannot fail.
        if (isEmptyData(data)) return emptyList()

        data as MemberDashboardCustomData

        val vipMemberDisplayLinkData = data.vipMemberDisplayLink.data
        val isShowTitle = data.vipMemberDisplaySettings.IsShowMemberBlockTitle

        addSectionTitle(
            context.getString(StringRes2.brivanor_dashboard_header_all_channel_area),
            isShowTitle
        )

        // A null link list produces an empty grid. Only enabled links
        // toggled for the custom section are kept, ordered by their sort value.
        return vipMemberDisplayLinkData.orEmpty().filter {
            // The toggle must match the section name exactly; a disabled link is dropped even if
            // it carries the toggle.
            it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection")
        }
            .sortedWith(SortComparator())
            .mapNotNull { linkData ->
                val name = linkData.groupName
                val text = linkData.displayText
                // A group name that matches none of the four entries is dropped by mapNotNull. Two
                // links with the same group name both map to the same entry, so the grid shows
                // that tile twice, both with the second link's text.
                CustomGroupType.entries.find { it.groupName == name }?.apply {
                    displayText = text
                }
            }
    }

    /**
     * Only MemberDashboardCustomData counts as data for this holder.
     */
    override fun isEmptyData(data: MemberCardContract) = data !is MemberDashboardCustomData

    override fun bindItems(items: List<ItemType>) {
        // Clearing first keeps a rebind from appending tiles after the old ones.
        binding.gridLayout.removeAllViews()
        items.forEach { item ->
            val type = item as CustomGroupType
            // The four branches differ only in their icon; the label comes from the displayText
            // set in buildItems.
            val layout = when (type) {
                CustomGroupType.MemberCouponDispatch -> buildItemView(
                    null,
                    type.displayText,
                    null,
                    DrawableRes2.ic_member_coupon_dispatch
                ) {
                    navigateToGroup(type.groupName)
                }
                CustomGroupType.MemberCoupon -> buildItemView(
                    null,
                    type.displayText,
                    null,
                    DrawableRes2.ic_member_coupon
                ) {
                    navigateToGroup(type.groupName)
                }
                CustomGroupType.MemberOrder -> buildItemView(
                    null,
                    type.displayText,
                    null,
                    DrawableRes2.ic_member_order
                ) {
                    navigateToGroup(type.groupName)
                }
                CustomGroupType.MemberPoint -> buildItemView(
                    null,
                    type.displayText,
                    null,
                    DrawableRes2.ic_point
                ) {
                    navigateToGroup(type.groupName)
                }
            }
            binding.gridLayout.addView(layout)
        }
        // Requests a new layout pass once every tile has been added.
        binding.gridLayout.requestLayout()
    }

    /**
     * Each entry's groupName equals its own name and is matched against the server's groupName.
     */
    enum class CustomGroupType(val groupName: String) : ItemType {
        MemberCouponDispatch(groupName = "MemberCouponDispatch"),
        MemberCoupon(groupName = "MemberCoupon"),
        MemberOrder(groupName = "MemberOrder"),
        MemberPoint(groupName = "MemberPoint"),
        ;

        /**
         * Mutable state on an enum singleton, written during buildItems and read during bindItems.
         */
        var displayText = ""

    }

    internal class SortComparator :
        Comparator<VipMemberDisplayLinkData> {
        /**
         * Orders links by their sort field. sortedWith is stable, so links with equal sort values
         * keep their input order.
         */
        override fun compare(o1: VipMemberDisplayLinkData, o2: VipMemberDisplayLinkData): Int {
            return ListingComparatorUtil.compareValues(
                o1.sort,
                o2.sort
            )
        }
    }
}

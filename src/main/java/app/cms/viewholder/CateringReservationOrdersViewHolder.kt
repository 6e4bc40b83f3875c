/*
 * Binds a horizontal list of catering reservation orders. It styles the block from its space info
 * and fills a new OrderAdapter with the orders. When an order is tapped, it logs a side-bar click
 * event and opens the order's URL as a web page. cmsType and listener are lateinit: cmsType is
 * read during bind, and listener only when an order is tapped.
 */
package app.cms.viewholder

import analytics.AnalyticsTracker
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsAdapter
import app.cms.PageType
import app.cms.data.CateringOrderListItem
import app.cms.recommend.CmsPaddingUtils
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import catering.order.ui.OrderAdapter
import catering.order.ui.SpacingItemDecoration
import com.torlanix.utils.AppNavigator

class CateringReservationOrdersViewHolder(view: View) : CmsViewHolder<Any>(view) {
    lateinit var cmsType: PageType
    lateinit var listener: CmsAdapter.CateringOrdersClickHandler

    override fun bind(item: Any) {
        val itemListItem = item as CateringOrderListItem
        val spaceInfo = itemListItem.cmsSpaceInfo
        val title = itemListItem.cmsTitle
        val turnOn = title.isTurnOn()
        // When hide is true, the padding is forced to zero below, even if custom spacing was
        // computed.
        val hide = title.isHide()

        if (spaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

            // The defaults are 5dp top and bottom with no side padding. Only a "custom"
            // spacingSetting, matched ignoring case, replaces them.
            var itemTopPadding = ViewDimens.dpToPx(itemView, 5F)
            var itemBottomPadding = ViewDimens.dpToPx(itemView, 5F)
            var itemLeftPadding = ViewDimens.dpToPx(itemView, 0F)
            var itemRightPadding = ViewDimens.dpToPx(itemView, 0F)
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels

            if (spaceInfo.spacingSetting.equals("custom", true)) {
                spaceInfo.paddingBottom?.let {
                    itemBottomPadding = CmsPaddingUtils.calculatePadding(it, screenHeight, 100)
                }
                spaceInfo.paddingTop?.let {
                    // Top padding is a percentage of screen height; for example, 3 on a 1600px
                    // screen gives 48px. It is applied only when the title is not turned on.
                    if (!turnOn) itemTopPadding = it.times(screenHeight).div(100)
                }
                spaceInfo.paddingLeft?.let {
                    itemLeftPadding = CmsPaddingUtils.calculatePadding(it, screenWidth, 100)
                }
                spaceInfo.paddingRight?.let {
                    itemRightPadding = CmsPaddingUtils.calculatePadding(it, screenWidth, 100)
                }

            }
            if (hide) {
                itemView.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                itemView.setPadding(
                    itemLeftPadding,
                    itemTopPadding,
                    itemRightPadding,
                    itemBottomPadding
                )
            }
        }

        val recyclerView =
            itemView.findViewById<RecyclerView>(IdResources.cms_catering_reservation_orders_list)
        recyclerView.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        val itemDecorationCount = recyclerView.itemDecorationCount
        val items = itemListItem.items
        // The decoration is added once per RecyclerView so that rebinding this holder does not
        // stack spacing. Its item count is fixed at the first bind.
        if (itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                SpacingItemDecoration(itemView.context, items?.size ?: 0)
            )
        }
        // A new adapter per bind replaces the previous orders and click handler.
        val orderAdapter = OrderAdapter()
        orderAdapter.orders = items ?: emptyList()
        orderAdapter.onItemClick = { order ->
            listener.let { listener ->
                listener.cmsAdapter.apply {
                    AnalyticsTracker.instance.apply {
                        trackSideBarItemClick(
                            context.getString(StringRes2.fa_cms_catering_reservation_orders),
                            null, null,
                            analyticsCategory,
                            pageId,
                            null
                        )
                    }
                }
                // An order without a url is still logged, but nothing is opened. The final false
                // is passed through to AppNavigator.openWebUrl.
                order.url?.let { AppNavigator.openWebUrl(listener.cmsAdapter.context, it, false) }
            }
        }
        orderAdapter.pageType = cmsType
        recyclerView.adapter = orderAdapter
    }
}

/*
 * Binds a horizontally scrolling row of product cards for a buy-again block. It first applies the
 * block's background colour and padding from its space info, then fills a new ProductCardAdapter
 * with the block's items. Tapping a card logs an analytics event and opens the product's sale page
 * through the adapter reached from listener. Both cmsType and listener are lateinit and must be
 * assigned before use: cmsType is read on every bind, while listener is read only when a card is
 * tapped.
 */
package app.cms.viewholder

import analytics.AnalyticsTracker
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsAdapter
import app.cms.PageType
import app.cms.data.ItemListItem
import app.cms.recommend.CmsPaddingUtils
import app.productcard.ItemSpacingDecoration
import app.productcard.ProductCardAdapter
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.DismissDialogClickListener
import com.torlanix.product.RestrictedProductDialogHelper

class BuyAgainViewHolder(view: View) : CmsViewHolder<Any>(view) {
    lateinit var cmsType: PageType
    lateinit var listener: CmsAdapter.ProductClickHandler

    override fun bind(item: Any) {
        val itemListItem = item as ItemListItem
        val spaceInfo = itemListItem.cmsSpaceInfo
        val buyAgainTitle = itemListItem.cmsTitle
        val turnOn = buyAgainTitle.isTurnOn()
        var itemTopPadding: Int
        var itemBottomPadding: Int
        var itemRightPadding: Number?
        var itemLeftPadding: Number?
        if (spaceInfo != null) {
            // Color.parseColor throws IllegalArgumentException if backgroundColor is not a
            // parseable colour string.
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
            // The defaults are 5dp top and bottom with no side padding. They stand unless
            // spacingSetting is "custom", compared ignoring case.
            itemTopPadding = ViewDimens.dpToPx(itemView, 5F)
            itemBottomPadding = ViewDimens.dpToPx(itemView, 5F)
            itemLeftPadding = ViewDimens.dpToPx(itemView, 0F)
            itemRightPadding = ViewDimens.dpToPx(itemView, 0F)
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels

            if (spaceInfo.spacingSetting.equals("custom", true)) {
                spaceInfo.paddingBottom?.let {
                    itemBottomPadding = CmsPaddingUtils.calculatePadding(it, screenHeight, 100)
                }
                spaceInfo.paddingTop?.let {
                    // Top padding is a percentage of screen height; for example, 2 on a 2000px
                    // screen gives 40px. When the title is turned on, the 5dp default is kept.
                    if (!turnOn) itemTopPadding = it.times(screenHeight).div(100)
                }
                spaceInfo.paddingLeft?.let {
                    itemLeftPadding = CmsPaddingUtils.calculatePadding(it, screenWidth, 100)
                }
                spaceInfo.paddingRight?.let {
                    itemRightPadding = CmsPaddingUtils.calculatePadding(it, screenWidth, 100)
                }

            }
            // The side paddings are typed Number?, so they are converted to Int and fall back to
            // 0.
            itemView.setPadding(
                itemLeftPadding?.toInt() ?: 0,
                itemTopPadding,
                itemRightPadding?.toInt() ?: 0,
                itemBottomPadding
            )
        }

        val recyclerView = itemView.findViewById<RecyclerView>(IdResources.cms_buy_again_list)
        recyclerView.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        val itemDecorationCount = recyclerView.itemDecorationCount
        val items = itemListItem.items
        // The decoration is added only once per RecyclerView, because this holder is rebound;
        // without the check, spacing would stack on each bind. The item count it is built with
        // stays the one from the first bind.
        if (itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                ItemSpacingDecoration(itemView.context,
                    items?.size ?: 0
                )
            )
        }
        // A fresh adapter on every bind drops the previous item's cards and click handler.
        val productCardAdapter = ProductCardAdapter()
        productCardAdapter.items = items ?: emptyList()
        // Inside apply, context, analyticsCategory, pageId, pageLabel and openSalePage are
        // resolved on listener.adapter.
        productCardAdapter.onItemClick = { item ->
            listener.adapter.apply {
                AnalyticsTracker.instance.trackCustomEvent(
                    context.getString(StringRes2.fa_cms_buy_again_product),
                    if (SalePageKindDef.Hidden.name == item.description) {
                        item.code ?: ""
                    } else {
                        item.sortOrder?.toString() ?: ""
                    },
                    item.unit,
                    analyticsCategory,
                    pageId,
                    pageLabel,
                    null,
                    null,
                    null
                )
                // Restricted products ask for confirmation before opening
                val isRestrictedProduct: Boolean? = null
                if (isRestrictedProduct == true && RestrictedProductDialogHelper.restrictedLiveData.value == false) {
                    RestrictedProductDialogHelper.showRestrictedDialog(
                        context,
                        { _, _ -> openSalePage(item) },
                        DismissDialogClickListener()
                    )
                } else {
                    openSalePage(item)
                }
            }

        }
        productCardAdapter.cmsType = cmsType
        recyclerView.adapter = productCardAdapter
    }
}

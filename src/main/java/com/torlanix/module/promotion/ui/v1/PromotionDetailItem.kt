/*
 * A sealed set of rows for a promotion detail grid. Each row gives the adapter a `viewType`, which
 * decides which holder is created, and a `spanSize`, where 2 takes twice the width of 1. Binding
 * casts the holder to the class the row expects, so the adapter must build holders that match each
 * `viewType`. Several types share holders: 4 for the title and free-gift target header, 3 for
 * every product cell, and 6 for both "more" footers. Every bind therefore resets the shared view
 * state it changes.
 */
package com.torlanix.module.promotion.ui.v1

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.tracking.action.AddToCartPromotePageAction
import app.tracking.action.PromotePageAddToCartTrack
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.R
import app.startup3.AppContextHolder
import app.util.DimensionUtils
import promotion.PromotionHeaderViewHolder
import app.location.PromotionLabels
import app.salepage2.PromotionItemView
import app.order2.ListMode
import app.salepage3.ThemeColors

internal sealed class PromotionDetailItem {
    /**
     * If this value does not match the holder class the adapter creates, the cast in
     * `bindViewHolder` throws ClassCastException.
     */
    abstract val viewType: Int
    /**
     * Headers, banners and footers use 2; product cells and the spacer use 1.
     */
    abstract val spanSize: Int
    /**
     * The same PromotionDetail is passed to every row on every bind. Per-row data, such as a sale
     * page, is held by the row itself.
     */
    abstract fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail)

    /**
     * Type 1 is bound as a PromotionHeaderViewHolder.
     */
    class GiftBannerItem : PromotionDetailItem() {
        override val viewType: Int = 1
        override val spanSize: Int = 2
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            (viewHolder as PromotionHeaderViewHolder).header.renderDetail(data)
        }
    }

    /**
     * Type 2 is bound as a PromotionFreeGiftViewHolder.
     */
    class PromotionBannerItem : PromotionDetailItem() {
        override val viewType: Int = 2
        override val spanSize: Int = 2
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            (viewHolder as PromotionFreeGiftViewHolder).freeGiftHeader.renderDetail(data)
        }
    }

    /**
     * Type 4 holders are shared with FreeGiftTargetHeaderItem. So this bind hides the must-buy tag
     * and resets the background that the other item changes.
     */
    class PromotionTitleItem constructor(private val defaultTitle: String) : PromotionDetailItem() {
        override val viewType: Int = 4
        override val spanSize: Int = 2
        private var title: String? = null
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            val sectionViewHolder = viewHolder as PromotionSectionViewHolder
            sectionViewHolder.sectionHeader.mustBuyTag.visibility = View.GONE
            sectionViewHolder.sectionHeader.setBackgroundColor(ThemeColors.getBodyBgColor())
            // The title follows the promotion type of the bound detail.
            data.PromotionDetail.let {
                // A reach-quantity fixed-price promotion uses the `promotion_products` string. Any
                // other type uses the `defaultTitle` given at construction.
                title = if (PromotionLabels.isReachQtyFixedPrice(it.PromotionConditionType, it.PromotionConditionDiscountType)) {
                    AppContextHolder.appContext.getString(R.string.promotion_products)
                } else {
                    defaultTitle
                }
                sectionViewHolder.sectionHeader.setTitle(title)
            }
        }
    }

    /**
     * An empty single-span cell. It binds nothing and only takes up one grid slot.
     */
    internal class SpacerItem : PromotionDetailItem() {
        override val viewType: Int = 5
        override val spanSize: Int = 1
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) = Unit
    }

    /**
     * The common base for product cells. `spanSize` is final, so every product cell takes one
     * span, and all of them bind a ShoppingCartViewHolder through type 3.
     */
    internal abstract class SalePageShortItem constructor(private val salePage: SalePageShort,
                                                          private val showAddCartButton: Boolean) : PromotionDetailItem() {
        override val viewType: Int = 3
        final override val spanSize: Int = 1
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            (viewHolder as ShoppingCartViewHolder).apply {
                cartView.setData(salePage)
                cartView.setAddShoppingCartBtnMode(
                        if (showAddCartButton) PromotePageAddToCartTrack() else AddToCartPromotePageAction()
                )
            }
        }
    }

    /**
     * Uses type 4 like PromotionTitleItem, but shows the must-buy tag and takes its title and
     * background from resources.
     */
    class FreeGiftTargetHeaderItem : PromotionDetailItem() {
        override val viewType: Int = 4
        override val spanSize: Int = 2
        override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: PromotionDetail) {
            val viewHolder = holder as PromotionSectionViewHolder
            viewHolder.sectionHeader.mustBuyTag.visibility = View.VISIBLE
            val resources = AppContextHolder.appContext.getResources()
            val headerTitle = resources.getString(R.string.promotion_header_freegift_target)
            viewHolder.sectionHeader.apply {
                setTitle(headerTitle)
                // Holders are shared with PromotionTitleItem, which resets this background
                // to the body color on bind.
                setBackgroundColor(resources.getColor(R.color.promote_freegift_target_product_bg))
            }
        }

    }

    /**
     * Same margins as SalePageShortDotItem, but the must-buy line is shown. Holders of type 3 are
     * reused across all four cell kinds, so each bind sets the line state explicitly.
     */
    class SalePageShortDotFirstItem constructor(salePage: SalePageShort, showAddCartButton: Boolean) : SalePageShortDotItem(salePage, showAddCartButton) {
        override val viewType: Int = 3

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            super.bindViewHolder(viewHolder, data)
            // This replaces the layout params that the super call already set, with the same
            // margin values.
            viewHolder.itemView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(sideMarginPx, 0, smallMarginPx, sideMarginPx)
            }
            (viewHolder.itemView as? PromotionItemView)?.showMustBuyItemLine()
        }
    }

    /**
     * Same margins as SalePageShortPlainItem, but the must-buy line is shown.
     */
    class SalePageShortPlainFirstItem constructor(salePage: SalePageShort, showAddCartButton: Boolean) : SalePageShortPlainItem(salePage, showAddCartButton) {
        override val viewType: Int = 3

        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            super.bindViewHolder(viewHolder, data)
            viewHolder.itemView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(smallMarginPx, 0, sideMarginPx, sideMarginPx)
            }
            (viewHolder.itemView as? PromotionItemView)?.showMustBuyItemLine()
        }
    }

    /**
     * Margins are `sideMarginPx` (8 dp) on the left, `smallMarginPx` (5 dp) on the right, none on
     * top and `sideMarginPx` below. SalePageShortPlainItem uses the mirror image.
     */
    internal open class SalePageShortDotItem constructor(salePage: SalePageShort,
                                                         showAddCartButton: Boolean) : SalePageShortItem(salePage, showAddCartButton) {
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            super.bindViewHolder(viewHolder, data)
            viewHolder.itemView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(sideMarginPx, 0, smallMarginPx, sideMarginPx)
            }
            (viewHolder.itemView as? PromotionItemView)?.hideMustBuyItemLine()
        }
    }

    /**
     * Margins are 5 dp on the left and 8 dp on the right, the mirror of SalePageShortDotItem, with
     * the same 8 dp bottom.
     */
    internal open class SalePageShortPlainItem constructor(salePage: SalePageShort,
                                                           showAddCartButton: Boolean) : SalePageShortItem(salePage, showAddCartButton) {
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            super.bindViewHolder(viewHolder, data)
            viewHolder.itemView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(smallMarginPx, 0, sideMarginPx, sideMarginPx)
            }
            (viewHolder.itemView as? PromotionItemView)?.hideMustBuyItemLine()
        }
    }

    /**
     * The creator sets `listParams` and `categoryId`. A click passes the item itself, so the
     * handler can read those fields.
     */
    internal class SalePageMoreItem : PromotionDetailItem() {
        override val viewType: Int = 6
        override val spanSize: Int = 2
        var listParams: ListMode? = null
        var categoryId: Int = 0
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            (viewHolder as PromotionFooterViewHolder).apply {
                titleView.text = AppContextHolder.appContext.getResources().getString(R.string.promotion_more_target)
                titleView.apply {
                    setBackgroundColor(ThemeColors.getBodyBgColor())
                    setTextColor(AppContextHolder.appContext.getResources().getColor(R.color.font_common_morelink))
                    // The listener is reached through the holder's scope. When it is null, a click
                    // does nothing.
                    setOnClickListener {
                        listener?.onMoreTargetItemClick(this@SalePageMoreItem)
                    }
                }
            }
        }
    }

    /**
     * Shares type 6 with SalePageMoreItem but carries `salePages` and sends
     * `onFreeGiftMoreItemClick` instead.
     */
    internal class FreeGiftMoreItem : PromotionDetailItem() {
        override val viewType: Int = 6
        override val spanSize: Int = 2
        var categoryId: Int = 0
        var salePages: ArrayList<SalePageShort>? = null
        override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: PromotionDetail) {
            (viewHolder as PromotionFooterViewHolder).apply {
                titleView.text = AppContextHolder.appContext.getResources().getString(R.string.promotion_more_target)
                titleView.apply {
                    setBackgroundColor(ThemeColors.getBodyBgColor())
                    setTextColor(AppContextHolder.appContext.getResources().getColor(R.color.font_common_morelink))
                    setOnClickListener {
                        listener?.onFreeGiftMoreItemClick(this@FreeGiftMoreItem)
                    }
                }
            }

        }
    }

    // Item margins in pixels.
    private companion object {

        /**
         * Computed once, the first time the companion is used, from the application context. The
         * pixel values are then fixed for the life of the process.
         */
        val smallMarginPx = DimensionUtils.dpToPx(AppContextHolder.appContext, 5f)
        val sideMarginPx = DimensionUtils.dpToPx(AppContextHolder.appContext, 8f)
    }
}

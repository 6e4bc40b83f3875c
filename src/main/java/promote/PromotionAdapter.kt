/*
 * Shows a list of PromotionDetailItem values in a RecyclerView, picking a layout and holder for
 * each row from the integer type the item reports. getItemViewType asks the item for that type,
 * onCreateViewHolder turns it into a PromotionViewHolder subclass, and onBindViewHolder hands the
 * position and item to that holder's bind. items must be assigned before the RecyclerView first
 * asks for a count. The detail, countdown and sale-page holders receive listener when they are
 * created, so holders made before it is set keep the old value.
 */
package promote

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.startup3.AppContextHolder
import common.ArrayRes
import app.startup3.LayoutIds
import app.shoppingcart.holder.ChannelWrapperHolder
import app.shoppingcart.holder.CountDownViewHolder
import app.shoppingcart.holder.EmptyViewHolder
import app.shoppingcart.holder.ImageViewHolder
import app.shoppingcart.holder.MemberLevelViewHolder
import app.shoppingcart.holder.PromotionDetailViewHolder
import app.shoppingcart.holder.PromotionViewHolder
import app.shoppingcart.holder.SalePageClickListener
import app.shoppingcart.holder.SalePageViewHolder
import app.shoppingcart.holder.TitleViewHolder
import app.checkout.limit.PromotionDetailItem
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import salepage.RenvoTorView
import app.salepage3.DimenUtils
import app.salepage3.ElevationHelper
import app.salepage3.ThemeColorManager

class PromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * getItemCount is usually the first read.
     */
    lateinit var items: List<PromotionDetailItem<*>>
    /**
     * Passed to holders as it stands at creation time, so a null here stays null in every holder
     * created while it is unset.
     */
    var listener: PromotionListener? = null
    interface PromotionListener{

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Stays null for any type with no branch below, such as 6 or 9, and the !! on return then
        // throws NullPointerException.
        var viewHolder: PromotionViewHolder<*>? = null
        // Each branch pairs one value from getItemViewType with a layout and holder; for example,
        // type 3 gives the image layout with ImageViewHolder.
        if(viewType == 3){
            val view = inflater.inflate(LayoutRes2.promote_img_layout, parent, false)
            viewHolder = ImageViewHolder(view)
        }
        else if(viewType == 8){
            val view = inflater.inflate(LayoutRes2.promote_member_level_layout, parent, false)
            viewHolder = MemberLevelViewHolder(view)
        }
        else if(viewType == 1){
            val view = inflater.inflate(LayoutRes2.promotedetail_layout, parent, false)
            viewHolder = PromotionDetailViewHolder(view, listener)
        }
        else if(viewType== 2){
            // Type 2 builds the sale-page card in code: a RenvoTorView is the row root and keeps
            // references to the child views, which the holder reaches through its salePageView
            // field.
            val salePageView = RenvoTorView(parent.context)
            // With attachToRoot true the layout is added to salePageView, so the child views are
            // looked up inside the card itself.
            val itemsView = LayoutInflater.from(salePageView.context).inflate(LayoutRes2.promote_salepage_layout, salePageView, true)
            ElevationHelper.applyLowElevation(salePageView)
            salePageView.setBackgroundColor(Color.WHITE)
            salePageView.productImage = itemsView.findViewById(ViewIds.promote_salepage_img)
            salePageView.titleText = itemsView.findViewById(ViewIds.promote_salepage_title)
            // The OR adds the strike-through flag while keeping the other paint flags already on
            // the TextView.
            salePageView.suggestPriceText = itemsView.findViewById<TextView>(ViewIds.promote_salepage_suggest_price).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG // 添加刪除線
            }
            salePageView.priceText = itemsView.findViewById(ViewIds.promote_salepage_price)
            salePageView.addToCartButton = itemsView.findViewById(ViewIds.promote_salepage_add_wording)
            salePageView.rankImage = itemsView.findViewById(ViewIds.promote_rank)
            salePageView.wishIcon = itemsView.findViewById(ViewIds.promote_select_item)
            salePageView.soldOutMask = itemsView.findViewById(ViewIds.promote_sold_out_mask)
            salePageView.soldOutOverlay = itemsView.findViewById(ViewIds.promote_sold_out_mask_view)
            salePageView.saleTag = itemsView.findViewById(ViewIds.promote_check_confirm)

            // The rank icon array comes from application resources, not the parent's context, and
            // rankCount caches its length.
            salePageView.styleAttrs = AppContextHolder.appContext.resources.obtainTypedArray(ArrayRes.rank_icons)
            salePageView.rankCount =  salePageView.styleAttrs.length()
            // The sale tag background and the wish icon tint share one colour: the theme manager's
            // money colour, given cms_color_regularRed as its argument.
            salePageView.saleTag.setBackgroundColor(ThemeColorManager.getInstance().getMoneyColor(
                    salePageView.resources.getColor(ColorRes2.cms_color_regularRed)))
            val colorStateList = ColorStateList.valueOf(ThemeColorManager.getInstance().getMoneyColor(
                    salePageView.resources.getColor(ColorRes2.cms_color_regularRed)))
            salePageView.wishIcon.imageTintList = colorStateList

            // Copied to a local first, because inside the apply block below the bare name listener
            // would resolve to the holder's own property, not the adapter's.
            val salePageClickListener = listener
            viewHolder = SalePageViewHolder(salePageView).apply {
                this.salePageView = salePageView
                this.listener = salePageClickListener
            }
            // The whole card is the click target, and the listener object is built around this
            // holder.
            salePageView.setOnClickListener(SalePageClickListener(viewHolder))

        }
        else if(viewType == 4){
            val view = inflater.inflate(LayoutRes2.promotedetail_countdown_layout, parent, false)
            viewHolder = CountDownViewHolder(view, listener)
        }
        else if(viewType == 5){
            val view = inflater.inflate(LayoutRes2.promotedetail_title_layout, parent, false)
            viewHolder = TitleViewHolder(view)
        }
        else if(viewType == 7){
            val view = inflater.inflate(LayoutRes2.promotedetail_shop_head_layout, parent, false)
            viewHolder = EmptyViewHolder(view)
        }
        else if(viewType == 10){
            val view = inflater.inflate(LayoutIds.currency_price_disclaimer_layout, parent, false)
            // The disclaimer row gets 10dp of padding on all four sides, converted to pixels with
            // the parent's display metrics.
            view.setPadding(DimenUtils.dpToPx(10f, parent.context.resources.displayMetrics), DimenUtils.dpToPx(10f, parent.context.resources.displayMetrics),
                DimenUtils.dpToPx(10f, parent.context.resources.displayMetrics), DimenUtils.dpToPx(10f, parent.context.resources.displayMetrics))
            viewHolder = ChannelWrapperHolder(view)
        }
        return viewHolder!!
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast checks only that the holder is a PromotionViewHolder, since the generic argument is
     * erased at runtime; every branch above creates such a holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        (viewHolder as PromotionViewHolder<PromotionDetailItem<*>>).bind(pos, items[pos])
    }

    /**
     * Row types come straight from each item, so getType values must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }
}

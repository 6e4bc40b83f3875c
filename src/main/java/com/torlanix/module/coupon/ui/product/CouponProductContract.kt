/*
 * Adapts a mixed list of coupon, category-filter, product-card and empty-state items for a
 * RecyclerView. onCreateViewHolder maps each ListItem's viewType through ViewType: 0 is a coupon,
 * 1 a category, 2 a product, and any other value the empty state. onBindViewHolder dispatches on
 * the holder's class and casts the item's data to the matching model. Each holder receives the
 * listener, the origin string and a shared CountdownObserver when it is created. Product cards are
 * bound to the view-model and lifecycle owners when attached to the window and released when
 * detached, using the sale-page id stored during binding.
 */
package com.torlanix.module.coupon.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.salepage.NavigationClickListener
import app.countdown.CountdownObserver
import app.coupon.product.ListItem
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.startup3.AppContextHolder
import app.colors.ColorResources
import app.startup3.DrawableResources
import barcode.CouponVerifyType
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import salepage.SalePage
import vallelor.CyteRoModel as Coupon
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.utils.ProductContentDescriptions
import coupon.display.ButtonStyle
import coupon.display.CouponItemFactory
import coupon.display.CouponTicketButton
import coupon.display.CouponTicketInfo
import coupon.display.CouponTicketViewInfo
import coupon.product.viewholder.CategoryFilterViewHolder
import coupon.product.viewholder.CategoryItemClickListener
import coupon.product.viewholder.CouponProductEmptyViewHolder
import coupon.product.viewholder.CouponTicketClickListener
import coupon.product.viewholder.CouponTicketViewHolder
import coupon.product.viewholder.CouponViewHolder
import coupon.product.viewholder.ProductCardClickListener
import coupon.product.viewholder.ProductCardViewHolder
import coupon.product.viewholder.TicketActionLambda
import coupon.product.viewholder.TransferDialogLambda

class CouponProductContract(
    val from: String,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<CouponViewHolder<*>>() {
    /**
     * Each entry's viewType picks its holder. The adapter never notifies itself when this list is
     * replaced or changed.
     */
    var items = ArrayList<ListItem<*>>()
    /**
     * Passed to every coupon ticket holder, so all ticket countdowns share this one observer.
     */
    val countdownManager = CountdownObserver()

    /**
     * Read only in onCreateViewHolder and handed to each holder's constructor. It must be set
     * before holders are created, because holders that already exist keep the value they were
     * given.
     */
    var listener: CouponProductListener? = null

    /**
     * The position values are compared with the raw viewType in onCreateViewHolder. Any value
     * other than 0, 1 or 2 produces the empty-state holder.
     */
    enum class ViewType(val position: Int) {
        COUPON_VIEW(0),
        CATEGORY(1),
        PRODUCT(2)
    }

    interface CouponProductListener {
        fun onCouponClick(coupon: Coupon)
        fun onCouponButtonClick(coupon: Coupon)
        fun onFilterClick()
        fun onCategoryClick(category: CategoryTreeItem)
        fun onProductClick(salePage: SalePage)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Dispatches on the holder's runtime class rather than the view type. Each branch casts
     * getItemData() to the model its holder expects, and a mismatched item throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: CouponViewHolder<*>, position: Int) {
        when (holder) {
            is CouponTicketViewHolder -> {
                val coupon = items[position].getItemData() as Coupon
                // A PRE_LOAD coupon hides the ticket with INVISIBLE rather than GONE, so the row
                // keeps its size while the real data is pending.
                if (coupon.scalarFields == Coupon.CyteRoStatus.PRE_LOAD) {
                    holder.ticketView.apply {
                        (this as CouponTicketView).ticketLayout.visibility = View.INVISIBLE
                    }
                } else {
                    val context = holder.itemView.context
                    val couponItemFactory = CouponItemFactory(context)

                    // The transfer button shows only when the coupon is downloadable and has a
                    // normal coupon. Otherwise a Gone-styled button with empty text is used.
                    val rightButton = if (coupon.isDownloadable && coupon.isHasNormalCoupon) {
                        val text = context.getString(CouponStrings.coupon_list_item_transfer)
                        CouponTicketButton(text, ButtonStyle.Hollow)
                    } else CouponTicketButton("", ButtonStyle.Gone)

                    val info = CouponTicketInfo(
                        style = CouponItemFactory.getEnableState(coupon),
                        typeName = couponItemFactory.getTitle(coupon),
                        typeIcon = CouponItemFactory.getIconType(coupon),
                        tag = CouponStatusHelper.getCouponTag(context, coupon),
                        discountTitle = couponItemFactory.getDiscountText(coupon),
                        title = CouponItemFactory.getRemark(coupon),
                        subTitle = couponItemFactory.getRangeText(coupon),
                        dateTime = CouponItemFactory.buildTimeInfo(coupon),
                        imageUrl = coupon.couponId,
                        memberLevelThreshold = couponItemFactory.getMemberHint(coupon),
                        actionHint = context.getString(CouponStrings.coupon_product_detail),
                    )
                    val data = CouponTicketViewInfo(info, rightButton)
                    holder.ticketView.apply {
                        (this as CouponTicketView).setup(data)
                        // Ticket taps go to TicketActionLambda, and button taps open the transfer
                        // flow through TransferDialogLambda, which receives the same view data.
                        this.setOnTicketClick(TicketActionLambda(holder, coupon))
                        this.setOnButtonClick(TransferDialogLambda(coupon, this, data))
                    }
                }

                // Offline coupons that are collected or exchanged get a button for using them in store
                if ("arg_from_shopping_cart_cytero" == holder.from) {
                    holder.couponButton.visibility = View.GONE
                } else {
                    // The in-store button appears only for an offline coupon whose status is
                    // COLLECTED or EXCHANGED; every other status hides it. For example, an offline
                    // COLLECTED coupon with rule POSScan shows the barcode label. With rule App,
                    // it shows the store-staff label, and with any other rule it stays visible
                    // with empty text.
                    if (coupon.isOffline) {
                        when {
                            coupon.scalarFields != Coupon.CyteRoStatus.USED &&
                                (
                                    coupon.scalarFields == Coupon.CyteRoStatus.COLLECTED ||
                                        coupon.scalarFields == Coupon.CyteRoStatus.EXCHANGED
                                    ) -> {
                                holder.couponButton.visibility = View.VISIBLE
                                holder.couponButton.text = when (coupon.scheduleRule) {
                                    CouponVerifyType.POSScan -> holder.itemView.context.getString(CouponStrings.coupon_offline_use_barcode_display)
                                    CouponVerifyType.App -> holder.itemView.context.getString(CouponStrings.coupon_product_store_people_use_coupon)
                                    else -> ""
                                }
                            }

                            else -> {
                                holder.couponButton.visibility = View.GONE
                            }
                        }
                    } else {
                        holder.couponButton.visibility = View.GONE
                    }
                }

                // Styling and the click listener are applied on every bind, including bindings
                // where the button was just hidden.
                ThemeColorManager.getInstance().applySecondaryButtonStyle(holder.couponButton)
                holder.couponButton.setOnClickListener(
                    CouponTicketClickListener(
                        holder,
                        coupon,
                    ),
                )
            }

            is CategoryFilterViewHolder -> {
                // The row data is a CategoryTreeItem. Its name and id decide which views show and
                // in what colour.
                val category = items[position].getItemData() as CategoryTreeItem
                val text = category.name
                val categoryId = category.categoryId

                when {
                    // An empty name hides both the icon and the name. The product count below is
                    // still filled in.
                    text.isEmpty() -> {
                        holder.filterIcon.visibility = View.GONE
                        holder.categoryContent.visibility = View.GONE
                    }

                    else -> {
                        holder.categoryContent.text = text
                        when {
                            // Category id 0 draws the name and icon in black, and any other id
                            // draws them in regular blue. Both cases show the same filter icon
                            // text.
                            categoryId == 0 -> {
                                holder.filterIcon.visibility = View.VISIBLE
                                holder.categoryContent.visibility = View.VISIBLE

                                (holder.categoryContent as TextView).setTextColor(
                                    holder.itemView.resources.getColor(
                                        ColorResources.black,
                                        holder.itemView.context.theme,
                                    ),
                                )

                                holder.filterIcon.setTextColor(
                                    holder.itemView.resources.getColor(
                                        ColorResources.black,
                                        holder.itemView.context.theme,
                                    ),
                                )
                                holder.filterIcon.text =
                                    holder.itemView.context.getString(StringRes2.ico_filter)
                            }

                            else -> {
                                holder.filterIcon.visibility = View.VISIBLE
                                holder.categoryContent.visibility = View.VISIBLE
                                (holder.categoryContent as TextView).setTextColor(
                                    holder.itemView.resources.getColor(
                                        ColorRes2.cms_color_regularBlue,
                                        holder.itemView.context.theme,
                                    ),
                                )

                                holder.filterIcon.setTextColor(
                                    holder.itemView.resources.getColor(
                                        ColorRes2.cms_color_regularBlue,
                                        holder.itemView.context.theme,
                                    ),
                                )
                                holder.filterIcon.text =
                                    holder.itemView.context.getString(StringRes2.ico_filter)
                            }
                        }
                    }
                }

                (holder.categoryCount as TextView).text = String.format(
                    holder.itemView.context.getString(CouponStrings.coupon_product_total_product_count),
                    category.count.toString(),
                )

                // The whole row is clickable, and the click is routed through
                // CategoryItemClickListener with this category.
                holder.itemView.setOnClickListener(
                    CategoryItemClickListener(holder, category),
                )
            }

            is ProductCardViewHolder -> {
                val salePage = items[position].getItemData() as SalePage
                holder.itemView.setOnClickListener(
                    ProductCardClickListener(
                        holder,
                        salePage,
                        position,
                    ),
                )
                // Stores the sale-page id rather than the adapter position. onViewAttachedToWindow
                // later passes it to cardView.bind.
                holder.boundPosition = salePage.salePageId
                // Appends an index to the description string. When
                // ProductContentDescriptions.enabled is set, the index is position minus one;
                // otherwise it is the raw position. For example, position 3 yields "…2" when
                // enabled and "…3" when not.
                holder.itemView.contentDescription =
                    AppContextHolder.context.getString(StringRes2.content_des_sale_page_product) + if (ProductContentDescriptions.enabled) position - 1 else position
            }

            is CouponProductEmptyViewHolder -> {
                val context = holder.itemView.context
                val coupon = items[position].getItemData() as Coupon
                // Only a coupon that is offline and not online shows the go-to-store message, the
                // location icon and a visible button that routes through NavigationClickListener.
                // Every other coupon shows the no-usable-coupon message with the title and button
                // hidden.
                if (coupon.isOffline && !coupon.isOnline) {
                    holder.subtitle.apply {
                        (this as TextView).text =
                            context.getString(CouponStrings.coupon_tag_offline)
                    }
                    holder.title.apply {
                        (this as TextView).text =
                            context.getString(CouponStrings.coupon_product_go_to_store)
                        visibility = View.VISIBLE
                    }
                    holder.emptyIcon.apply {
                        (this as ImageView).setImageResource(DrawableResources.info_location)
                    }
                    holder.button.apply {
                        visibility = View.VISIBLE
                        text = context.getString(CouponStrings.coupon_product_see_store)
                        setOnClickListener(
                            NavigationClickListener(
                                holder,
                                1,
                            ),
                        )
                    }
                } else {
                    holder.subtitle.apply {
                        (this as TextView).text =
                            context.getString(CouponStrings.coupon_product_no_can_use_coupon)
                    }
                    holder.title.apply {
                        visibility = View.GONE
                    }
                    holder.emptyIcon.apply {
                        (this as ImageView).setImageResource(DrawableResources.no_item)
                    }
                    holder.button.visibility = View.GONE
                }

                // Button styling depends on status alone: COLLECTED gets the primary style and
                // every other status the secondary one. The style is applied even when the button
                // was hidden above.
                if (coupon.scalarFields == Coupon.CyteRoStatus.COLLECTED) {
                    ThemeColorManager.getInstance().applyPrimaryButtonStyle(holder.button)
                } else {
                    ThemeColorManager.getInstance().applySecondaryButtonStyle(holder.button)
                }
            }
        }
    }

    /**
     * Every view type except 2 inflates a layout into parent without attaching it. Type 2 builds a
     * ProductCardGridView in code and also receives the view-model and lifecycle owners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder<*> =
        parent.context.let { context ->
            when (viewType) {
                ViewType.COUPON_VIEW.position -> {
                    CouponTicketViewHolder(
                        LayoutInflater.from(context).inflate(
                            CouponLayoutResources.coupon_product_coupon_view,
                            parent,
                            false,
                        ),
                        listener,
                        from,
                        countdownManager,
                    )
                }
                ViewType.CATEGORY.position -> {
                    CategoryFilterViewHolder(
                        LayoutInflater.from(context).inflate(
                            CouponLayoutResources.coupon_product_category,
                            parent,
                            false,
                        ),
                        listener,
                    )
                }
                ViewType.PRODUCT.position -> {
                    ProductCardViewHolder(
                        ProductCardGridView(context),
                        listener,
                        viewModelStoreOwner,
                        lifecycleOwner,
                    )
                }
                else -> CouponProductEmptyViewHolder(
                    LayoutInflater.from(context).inflate(
                        CouponLayoutResources.coupon_product_empty,
                        parent,
                        false,
                    ),
                    listener,
                )
            }
        }

    /**
     * RecyclerView binds a holder before attaching it, so boundPosition already holds the
     * sale-page id here. The card is bound only when both owners are non-null.
     */
    override fun onViewAttachedToWindow(holder: CouponViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        val pholder = holder as? ProductCardViewHolder
        pholder?.apply {
            viewModelStoreOwner?.let { owner ->
                lifecycleOwner?.let { lifecycle ->
                    cardView?.bind(owner, lifecycle, boundPosition)
                }
            }
        }
    }

    /**
     * Pairs with the bind in onViewAttachedToWindow, so a product card stays bound only while it
     * is on screen.
     */
    override fun onViewDetachedFromWindow(holder: CouponViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        val pholder = holder as? ProductCardViewHolder
        pholder?.let {
            it.cardView?.release()
        }
    }
}

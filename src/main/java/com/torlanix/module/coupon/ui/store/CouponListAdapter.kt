/*
 * Feeds a RecyclerView from a plain list of CouponListItem, choosing each row's layout from the
 * item's type. Type 0 is a coupon ticket, 1 is a section row, 2 is a "more" footer whose button
 * switches the shared main view model to tab 1, and any other value falls back to an
 * unknown-ticket layout. Binding is handed to StoreCouponViewHolder.bind together with one shared
 * ImageLoader. The click listener and couponType are read only when a holder is created, so the
 * owner must set them before the first layout pass.
 */
package com.torlanix.module.coupon.ui.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.image.ImageLoader
import app.salepage3.ThemeColorManager
import com.torlanix.data.model.php.PhpCouponItem
import coupon.item.CouponListItem
import coupon.main.CouponMainViewModel

@StabilityInferred(parameters = 0)
class CouponListAdapter(context: Context, val mainViewModel: CouponMainViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable: the owning fragment fills it directly and must call notifyDataSetChanged
     * itself, because the adapter never notifies on its own.
     */
    val items = ArrayList<CouponListItem>()
    private val imageLoader = ImageLoader.getInstance(context)

    /**
     * Holders created while this is still null keep null, since the value is copied into each
     * ticket holder at creation.
     */
    private var itemClickListener: ItemClickListener? = null
    var couponType = StoreCouponListFragment.DEFAULT_COUPON_TYPE

    interface ItemClickListener {
        fun onItemClick(phpCouponItem: PhpCouponItem)
    }

    fun setItemClickListener(click: ItemClickListener) {
        this.itemClickListener = click
    }

    public override fun getItemCount(): Int = items.size

    /**
     * The item's own type drives onCreateViewHolder, so items need type 0, 1 or 2 to get a known
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The cast holds because every branch of onCreateViewHolder returns a StoreCouponViewHolder
     * subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreCouponViewHolder).bind(items[position].item, imageLoader)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view: View =
                    inflater.inflate(
                        CouponLayoutResources.store_coupon_ticket,
                        parent,
                        false,
                    )
                // The ticket holder captures the listener and couponType as they are at this
                // moment; later changes do not reach existing holders.
                StoreCouponViewHolder.CouponTicketViewHolder(view, itemClickListener, couponType)
            }

            1 -> {
                val view: View =
                    inflater.inflate(
                        CouponLayoutResources.coupon_list_section_item,
                        parent,
                        false,
                    )
                StoreCouponViewHolder.EmptyCouponViewHolder(view)
            }

            2 -> {
                val view: View =
                    inflater.inflate(
                        CouponLayoutResources.my_coupon_more_layout,
                        parent,
                        false,
                    )
                val button = view.findViewById<Button>(CouponIds.my_coupon_more_button)
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(button)
                // Tab index 1 is selected on the activity-level view model, so the switch happens
                // outside this list.
                button.setOnClickListener { mainViewModel.selectTab(1) }
                StoreCouponViewHolder.LoadingCouponViewHolder(view)
            }

            else -> {
                // An unexpected type gets a placeholder layout instead of failing.
                val view: View =
                    inflater.inflate(
                        CouponLayoutResources.unknown_ticket,
                        parent,
                        false,
                    )
                StoreCouponViewHolder.ErrorCouponViewHolder(view)
            }
        }
    }
}

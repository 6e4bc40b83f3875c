/*
 * Feeds a RecyclerView of point-exchange entries from a list of typed items. getItemViewType reads
 * each item's viewType. onCreateViewHolder builds a holder for types 4, 5, 9 and 889, and a holder
 * around a blank View for any other type. onBindViewHolder fills types 4, 5 and 889 by casting the
 * item to the class that type implies. The activity fills items and sets listener, and every
 * ticket view shares one CountdownObserver.
 */
package com.torlanix.module.coupon.ui.point

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.coupon.point.ActionClickListener
import app.coupon.point.PointExchangeItemClickHandler
import app.coupon2.CouponListItemViewHolder
import app.coupon2.CouponTicketViewHolder
import app.coupon2.MyCouponMoreViewHolder
import app.coupon2.TicketCallbackLambda
import app.coupon2.TicketItemViewHolder
import app.coupon2.UseCouponLambda
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.item.types.CouponTicketItem
import app.item.types.DefaultStringItem
import app.item.types.StringResItem
import app.itemtype.ItemType as ViewItem
import app.salepage3.ThemeColorManager
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.ui.holder.BaseViewHolder

class PointExchangeAdapter(activity: CouponPointExchangeListActivity) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /** Set by the activity; asks it to confirm exchanging the coupon through the given channel. */
    fun interface ExchangeItemListener {
        fun onExchange(coupon: vallelor.CyteRoModel, channelType: com.torlanix.module.coupon.service.CouponStatusHelper.ExchangeChannelType)
    }

    @JvmField
    var listener: ExchangeItemListener? = null
    /**
     * Callers replace or mutate this list directly, and the adapter never notifies itself, so a
     * change shows only after the caller issues a notify call.
     */
    @JvmField
    var items: MutableList<ViewItem> = ArrayList()
    /**
     * One observer is handed to every CouponTicketView built in onCreateViewHolder, so all ticket
     * countdowns run off the same instance.
     */
    val countdownManager = CountdownObserver()

    val inflater: LayoutInflater = LayoutInflater.from(activity)
    val context: Context = activity

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Switches on the holder's type, which RecyclerView took from getItemViewType for this
        // position. An item whose class does not match its viewType fails the cast with
        // ClassCastException. Type 9 and unknown types get no binding.
        when (holder.itemViewType) {
            4 -> {
                val item = items[position] as StringResItem
                (holder as CouponListItemViewHolder).titleText.setText(item.stringRes)
            }
            5 -> {
                val item = items[position] as DefaultStringItem
                (holder as MyCouponMoreViewHolder).moreButton.setText(item.stringRes)
            }
            889 -> {
                val item = items[position] as CouponTicketItem
                (holder as CouponTicketViewHolder).pointExchangeListener = listener
                // A fresh handler holding this adapter is created on every bind.
                holder.actionCallback = PointExchangeItemClickHandler(this)
                val info = item.couponTicketViewInfo
                holder.ticketView.setup(info)
                holder.ticketView.setOnTicketClick(TicketCallbackLambda(holder, item))
                holder.ticketView.setOnButtonClick(UseCouponLambda(holder, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            4 -> {
                val holder = CouponListItemViewHolder(
                    inflater.inflate(CouponLayoutResources.coupon_list_item_separator, parent, false),
                )
                holder
            }
            5 -> {
                val item = inflater.inflate(
                    CouponLayoutResources.my_coupon_more_layout,
                    parent, false,
                )
                // Styling and the click listener are attached once when the holder is created;
                // binding only changes the button text.
                item.findViewById<Button>(CouponIds.my_coupon_more_button)
                    .also { button ->
                        ThemeColorManager.getInstance().applyPrimaryButtonStyle(button)
                        button.setOnClickListener(ActionClickListener(this, 0))
                    }
                MyCouponMoreViewHolder(item)
            }
            9 -> {
                TicketItemViewHolder(
                    inflater.inflate(
                        CouponLayoutResources.coupon_point_exchange_empty,
                        parent, false,
                    ),
                )
            }

            889 -> CouponTicketViewHolder(
                CouponTicketView(context).apply {
                    setCountdownManager(countdownManager)
                },
            )

            else -> BaseViewHolder(View(context))
        }
    }
}

/*
 * Coupon list adapter that picks a row from each item's viewType: a "more" button row, a coupon
 * ticket, a row hosting the coupon key-in layout, or an empty view for any other type. Only ticket
 * rows receive data at bind time; the other rows are fully set up when they are created. Every
 * ticket view created here shares the one countdown manager.
 */
package app.couponlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon7.CouponListItem
import app.coupon7.CouponListTicket
import app.countdown.CountdownObserver
import app.cytero.keyin.CouponKeyinLayout
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.ui.holder2.CouponBaseViewHolder
import coupon.ui.holder2.CouponMoreViewHolder
import coupon.ui.holder2.CouponPlaceholderViewHolder
import coupon.ui.holder2.CouponTicketClickLambda
import coupon.ui.holder2.CouponTicketTapLambda
import coupon.ui.holder2.CouponTicketViewHolder

class CouponListAdapter(
        val context: Context,
        val countdownManager: CountdownObserver,
        val keyView: CouponKeyinLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Source for both the type lookup and the binding; reassigning it does not notify the adapter.
     */
    @JvmField internal var tickets: List<CouponListItem> = ArrayList()
    /**
     * Read only when a "more" holder is created, so it must be set before then; later changes do
     * not reach existing holders.
     */
    @JvmField var moreClickListener: View.OnClickListener? = null

    override fun getItemViewType(position: Int): Int {
        return tickets[position].viewType
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                // Inflated with no parent, so layout params declared on the layout file's root are
                // not applied.
                val v = LayoutInflater.from(context).inflate(CouponLayoutResources.my_coupon_more_layout, null)
                val viewHolder = CouponMoreViewHolder(v)
                viewHolder.itemView.findViewById<Button>(CouponIds.my_coupon_more_button)
                        .setOnClickListener(moreClickListener)
                viewHolder
            }
            13 -> {
                val ticketView = CouponTicketView(group.context)
                ticketView.setCountdownManager(countdownManager)
                CouponTicketViewHolder(ticketView)
            }
            // keyView is a single view instance, and an Android view can have only one parent, so
            // it can sit in only one placeholder at a time.
            999 -> {
                val viewLayout = LinearLayout(group.context)
                viewLayout.addView(keyView)
                CouponPlaceholderViewHolder(viewLayout)
            }
            else -> CouponBaseViewHolder(View(context))
        }
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val base = holder as CouponBaseViewHolder
        // Rows of other types, and ticket holders whose item is not a CouponListTicket, are left
        // unbound.
        if (base is CouponTicketViewHolder) {
            val item = tickets[position]
            if (item is CouponListTicket) {
                val ticketViewHolder: CouponTicketViewHolder = base
                val ticketInfo = item.ticketInfo
                ticketViewHolder.ticketView.setup(ticketInfo)
                // New click objects are made on each bind and capture this holder and the item at
                // this position.
                ticketViewHolder.ticketView.setOnTicketClick(CouponTicketClickLambda(ticketViewHolder, item)::invoke)
                ticketViewHolder.ticketView.setOnButtonClick(CouponTicketTapLambda(ticketViewHolder, item)::invoke)
            }
        }
    }
}

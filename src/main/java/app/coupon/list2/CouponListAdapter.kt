/*
 * Feeds a RecyclerView from `items` plus one fixed header row at position 0, which shifts every
 * item by one position. `getItemViewType` returns 5 for the header and `item.viewType` for each
 * item. `onCreateViewHolder` builds the holder for each type, and `onBindViewHolder` casts to the
 * matching item and holder classes for types 0, 9 and 19. The click callbacks are read when a
 * holder is bound, except `claimAllCallback`, which is read when a holder is created.
 */
package app.coupon.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.countdown.CountdownObserver
import app.cytero.keyin.CouponKeyinLayout
import app.image.ViewUtils
import app.itemtype.CouponActionCode
import app.itemtype.CouponActionItem
import app.itemtype.ItemType as CouponListItem
import app.itemtype.ItemViewTypeZero
import app.localization.LocaleCurrencyHelper
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import app.promotion.StringRes2
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.ui.holder.BlankViewHolder
import coupon.ui.holder.BaseViewHolder
import coupon.ui.holder.ClaimAllClickAction
import coupon.ui.holder.ClaimAllViewHolder
import coupon.ui.holder.CouponTicketViewHolder
import coupon.ui.holder.CouponTitleViewHolder
import coupon.ui.holder.PlaceholderViewHolder
import coupon.ui.holder.TicketDetailClickAction
import coupon.ui.holder.TicketUseClickAction

class CouponListAdapter(
    val countdownManager: CountdownObserver,
    val keyInView: CouponKeyinLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handles ticket clicks for non-gift coupons; `secondaryAction` handles the same clicks for
     * gift coupons.
     */
    var primaryAction: ResultCallback? = null
    var secondaryAction: ResultCallback? = null
    /**
     * Used only as the use-button handler when the item's action ordinal is 0.
     */
    var fallbackAction: ResultCallback? = null
    /**
     * Passed into ClaimAllViewHolder at creation, so setting it later does not reach holders that
     * already exist.
     */
    var claimAllCallback: (() -> Unit)? = null
    /**
     * Assigning a new list does not notify the adapter; the caller must trigger a refresh.
     */
    var items: List<CouponListItem> = mutableListOf<CouponListItem>()

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty list still yields a count of 1.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as BaseViewHolder
        // position 0 is the header, so list items start at index 0 for position 1
        val index = position - 1

        // Header type 5 and empty type 4 have no case here and receive no binding.
        when (baseViewHolder.itemViewType) {
            // separator
            0 -> {
                items[index] as ItemViewTypeZero
                (baseViewHolder as CouponTitleViewHolder).titleView.text = null
            }

            // claim all coupons
            9 -> {
                val couponItem = items[index] as CouponActionCode
                val claimAllHolder = baseViewHolder as ClaimAllViewHolder
                // The action code is shown as the unclaimed count; for example, 3 is formatted
                // into the string as "3".
                val count = couponItem.actionCode
                val unclaimedText = claimAllHolder.claimAllView.findViewById<View>(CouponIds.unclaimed_coupon_text) as TextView
                unclaimedText.text = claimAllHolder.itemView.context.getString(
                    StringRes2.coupon_unclaimed_coupon_count,
                    count.toString()
                )
                val claimAllButton = claimAllHolder.claimAllView.findViewById<View>(CouponIds.claim_all_coupon_button) as TextView
                // Theme colours and the click listener are reapplied on every bind, so recycled
                // holders pick up the current theme.
                claimAllButton.setTextColor(ThemeColorManager.getInstance().getPrimaryButtonTextColor())
                claimAllButton.background = ThemeColorManager.getInstance().createPrimaryButtonDrawable(claimAllHolder.itemView.context)
                ViewUtils.setClickListener(claimAllButton, ClaimAllClickAction(claimAllHolder))
            }

            // coupon ticket
            19 -> {
                val couponItem = items[index] as CouponActionItem
                val ticketHolder = baseViewHolder as CouponTicketViewHolder
                val coupon = couponItem.coupon
                // With ordinal 0, the use button goes to `fallbackAction`. With any other ordinal,
                // both clicks go to the gift or non-gift action; for example, a gift coupon with
                // ordinal 1 routes both to `secondaryAction`.
                when (couponItem.action.ordinal) {
                    0 -> {
                        ticketHolder.onDetailClick = if (coupon.isGiftType) secondaryAction else primaryAction
                        ticketHolder.onUseClick = fallbackAction
                    }

                    else -> {
                        ticketHolder.onDetailClick = if (coupon.isGiftType) secondaryAction else primaryAction
                        ticketHolder.onUseClick = if (coupon.isGiftType) secondaryAction else primaryAction
                    }
                }
                val ticketView = ticketHolder.ticketView
                ticketView.setup(couponItem.couponTicketViewInfo)
                // Both click actions receive the holder and the item bound at this point.
                ticketView.setOnTicketClick(TicketDetailClickAction(ticketHolder, couponItem))
                ticketView.setOnButtonClick(TicketUseClickAction(ticketHolder, couponItem))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // separator
            0 -> {
                // `attachToRoot` is false because the RecyclerView attaches the view itself.
                val v: View = inflater.inflate(CouponLayoutResources.coupon_list_item_separator, parent, false)
                CouponTitleViewHolder(v)
            }

            // claim all coupons
            9 -> {
                val v: View = inflater.inflate(CouponLayoutResources.coupon_list_item_claim_all_coupon, parent, false)
                ClaimAllViewHolder(v, claimAllCallback)
            }

            // header
            5 -> {
                // The same `keyInView` instance is added to the header's container. An Android
                // View can have only one parent, so this relies on only one header holder holding
                // it at a time.
                val v: View = inflater.inflate(CouponLayoutResources.coupon_list_item_header, parent, false).apply {
                    (this.findViewById<View>(app.coupon4.CouponIds.container) as LinearLayout).addView(keyInView)

                    val checkCurrencyDisclaimer = this.findViewById<ConstraintLayout>(
                        app.coupon4.CouponIds
                            .coupon_list_currency_disclaimer
                    )
                    val properties = LanguageSettings(this.context)
                    // The currency disclaimer is shown only when the locale's currency is not the
                    // primary one.
                    if (!LocaleCurrencyHelper.isPrimaryCurrency(properties)) {
                        checkCurrencyDisclaimer.visibility = View.VISIBLE
                    } else {
                        checkCurrencyDisclaimer.visibility = View.GONE
                    }
                }
                PlaceholderViewHolder(v)
            }

            // coupon ticket
            19 -> {
                // Ticket views are built in code rather than inflated, and all of them share the
                // adapter's `countdownManager`.
                val view = CouponTicketView(parent.context).apply {
                    setCountdownManager(countdownManager)
                }
                CouponTicketViewHolder(view)
            }

            // empty list
            4 -> {
                // Type 4 is the empty-list row and is never bound.
                val v: View = inflater.inflate(CouponLayoutResources.coupon_list_item_empty, parent, false)
                BlankViewHolder(v)
            }

            else -> throw IllegalStateException("Unknown coupon list view type $viewType")
        }
    }

    /**
     * An item whose `viewType` is 5 would be given a header holder, so item types must differ from
     * 5.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 5
        }

        // For example, position 3 reads `items[2]`.
        val item = items[position - 1]
        return item.viewType
    }
}

/*
 * Binds rows of a store coupon list. One abstract holder defines the bind contract. The ticket
 * holder fills a coupon card, and three placeholder holders (loading, empty and error) do nothing
 * when bound. For a ticket, bind loads the image, sets the texts and picks the overlay from the
 * used flag and the mode. It then shows or hides the quantity by coupon type, formats the end date
 * through formatDate and attaches a click handler. The mode is fixed at construction and decides
 * both the overlay rule and which date is shown, so the adapter must create holders with the mode
 * that matches its list.
 */
package com.torlanix.module.coupon.ui.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.coupon4.CouponIds
import app.coupon4.CouponStrings
import app.image.ImageLoader
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.startup3.AppContextHolder
import app.startup3.DrawableResources
import app.promotion.StringRes2

import com.torlanix.data.model.php.PhpCouponItem

import coupon.item.ItemClickHandler

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class StoreCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Called for every position. The placeholder subclasses take the item but ignore it.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader)

    class CouponTicketViewHolder(
        view: View,
        val listener: CouponListAdapter.ItemClickListener?,
        // 0: coupons still to be taken, 1: coupons already taken
        private val mode: Int
    ) : StoreCouponViewHolder(view) {

        private val ticketImg =
            view.findViewById<ImageView>(CouponIds.store_coupon_ticket_img)

        private val shopNameText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_shop_name)

        private val titleText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_title)

        private val qtyText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_qty)

        // The mask image and the status text are always shown or hidden together in bind.
        private val disabledMaskImg =
            view.findViewById<ImageView>(CouponIds.store_coupon_ticket_disable_mask)
        private val statusMaskText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_status_mask)
        private val endTimeText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_end_time)
        private val tagText =
            view.findViewById<TextView>(CouponIds.store_coupon_ticket_tag_text)

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader) {
            val uuid = item.content.uuid
            // A null or blank uuid becomes an empty string, so loadImage always receives a
            // non-null path.
            val imagePath = if (uuid.isNullOrBlank()) "" else uuid
            imageLoader.loadImage(ticketImg, imagePath)
            ThemeColorManager.getInstance().applyGeneralTagStyle(tagText)
            titleText.text = item.coupon.name
            shopNameText.text = item.shop.title
            // An already used coupon gets the mask, the used text and a left tick icon in any
            // mode. This branch is checked before the mode checks.
            if (item.coupon.user_usage_status) {
                disabledMaskImg.visibility = View.VISIBLE
                statusMaskText.visibility = View.VISIBLE
                statusMaskText.setText(StringRes2.coupon_list_alreadyuse)
                statusMaskText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableResources.icon_coupon_tick,
                    0,
                    0,
                    0
                )
                // The padding between the tick and the text is 3dp, converted with the current
                // display metrics.
                statusMaskText.compoundDrawablePadding = DimenUtils.dpToPx(
                    3f,
                    AppContextHolder.c.resources.displayMetrics
                )
            } else if (mode == 0) {
                // The coupon counts as gettable only when it is enabled and count_limit is
                // strictly greater than usage_limit. For example, a limit of 10 with 10 used shows
                // the out-of-ticket mask, while 10 with 9 used shows no mask.
                val isGettable =
                    item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit
                if (isGettable) {
                    disabledMaskImg.visibility = View.GONE
                    statusMaskText.visibility = View.GONE
                } else {
                    disabledMaskImg.visibility = View.VISIBLE
                    statusMaskText.visibility = View.VISIBLE
                    statusMaskText.setText(StringRes2.coupon_already_out_of_ticket)
                    // Clears any tick icon that a recycled view may still carry from the used
                    // branch.
                    statusMaskText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            } else {
                // Mode 1 rows that are not used show no mask. Every branch sets both visibilities
                // because holders are reused for other items.
                disabledMaskImg.visibility = View.GONE
                statusMaskText.visibility = View.GONE
            }
            // The type is compared with a string resource, so the match follows whatever value
            // that resource has in the current locale.
            val isUnlimitedCount =
                item.coupon.type == AppContextHolder.c.getString(
                    StringRes2.coupon_type_unlimited
                )
            if (isUnlimitedCount) {
                // INVISIBLE rather than GONE, so the hidden quantity still keeps its space in the
                // layout.
                qtyText.visibility = View.INVISIBLE
            } else {
                qtyText.visibility = View.VISIBLE
            }

            val qtyTextFormat = AppContextHolder.c.resources.getString(StringRes2.coupon_total_count)
            // The quantity text is filled even when hidden, from count_limit through the
            // coupon_total_count format.
            qtyText.text = qtyTextFormat.format(item.coupon.count_limit)

            // Mode 0 shows the item's take deadline (end_date), and mode 1 shows the coupon's
            // use_end_date. Any other mode leaves the text empty.
            val endTimeTextString = when (mode) {
                0 -> {
                    val stringFormat = AppContextHolder.c.resources.getString(CouponStrings.coupon_list_item_take_end_time)
                    stringFormat.format(formatDate(item.end_date))
                }
                1 -> {
                    val stringFormat = AppContextHolder.c.resources.getString(CouponStrings.coupon_list_item_use_end_time)
                    stringFormat.format(formatDate(item.coupon.use_end_date))
                }
                else -> ""
            }
            endTimeText.text = endTimeTextString

            // A new handler is attached on each bind, so a click always refers to the item
            // currently shown.
            itemView.setOnClickListener(
                ItemClickHandler(
                    this,
                    item,
                    0
                )
            )
        }

        companion object {
            /**
             * Parses the input with the full date-time pattern and re-formats it with the
             * date-only pattern; both patterns come from string resources. If parsing throws
             * ParseException, the original string is returned unchanged. New formatter objects are
             * created on each call.
             */
            private fun formatDate(input: String): String {
                return try {
                    val parser = SimpleDateFormat(
                        AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss),
                        Locale.getDefault()
                    )
                    val formatter = SimpleDateFormat(
                        AppContextHolder.c.resources.getString(StringRes2.date_format_yyyy_mm_dd),
                        Locale.getDefault()
                    )
                    formatter.format(parser.parse(input))
                } catch (e: ParseException) {
                    input
                }
            }
        }
    }

    /**
     * Loading, empty and error rows share this same no-op bind and differ only in the view they
     * are given.
     */
    class LoadingCouponViewHolder(itemView: View) : StoreCouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader) {
            // Nothing to bind
        }
    }

    class EmptyCouponViewHolder(itemView: View) : StoreCouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader) {
            // Nothing to bind
        }
    }

    class ErrorCouponViewHolder(itemView: View) : StoreCouponViewHolder(itemView) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader) {
            // Nothing to bind
        }
    }

}

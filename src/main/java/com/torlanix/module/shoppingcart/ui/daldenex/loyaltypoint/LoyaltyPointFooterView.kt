/*
 * Shows the cart's loyalty point footer. setData picks one of three layouts and a matching binder
 * from the display type, or hides the footer and an optional divider when the type is Hide. The
 * binders report user actions to one shared inner listener. It forwards redeem changes to
 * onDataChanged, opens a dialog when an item is selected, and shows a help dialog whose second
 * button opens the member loyalty point page. Call setDividerView before setData so the divider's
 * visibility follows the footer's.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.AlertDialogHelper
import app.routing.RouteMetaFactory
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.promotion.StringRes2
import app.ui.listeners.DismissOnClickListener
import app.ui.listeners.LoyaltyPointDialog
import app.ui.listeners.LoyaltyPointDisplayType
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import loyaltypoint.InputViewHolder
import loyaltypoint.LoyaltyPointActions
import loyaltypoint.LoyaltyPointBinder
import loyaltypoint.RedeemAllViewHolder
import loyaltypoint.RedeemedViewHolder
import java.math.BigDecimal

class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var dividerView: View? = null
        private set

    /**
     * Receives whether redeeming is on and the points and price to redeem. It is read at each
     * event, so it may be assigned after setData.
     */
    var onDataChanged: ((checked: Boolean, redeemPoints: BigDecimal, redeemPrice: BigDecimal) -> Unit)? = null

    private val listener: DefaultFooterListener = DefaultFooterListener(context)

    inner class DefaultFooterListener(private val context: Context) : LoyaltyPointActions {

        override fun onRedeemToggled(checked: Boolean, redeemPoints: BigDecimal, redeemPrice: BigDecimal) {
            onDataChanged?.invoke(checked, redeemPoints, redeemPrice)
        }

        override fun onItemSelected(data: LoyaltyPointFooterDataWrapper) {
            // The callback is captured when the dialog opens, so a later change to onDataChanged
            // does not reach a dialog that is already showing. With no callback set, a no-op
            // lambda is passed so the dialog still gets a non-null function.
            val callback = onDataChanged ?: { _: Boolean, _: BigDecimal, _: BigDecimal -> }

            LoyaltyPointDialog(context, data, callback).show()
        }

        override fun copyText(description: String) {
            AlertDialogHelper.showConfirmDialog(
                context,
                description,
                true,
                context.getString(StringRes2.ok),
                DismissOnClickListener(),
                context.getString(StringResourceIds.shoppingcart_loyalty_point_know_more),
                // "Know more" opens the member's loyalty point page.
                { _, _ -> RouteMetaFactory.memberLoyaltyPointRoute().navigate(context) }
            )
        }
    }

    fun setDividerView(view: View) {
        dividerView = view
    }

    fun setData(data: LoyaltyPointFooterDataWrapper) {
        if (data.displayType != LoyaltyPointDisplayType.Hide) {
            dividerView?.visibility = VISIBLE
            visibility = VISIBLE
            // Clearing first keeps repeated setData calls from stacking layouts on top of each
            // other.
            removeAllViews()
            visibility = VISIBLE
            val viewHolder: LoyaltyPointBinder? = when (data.displayType) {
                LoyaltyPointDisplayType.RedeemedPoints -> {
                    // Because this view is passed as the parent, the layout is attached here and
                    // the call returns this footer, so the binder finds its children through it.
                    val view = inflate(context, LayoutRes2.shoppingcart_loyalty_point_footer, this)
                    RedeemedViewHolder(view, listener)
                }
                LoyaltyPointDisplayType.Unavailable -> {
                    val view = inflate(context, LayoutRes2.shoppingcart_loyalty_point_footer, this)
                    RedeemedViewHolder(view, listener)
                }
                LoyaltyPointDisplayType.RedeemPartialOrAllPoints -> {
                    val view = inflate(context, LayoutRes2.shoppingcart_loyalty_point_footer_input_box, this)
                    InputViewHolder(view, listener)
                }
                LoyaltyPointDisplayType.RedeemAllPoints -> {
                    val view = inflate(context, LayoutRes2.shoppingcart_loyalty_point_footer_check_box, this)
                    RedeemAllViewHolder(view, listener)
                }
                else -> null
            }
            viewHolder?.bind(data)
        } else {
            dividerView?.visibility = GONE
            visibility = GONE
        }
    }
}

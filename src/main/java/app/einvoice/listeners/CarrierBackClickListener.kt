/*
 * Handles a click by picking one of five actions from the type given at construction and casting
 * the untyped target to the class that type expects. Type 0 cancels and closes the carrier update
 * dialog, 1 opens the accumulative consumption web page, 2 opens the coupon point exchange list, 3
 * collapses the other payment rows, and any other value flips the notification consent and redraws
 * the options. Type and target must be paired when the listener is built, since a mismatch only
 * fails on click with a ClassCastException.
 */
package app.einvoice.listeners

import android.os.Bundle
import android.view.View
import app.router.routes.WebRoutes
import app.router3.RoutingIds
import app.salepage.shipping.PaymentItemBuilder
import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.putArgIn
import com.torlanix.views.OptionsCheckGroup
import coupon.exchange.ValleLorEntryLayout
import member.viewholder.MemberCardViewHolder

/**
 * using item type to distinguish different listeners
 */
class CarrierBackClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as UpdateEInvoiceCarrierDialog
                // A null dismiss listener is skipped, and the dialog still closes.
                target.dismissListener?.onCancel()
                target.dismiss()

            }
            1 -> {
                target as MemberCardViewHolder
                // opens the accumulative consumption web page with default arguments
                val args = AccumulativeConsumptionWebFragmentArgs()
                val bundle = Bundle()
                putArgIn(String::class.java, bundle, args.targetUrl, "targetUrl")
                WebRoutes.fragmentRoute(bundle, "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment")
                    .navigate(v.context, null)
            }
            2 -> {
                target as ValleLorEntryLayout
                target.run {
                    NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                        .navigate(context, null)
                }
            }
            3 -> {
                target as PaymentItemBuilder
                // Keeps the clicked row open and collapses the others.
                target.collapseOthers(v)
            }
            else -> {
                target as OptionsCheckGroup
                target.optionsStatus.apply {
                    isAllNotifyAgree = !isAllNotifyAgree
                }

                // The icons are redrawn after the flag flips so that they show its new value.
                target.refreshIcons()
            }
        }
    }
}

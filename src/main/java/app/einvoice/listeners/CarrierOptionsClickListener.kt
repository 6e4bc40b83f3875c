/*
 * Dispatches a click by type, casting the target to the class that type expects. Type 0 validates
 * the carrier code typed into the update dialog, then either shows an error or clears the error
 * state and sends the code to the view model. Type 1 opens the coupon point exchange list, and 2
 * collapses the other payment rows. Any other value sets every consent flag to the opposite of the
 * all-agree flag and redraws the icons.
 */
package app.einvoice.listeners

import android.view.View
import android.widget.TextView
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.router3.RoutingIds
import app.salepage.shipping.PaymentItemBuilder
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.views.OptionsCheckGroup
import coupon.exchange.ValleLorEntryLayout

/**
 * using item type to distinguish different listeners
 */
class CarrierOptionsClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as UpdateEInvoiceCarrierDialog
                target.carrierEditText.clearFocus()

                // Surrounding spaces are trimmed, so " /ABC1234 " is checked as "/ABC1234".
                target.carrierEditText.text.toString().trim().also {
                    // a non-empty carrier code must match the e-invoice carrier format
                    if (!Regex("^/[0-9A-Z.+-]{7}$").matches(it) && it.isNotEmpty()) {
                        target.context?.also { ctx ->
                            ctx.getString(StringRes2.set_e_invoice_carrier_error)?.let {
                                target.showError(it)
                            }
                        }
                    } else {
                        target.hasError = false

                        target.context?.also { ctx ->
                            (ctx.getColor(ColorRes2.cms_color_black)).let {
                                target.carrierEditText.setTextColor(it)
                            }
                        }

                        target.carrierErrorText.visibility = TextView.INVISIBLE
                        // The trimmed code, which may be empty, is sent through the lazily created
                        // view model.
                        target.viewModelLazy.value.updateEInvoiceCarrier(it)
                    }
                }
            }
            1 -> {
                target as ValleLorEntryLayout
                target.run {
                    NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                        .navigate(context, null)
                }
            }
            2 -> {
                target as PaymentItemBuilder
                // Keeps the clicked row open and collapses the others.
                target.collapseOthers(v)
            }
            else -> {
                target as OptionsCheckGroup
                target.optionsStatus.apply {
                    // With isAllAgree false, all five flags become true, even those that were
                    // already true.
                    val status = !isAllAgree
                    isAllAgree = status
                    isTermsPrivacyAgree = status
                    isPushAgree = status
                    isEmailAgree = status
                    isSmsAgree = status

                }
                target.refreshIcons()
            }
        }
    }

}

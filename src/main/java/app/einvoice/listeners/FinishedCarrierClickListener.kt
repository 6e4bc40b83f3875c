/*
 * Dispatches a click by type: 0 confirms and closes the finished carrier update dialog, and any
 * other value opens the coupon list on its list tab, filtered to shipping coupons.
 */
package app.einvoice.listeners

import android.view.View
import app.coupon.CouponPage
import app.salepage.shipping.PaymentItemBuilder
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog

/**
 * using item type distinguish two different listener
 */
class FinishedCarrierClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as FinishedUpdateEInvoiceCarrierDialog
                target.actionCallback?.onConfirm()
                target.dismiss()
            }
            else -> {
                target as PaymentItemBuilder
                // Both the route builder and the navigation use the payment item builder's
                // context, not the clicked view's.
                CouponRouteBuilder(target.context).routeForTab(
                    tab = CouponPage.CouponList,
                    couponType = CouponType.Shipping
                ).navigate(target.context, null)
            }
        }
    }
}

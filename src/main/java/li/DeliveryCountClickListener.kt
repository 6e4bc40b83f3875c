/*
 * Opens a dialog for choosing how many regular-purchase deliveries a cart item gets. On click it
 * builds options from 2 through the item's maximum delivery times and marks the one equal to the
 * current count. It then hands the choice to DeliveryCountSelectedAction, which reports it to the
 * purchase view's times listener.
 */
package li

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.regularpurchase.RegularPurchaseView
import order.period.RegularOrderPeriodOption
import shoppingcart.dropdown.PeriodDialog
import shoppingcart.salepage.SalePageCartItem
import app.shoppingcart2.StringResourceIds

class DeliveryCountClickListener(
    private val purchaseView: RegularPurchaseView,
    private val wrapper: SalePageCartItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(purchaseView) {
            val periodSalePageWrapper = wrapper.periodSalePageWrapper
            // With no current count the default of 0 matches no option, because options start at
            // 2, so nothing is shown as selected.
            val currentOption = periodSalePageWrapper.deliveryCount?.maxDeliverCount ?: 0

            // Options run from 2 up to and including the maximum delivery times
            val deliveryCountList = periodSalePageWrapper.maxDeliveryTimes
                .takeIf { it >= 2 }
                ?.let {
                    val result = mutableListOf<RegularOrderPeriodOption>()
                    // For example, a maximum of 4 gives options 2, 3 and 4, each keyed by its
                    // count as text; a maximum below 2 gives an empty list.
                    for (count in 2..it) {
                        result.add(
                            RegularOrderPeriodOption(
                                count.toString(),
                                context.getString(
                                    StringResourceIds.shoppingcart_regular_order_delivery_count_option,
                                    count.toString()
                                ),
                                count == currentOption
                            )
                        )
                    }
                    result
                } ?: emptyList()

            // Inside this block, context is the purchase view's context, used for the dialog and
            // both strings.
            val dialog = PeriodDialog(
                context,
                context.getString(StringResourceIds.shoppingcart_regular_order_select_delivery_count),
                deliveryCountList,
                DeliveryCountSelectedAction(DeliveryPeriodHelper(), wrapper, purchaseView)
            )

            dialog.show()
        }
    }
}

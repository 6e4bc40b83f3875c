/*
 * Opens a dialog for choosing the delivery period of a regular purchase. Each period in the item's
 * list becomes an option keyed by its period value as text, and the one equal to the saved
 * selection is marked. The choice goes to DeliveryPeriodSelectedAction, which shares the same
 * helper instance.
 */
package li

import android.view.View
import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.daldenex.regularpurchase.RegularPurchaseView
import order.period.RegularOrderPeriodOption
import shoppingcart.dropdown.PeriodDialog
import shoppingcart.salepage.SalePageCartItem
import app.shoppingcart2.StringResourceIds

class DeliveryPeriodClickListener(
    private val purchaseView: RegularPurchaseView,
    private val periodText: TextView,
    private val wrapper: SalePageCartItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Here context is the period text view's context, used for the dialog and its title.
        with(periodText) {
            val periodHelper = DeliveryPeriodHelper()
            val periodSalePageWrapper = wrapper.periodSalePageWrapper
            // Null when no listed period matches the saved selection, which leaves every option
            // unselected.
            val currentOption = periodHelper.findSelectedOption(wrapper)

            val deliveryPeriodList = periodSalePageWrapper.deliveryPeriodList.map {
                RegularOrderPeriodOption(
                    it.periodValue.toString(),
                    it.periodName,
                    currentOption?.id == it.periodValue.toString()
                )
            }

            val dialog = PeriodDialog(
                context,
                context.getString(StringResourceIds.shoppingcart_regular_order_select_period),
                deliveryPeriodList,
                DeliveryPeriodSelectedAction(periodHelper, wrapper, purchaseView)
            )

            dialog.show()
        }
    }
}

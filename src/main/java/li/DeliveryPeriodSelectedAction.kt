/*
 * Dialog callback for a chosen delivery period: it turns the option into a SelectedDeliveryPeriod
 * through the helper and passes it to the view's period listener.
 */
package li

import com.torlanix.module.shoppingcart.ui.daldenex.regularpurchase.RegularPurchaseView
import order.period.RegularOrderPeriodOption
import shoppingcart.salepage.SalePageCartItem

internal class DeliveryPeriodSelectedAction(
    private val periodHelper: DeliveryPeriodHelper,
    private val wrapper: SalePageCartItem?,
    private val purchaseView: RegularPurchaseView,
) : (RegularOrderPeriodOption) -> Unit {

    override fun invoke(selectedOption: RegularOrderPeriodOption) {
        // Skipped when the item is null, the period is missing from its list, or no listener is
        // set.
        periodHelper.generateSelectedPeriod(wrapper, selectedOption)?.let {
            purchaseView.onSetPeriodListener?.invoke(it)
        }
    }
}

/*
 * Dialog callback for a chosen delivery count: it turns the option into a SelectedMaxDeliveryCount
 * through the helper and passes it to the view's times listener.
 */
package li

import com.torlanix.module.shoppingcart.ui.daldenex.regularpurchase.RegularPurchaseView
import order.period.RegularOrderPeriodOption
import shoppingcart.salepage.SalePageCartItem

internal class DeliveryCountSelectedAction(
    private val periodHelper: DeliveryPeriodHelper,
    private val wrapper: SalePageCartItem?,
    private val purchaseView: RegularPurchaseView,
) : (RegularOrderPeriodOption) -> Unit {

    override fun invoke(selectedOption: RegularOrderPeriodOption) {
        // Nothing is reported when the cart item is null or no listener is set.
        periodHelper.generateSelectedCount(wrapper, selectedOption)?.let {
            purchaseView.onSetTimesListener?.invoke(it)
        }
    }
}

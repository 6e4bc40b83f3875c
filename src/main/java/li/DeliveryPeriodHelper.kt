/*
 * Converts between a cart item's regular-purchase period data and dialog options. One method finds
 * the option for the period already selected. The other two turn a chosen option back into the
 * model objects the purchase view's listeners take, keyed by the item's sale product SKU id.
 */
package li

import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import order.period.RegularOrderPeriodOption
import shoppingcart.salepage.SalePageCartItem

internal class DeliveryPeriodHelper {

    fun findSelectedOption(wrapper: SalePageCartItem): RegularOrderPeriodOption? {
        val periodSalePageWrapper = wrapper.periodSalePageWrapper
        val currentPeriodOption = periodSalePageWrapper.deliveryPeriodList.firstOrNull {
            periodSalePageWrapper.selectedDeliveryPeriod?.periodValue == it.periodValue
        }
        // When no period matches, this id becomes the text "null", but it goes unused because the
        // let below then returns null.
        val currentPeriodOptionId = currentPeriodOption?.periodValue.toString()
        return currentPeriodOption?.let {
            RegularOrderPeriodOption(currentPeriodOptionId, currentPeriodOption.periodName, true)
        }
    }

    fun generateSelectedCount(
        wrapper: SalePageCartItem?,
        selectedOption: RegularOrderPeriodOption
    ): SelectedMaxDeliveryCount? {
        return wrapper?.let {
            // An id that is not an integer becomes a count of 0; for example, id "3" gives a count
            // of 3.
            SelectedMaxDeliveryCount(selectedOption.id.toIntOrNull() ?: 0, it.salePage.saleProductSKUId)
        }
    }

    fun generateSelectedPeriod(
        wrapper: SalePageCartItem?,
        selectedOption: RegularOrderPeriodOption
    ): SelectedDeliveryPeriod? {
        if (wrapper == null) return null
        // The option is matched back by comparing ids as text, and a value absent from the list
        // yields null, so no selection is reported.
        val selectedPeriod = wrapper.periodSalePageWrapper?.deliveryPeriodList?.firstOrNull {
            selectedOption.id == it.periodValue.toString()
        } ?: return null
        return SelectedDeliveryPeriod(wrapper.salePage.saleProductSKUId, selectedPeriod.periodValue, selectedPeriod.periodTypeDef)
    }
}

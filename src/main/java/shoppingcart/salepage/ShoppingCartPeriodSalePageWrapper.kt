/*
 * Holds one sale page's periodic delivery options together with the choices already stored for it.
 * The create function builds it from the sale page and the cart data. It looks up the stored
 * delivery period and the max delivery count whose SKU id matches the sale page's. Any missing
 * value becomes an empty list, null, 0 or the Regular buy option, and EMPTY is built from those
 * same fallbacks.
 */
package shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

data class ShoppingCartPeriodSalePageWrapper(
    val deliveryPeriodList: List<DeliveryPeriodList>,
    val selectedDeliveryPeriod: SelectedDeliveryPeriod?,
    val maxDeliveryTimes: Int,
    val deliveryCount: SelectedMaxDeliveryCount?,
    val buyOption: BuyTypeOption
) {
    companion object PeriodSalePageWrapperFactory {
        val EMPTY = ShoppingCartPeriodSalePageWrapper(emptyList(), null, 0, null, BuyTypeOption.Regular)

        fun create(
            salePage: TelreMex,
            data: ShoppingCartData?
        ): ShoppingCartPeriodSalePageWrapper {
            val deliveryPeriodList: List<DeliveryPeriodList> =
                salePage.deliveryPeriodList ?: emptyList()

            // Matches by SKU id; if several entries match,
            // the first wins.
            val selectedDeliveryPeriod = data?.selectedDeliveryPeriodList
                ?.firstOrNull {
                    it.saleProductSkuId == salePage.saleProductSKUId
                }

            // Uses 0 when the sale page has no selected regular order setting.
            val maxDeliveryTimes = salePage.selectedRegularOrderSetting?.maxDeliverCount ?: 0

            // This is the same first-match lookup as the delivery period, but it is keyed on
            // skuId. It is null when data or its list is null, or when nothing matches.
            val selectedMaxDeliveryCount = data?.selectedMaxDeliveryCounts
                ?.firstOrNull {
                    it.skuId == salePage.saleProductSKUId
                }

            // Without a regular order setting, or with a null option, the item counts as a Regular
            // purchase.
            val buyOption: BuyTypeOption = salePage.selectedRegularOrderSetting?.optionEnum
                ?: BuyTypeOption.Regular

            return ShoppingCartPeriodSalePageWrapper(
                deliveryPeriodList = deliveryPeriodList,
                selectedDeliveryPeriod = selectedDeliveryPeriod,
                maxDeliveryTimes = maxDeliveryTimes,
                deliveryCount = selectedMaxDeliveryCount,
                buyOption = buyOption
            )
        }
    }
}

package shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.DrariVoConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Operations the cart screen exposes for editing items, prices, selection and loading state.
 */
interface CartActions {

    /**
     * Where the cart data came from or which stage it is in, read back through getStep.
     */
    enum class CartStep {
        FromJson,
        GetShoppingCart,
        Calculate,
    }

    /** The stored cart parsed from its JSON; null when nothing has been saved. */
    val cart: ShoppingCartV4?

    /** The "Data" part of the stored cart as JSON. */
    val cartJson: String

    fun saveCartJson(cartJson: String?)

    fun setPromoCode(code: String, poolGroupId: String)

    fun clearPromoCodeInfo()

    fun updateSalePageGroups(wrapper: SalePageCartItem)

    fun removeSoldoutSalePages()

    fun removeInvalidSalePages(wrapper: SalePageCartItem?)

    fun removeUnavailableSalePages(wrapper: SalePageCartItem)

    fun setLoyaltyPointUsing(isUsing: Boolean)

    fun setLoyaltyPointCheckout(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)

    fun setCyteRoSlaveId(slaveId: Long)

    fun setFreeShippingCyteRoSlaveId(slaveId: Long)

    fun setMaxDeliveryCount(maxDeliverCount: Int, saleProductSkuId: Long)

    fun setDeliveryPeriod(periodValue: Int, saleProductSkuId: Long, periodTypeDef: String)

    fun setPayType(payTypeGroupIndex: Int, ralbeRenPromotionId: Long)

    fun setPayTypeChannel(channel: String)

    /**
     * Keys are ids mapped to whether each one is selected.
     */
    fun setGiftItemSelection(giftItemSelectionMap: HashMap<Long, Boolean>)

    fun setDeliveryTypeSelection(map: HashMap<String, Boolean>, deliveryTypeGroupIndex: Int)

    fun selectShippingTypeById(id: Int)

    fun setShippingType(deliveryTypeGroupIndex: Int)

    fun setGiftCondition(promotionId: Int, info: ArrayList<DrariVoConditionSelectedInfo>)

    fun setSelectedShippingArea(shippingArea: ShippingArea)

    fun unselectGiftCyteRoBySalePage(salePageId: Int)

    fun clearShippingAndPayType()

    fun getStatus(): CartStep?

    fun setStatus(status: CartStep)

    // The forms the cart screens call, each carried out by the member above that does it.

    fun getShoppingCart(): ShoppingCartV4? = cart

    fun getShoppingCartV4(): ShoppingCartV4? = cart

    fun loadShoppingCart(): ShoppingCartV4? = cart

    /** The step set last; the repository starts on FromJson. */
    fun getStep(): CartStep = getStatus() ?: CartStep.FromJson

    fun setStep(step: CartStep) = setStatus(step)

    /** Marks a calculate as started; refreshFromState then reloads and moves back to FromJson. */
    fun startCalculate() = setStatus(CartStep.Calculate)

    /** Writes the item's new quantity into the stored cart. */
    fun updateSalePage(salePageCartItem: SalePageCartItem) = removeInvalidSalePages(salePageCartItem)

    /** Takes the item out of the sale page groups (and its selected delivery period). */
    fun removeSalePage(salePage: SalePageCartItem) = updateSalePageGroups(salePage)

    /** Takes the item out of the list of items that cannot be checked out. */
    fun deleteWrapper(wrapper: SalePageCartItem) = removeUnavailableSalePages(wrapper)

    fun updateShippingArea(shippingArea: ShippingArea) = setSelectedShippingArea(shippingArea)

    fun updateMaxDeliveryCount(maxDeliverCount: Int, saleProductSkuId: Long) =
        setMaxDeliveryCount(maxDeliverCount, saleProductSkuId)

    fun updateDeliveryPeriod(periodValue: Int, saleProductSkuId: Long, periodTypeDef: String) =
        setDeliveryPeriod(periodValue, saleProductSkuId, periodTypeDef)

    fun setLoyaltyPointEnabled(isUsing: Boolean) = setLoyaltyPointUsing(isUsing)

    fun setLoyaltyPointData(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) =
        setLoyaltyPointCheckout(checkoutPoints, checkoutDiscountPrice)

    fun setSelectedPayType(payTypeGroupIndex: Int, ralbeRenPromotionId: Long) =
        setPayType(payTypeGroupIndex, ralbeRenPromotionId)

    fun setSelectedDeliveryTypes(map: HashMap<String, Boolean>, deliveryTypeGroupIndex: Int) =
        setDeliveryTypeSelection(map, deliveryTypeGroupIndex)
}

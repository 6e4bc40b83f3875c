package shoppingcart.salepage

import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Operations the cart screen exposes for editing items, prices, selection and loading state.
 */
interface CartActions {

    fun showMessage(message: String)

    fun addSalePage(salePageWrapper2: SalePageWrapper2)

    fun updateCount(newCount: Int, skuId: Long)

    fun setLoading(isLoading: Boolean)

    fun reload()

    fun getMessage(): String

    fun setPosition(position: Int)

    /**
     * Where the cart data came from or which stage it is in, read back through getStep.
     */
    enum class CartStep {
        FromJson,
        GetShoppingCart,
        Calculate,
    }

    fun setStep(step: CartStep)

    fun getStep(): CartStep

    /**
     * Keys are ids mapped to whether each one is selected.
     */
    fun setSelectionMap(selectionMap: HashMap<Long, Boolean>)

    fun setCount(count: Int, skuId: Long)

    fun setShippingArea(shippingArea: ShippingArea)

    fun updateSalePage(salePageWrapper2: SalePageWrapper2)

    fun setDeliveryOption(option: Int, salePageId: Long, regularOrder: String)

    fun setMaxDeliveryCount(maxDeliveryCount: Int)

    fun setPrices(totalPriceBuilder: BigDecimal, discountPriceBuilder: BigDecimal)

    fun setCoupon(coupon: String, companyName: String)

    fun getShoppingCart(): ShoppingCartV4?

    fun clearSelection()

    fun selectPeriod(periodId: Long)

    fun clearAll()

    fun removeSalePage(salePage: SalePageWrapper2)

    fun selectSku(skuId: Long)

    fun setNote(note: String)

    fun updateSkuMap(skuSelectMap: HashMap<*, *>?, position: Int)

    /**
     * Replaces items starting at the given position with tempList.
     */
    fun setItems(successPositon: Int, tempList: ArrayList<*>?)

    fun removeAt(successPositon: Int)
}

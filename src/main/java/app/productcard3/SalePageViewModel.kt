/*
 * Keeps the sale page's product in LiveData and exposes lazily created event streams that the UI
 * observes. The mappers read cardAttr to decide button state, and the companion helpers post page
 * actions or rewrite the cart quantity.
 */
package app.productcard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.refreshIfObserved
import app.livedata2.ObservableValue
import java.math.BigDecimal

class SalePageViewModel(val repo: ProductCardRepo = ProductCardRepo()) : ViewModel() {


    val productState = MutableLiveData<ProductCardEntity>()


    /**
     * Null until assigned; the mappers then fall back to showing the favourite and cart buttons.
     */
    var cardAttr : ProductCardViewAttr? = null

    val eventChannel by lazy { ObservableValue<SalePageAction>() }

    val favEvents by lazy { ObservableValue<DialogState>() }
    val addToCartEvents by lazy { ObservableValue<ShowSkuEvent>() }
    val skuEvents by lazy { ObservableValue<SendEcommerceEvent>() }
    val cartEvents by lazy { ObservableValue<SendClickShoppingCartEvent>() }
    val specEvents by lazy { ObservableValue<LoadState>() }
    val shareEvents by lazy { ObservableValue<ShowProductToCartWebViewEvent>() }

    companion object {
        fun postEvent(viewModel: SalePageViewModel, action: SalePageAction) {
            viewModel.event.postValue(action)
        }

        fun updateCartQty(viewModel: SalePageViewModel, qty: Int) {
            // Mutates the current entity in place, so nothing happens when no value is set, and
            // observers only hear of it through the refresh below.
            viewModel.productState.value?.productCartQtyWrapper = ProductCartQtyWrapper(qty)
            viewModel.productState.refreshIfObserved()
        }
    }

    /**
     * Read-only alias of eventChannel; postEvent posts through it.
     */
    val event: ObservableValue<SalePageAction> get() = eventChannel

    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String? = null,
        val imageUrl: String?
    )
}

/*
 * Turns any click into an add-to-cart call on the holder's view model, without reading the clicked
 * view.
 */
package app.productcard3

import android.view.View
import androidx.lifecycle.viewModelScope
import app.productcard.ProductCardView
import kotlinx.coroutines.launch

class CartButtonClickHandler(
    viewModelHolder: ProductCardView
) : (View) -> Unit {

    val viewModelHolder: AddToCartView = viewModelHolder

    override fun invoke(button: View) {
        val vm = viewModelHolder.vm
        // viewModelScope cancels the suspend call if the view model is cleared before it finishes.
        vm.viewModelScope.launch {
            vm.onAddToShoppingCart(postAddedFlag = true, skuId = null)
        }
    }
}

/*
 * Apply-button handler that reads the typed promo code and sets the view model's loading flag. It
 * then launches the dispatch coroutine in the view model's scope, and that coroutine clears the
 * flag when it finishes.
 */
package app.search3

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import kotlinx.coroutines.launch

class ApplyCouponClickListener(
    val promoCodeInput: EditText,
    val fragment: CouponSelectorFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val promoCode = promoCodeInput.getText().toString()
        val fragment = fragment
        val viewModel = fragment.viewModel
        viewModel.isLoading.postValue(true)
        viewModel.viewModelScope.launch {
            `$dispatchCouponCoroutine`(true, viewModel, promoCode)
        }
    }
}

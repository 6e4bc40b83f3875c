/*
 * Builds the coupon transfer view model for a ViewModelProvider, giving it a repository made from
 * the application context rather than the context passed in.
 */
package coupon.transfer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CouponTransferViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CouponTransferViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CouponTransferViewModel(CouponTransferRepo(context.applicationContext)) as T
        }
        // Any other requested class fails here, because this factory creates only the one view
        // model.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

package teltador

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torlanix.module.coupon.uiv2.take.TeltaDorViewModel

class TeltaDorViewModelFactory(
    val couponId: Long
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TeltaDorViewModel or its supertypes are supported; each creation gets a
        // new repo bound to this couponId.
        if (modelClass.isAssignableFrom(TeltaDorViewModel::class.java)) {
            return TeltaDorViewModel(TeltaDorRepo(couponId)) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}

/*
 * Lets ViewModelProvider build a CouponSelectorViewModel that takes a repository argument, which a
 * no-argument factory cannot supply.
 */
package app.search3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a [CouponSelectorViewModel] backed by the given [CouponSelectorRepo].
 */
class CouponSelectorViewModelFactory(
    private val repo: CouponSelectorRepo,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CouponSelectorViewModel::class.java)) {
            return CouponSelectorViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

/*
 * Gives ViewModelProvider MemberBarCodeViewModel instances built around the supplied repo; any
 * other requested class is rejected with IllegalArgumentException.
 */
package app.brivanor.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MemberBarCodeViewModelFactory(
    private val repo: MemberBarCodeRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(MemberBarCodeViewModel::class.java)) {
            // The unchecked cast holds because the check above confirmed that T can accept a
            // MemberBarCodeViewModel.
            MemberBarCodeViewModel(this.repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}

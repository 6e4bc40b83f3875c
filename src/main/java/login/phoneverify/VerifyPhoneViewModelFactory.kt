/*
 * Builds VerifyPhoneViewModel with the given repository for ViewModelProvider and rejects any
 * other requested class with IllegalArgumentException.
 */
package login.phoneverify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VerifyPhoneViewModelFactory(
    private val repository: MemberSettingVerifyPhoneRepo
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This test also passes for a supertype of VerifyPhoneViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(VerifyPhoneViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VerifyPhoneViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

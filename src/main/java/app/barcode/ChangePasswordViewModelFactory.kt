/*
 * Gives ViewModelProvider a ChangePasswordViewModel built on the repository passed in. A request
 * for a class this check rejects throws IllegalArgumentException.
 */
package app.barcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangePasswordViewModelFactory(
    private val repository: PasswordSettingRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            ChangePasswordViewModel(repository) as T
        } else {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}

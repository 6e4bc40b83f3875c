/*
 * Supplies LoginViewModel to the lifecycle ViewModel provider, giving it the main and
 * password-setting repositories this factory was built with.
 */
package app.login.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.barcode.PasswordSettingRepository
import app.login.LoginViewModel
import repository.MainRepository

class PasswordSettingViewModelFactory(
    private val mainRepo: MainRepository,
    private val passwordSettingRepo: PasswordSettingRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches requests for a supertype of LoginViewModel; every other class reaches
        // the exception below.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(mainRepo, passwordSettingRepo) as T
        }
        throw IllegalArgumentException("The requested VM not bound")
    }
}

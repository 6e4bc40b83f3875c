/*
 * Builds AccountBindingViewModel for ViewModelProvider, handing it the repository given to this
 * factory; isAssignableFrom lets a request for that class or any supertype succeed, and every
 * other class throws.
 */
package brivanor.accountbinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.accountbinding.AccountBindingViewModel

class AccountBindingViewModelFactory(
    private val repo: AccountBindingRepo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AccountBindingViewModel::class.java)) {
            return AccountBindingViewModel(repo) as T
        }
        throw IllegalArgumentException("The requested VM not bound")
    }
}

/*
 * Lets ViewModelProvider build a SocialSignInViewModel around the given repository, and also
 * answers requests for any supertype of that class.
 */
package socialsignin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.login.socialsignin.SocialSignInViewModel

class SocialSignInRegisterViewModelFactory(private val repo: SocialSignInRegisterRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SocialSignInViewModel::class.java)) {
            return SocialSignInViewModel(repo) as T
        }
        // Any other requested class fails here instead of getting an unsuitable instance.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

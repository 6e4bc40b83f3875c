/*
 * A ViewModel factory that builds a UseCaseViewModel around a code sender, so the provider can
 * construct it with that argument.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SendViewModelFactory<Send : BaseRequest>(private val useCase: CodeSender<Send>) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only UseCaseViewModel or one of its supertypes passes this check; any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(UseCaseViewModel::class.java)) {
            return UseCaseViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

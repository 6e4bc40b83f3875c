/*
 * A ViewModel factory that builds a CheckStateViewModel around the given state repository, so the
 * provider can construct it with that argument.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CheckStateViewModelFactory<R>(private val useCase: StateRepository<R>) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only CheckStateViewModel or one of its supertypes passes this check; any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CheckStateViewModel::class.java)) {
            return CheckStateViewModel(useCase) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}

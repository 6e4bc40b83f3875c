/*
 * Builds ThirdPartyLoginFlowViewModel for the lifecycle ViewModel provider, passing through the
 * login repository and the disposable helper whose disposables that view model releases when
 * cleared.
 */
package app.login.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login6.IndependentThirdPartyLoginRepo
import app.rx.CompositeDisposableHelper

class ThirdPartyLoginViewModelFactory(
    private val repo: IndependentThirdPartyLoginRepo,
    private val compositeDisposableHelper: CompositeDisposableHelper
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ThirdPartyLoginFlowViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ThirdPartyLoginFlowViewModel(repo, compositeDisposableHelper) as T
        }
        // A request for any other class fails here, and the message names that class.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

/*
 * Clears the loading flag on the view model when invoked.
 */
package com.garravio.sdk.wallet

class LoadingResetAction(private val viewModel: PasscodeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingLiveData.value = false
    }
}

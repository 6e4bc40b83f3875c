package app.wallet.ui

/**
 * Null or any state other than Loading yields false.
 */
class LoadingPredicate : (PasscodeViewModel.LoadingState?) -> Boolean {
        override fun invoke(state: PasscodeViewModel.LoadingState?) = state == PasscodeViewModel.LoadingState.Loading
    }

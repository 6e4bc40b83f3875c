/*
 * Tells whether a nullable passcode state is Loading; a null state yields false.
 */
package app.wallet.ui

class LoadingPredicate : (PasscodeViewModel.State?) -> Boolean {
        override fun invoke(state: PasscodeViewModel.State?) = state == PasscodeViewModel.State.Loading
    }

/*
 * Handles a NextAction by passing true to onResult only for NextAction.Success. It then refreshes
 * the fragment's passcode flag with whether the checker holds a stored key. The flag is updated
 * after onResult on every result, including failures.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ForgetPasscodeSettingFragment

// ══════════════════════════════════════════════════════════════
// Auth callbacks
// ══════════════════════════════════════════════════════════════

class ResultStateLambda(
    private val onResult: (Boolean) -> Unit,
    private val stateHolder: ForgetPasscodeSettingFragment,
    private val checker: BiometricAuth
) : Function1<NextAction, Unit> {
    override fun invoke(result: NextAction) {
        val isSuccess = result == NextAction.Success
        this.onResult(isSuccess)
        stateHolder.passcodeViewModel.flagData
            .setValue(checker.hasStoredKey())
    }
}

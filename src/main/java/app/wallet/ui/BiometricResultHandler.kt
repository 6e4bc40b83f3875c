/*
 * Reports success only for NextAction.Success and any other result as failure, then sets the
 * fragment's CreditCardViewModel flagData to whether a stored key remains.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.PasscodeModifyFragment

class BiometricResultHandler(
    val onResult: (Boolean) -> Unit,
    val viewModelHolder: PasscodeModifyFragment,
    val biometricHelper: BiometricAuth,
) : (NextAction) -> Unit {
    override fun invoke(result: NextAction) {
        val isSuccess = result == NextAction.Success
        onResult(isSuccess)
        (viewModelHolder.passcodeViewModel.value as CreditCardViewModel).flagData.value = biometricHelper.hasStoredKey()
    }
}

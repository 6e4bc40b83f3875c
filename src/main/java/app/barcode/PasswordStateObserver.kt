/*
 * Turns each ChangeResult from the view model into fragment UI. Completion shows the message in a
 * dialog that leaves the screen through BackPressedAction. An incorrect old password or a format
 * error resets the other field and binds the error message to the affected one. A system error
 * shows a dialog with an empty callback. Any other result is ignored.
 */
package app.barcode

import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordStateObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (ChangePasswordViewModel.ChangeResult) -> Unit {

    override fun invoke(value: ChangePasswordViewModel.ChangeResult) {
        when (value) {
            is ChangePasswordViewModel.ChangeResult.ChangeCompleted -> {
                // BackPressedAction is only a callback, so leaving the screen depends on
                // showMessageDialog invoking it.
                fragment.showMessageDialog(value.message, BackPressedAction(fragment))
            }

            is ChangePasswordViewModel.ChangeResult.OldPasswdIncorrect -> {
                fragment.mEtNewPasswd.applyNormalStyle()
                BrivaNorChangePasswordFragment.bindInputListener(fragment, fragment.mEtOriginPasswd, value.errorMessage)
            }

            is ChangePasswordViewModel.ChangeResult.PasswdFormatError -> {
                fragment.mEtOriginPasswd.applyNormalStyle()
                BrivaNorChangePasswordFragment.bindInputListener(fragment, fragment.mEtNewPasswd, value.errorMessage)
            }

            is ChangePasswordViewModel.ChangeResult.SystemError -> {
                fragment.showMessageDialog(value.errorMessage) {}
            }

            else -> Unit
        }
    }
}

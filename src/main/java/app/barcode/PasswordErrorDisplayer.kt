/*
 * Maps ChangePasswordViewModel view events to input errors on the change-password fragment. Each
 * handled event resets one field with applyNormalStyle, then passes the other field and a
 * string-resource message to the fragment's static bindInputListener. Any event without a branch
 * here is ignored.
 */
package app.barcode

import app.res.R
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordErrorDisplayer(private val fragment: BrivaNorChangePasswordFragment) :
    (ChangePasswordViewModel.ViewEvent) -> Unit {

    override fun invoke(event: ChangePasswordViewModel.ViewEvent) {
        when (event) {
            is ChangePasswordViewModel.ViewEvent.RetryEvent -> {
                // RetryEvent is posted when the old password is blank, so the error goes on the
                // old-password field.
                fragment.mEtNewPasswd.applyNormalStyle()
                BrivaNorChangePasswordFragment.bindInputListener(
                    fragment,
                    fragment.mEtOriginPasswd,
                    fragment.getString(R.string.brivanor_change_password_old_passwd_input_error)
                )
            }

            is ChangePasswordViewModel.ViewEvent.DismissEvent -> {
                // DismissEvent is posted for a blank new password, so the new-password field gets
                // the missing-input message.
                fragment.mEtOriginPasswd.applyNormalStyle()
                BrivaNorChangePasswordFragment.bindInputListener(
                    fragment,
                    fragment.mEtNewPasswd,
                    fragment.getString(R.string.brivanor_change_password_new_passwd_missing_error)
                )
            }

            is ChangePasswordViewModel.ViewEvent.FinishEvent -> {
                // FinishEvent is posted when the new password fails the length pattern, so the
                // new-password field gets the length message.
                fragment.mEtOriginPasswd.applyNormalStyle()
                BrivaNorChangePasswordFragment.bindInputListener(
                    fragment,
                    fragment.mEtNewPasswd,
                    fragment.getString(R.string.brivanor_change_password_new_passwd_length_error)
                )
            }
            else -> Unit
        }
    }
}

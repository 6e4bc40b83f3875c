/*
 * A function object that takes a list of multi-factor auth fields and hands it to the fragment's
 * presenter to confirm the password reset.
 */
package app.login.password

import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.module.login.password.LoginPasswordFragment

class AuthFieldsCallback(
    private val fragment: LoginPasswordFragment
) : (List<MultiFactorAuthField>) -> Unit {
    override fun invoke(it: List<MultiFactorAuthField>) {
        fragment.mLoginPasswordPresenter.confirmResetPasswordMultiFactorAuth(it)
    }
}

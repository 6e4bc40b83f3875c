package app.login.password

import com.torlanix.module.login.password.LoginPasswordFragment

class AuthFieldsCallback(
    private val fragment: LoginPasswordFragment
) : (List<MultiAuthFieldWrapper>) -> Unit {
    /**
     * Passes the fields the user filled in straight to the presenter for confirmation.
     */
    override fun invoke(it: List<MultiAuthFieldWrapper>) {
        fragment.mLoginPasswordPresenter.confirmResetPasswordMultiFactorAuth(it)
    }
}

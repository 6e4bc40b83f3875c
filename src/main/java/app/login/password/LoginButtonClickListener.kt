/*
 * On a tap, hides the keyboard from the password field and asks the presenter to check
 * multi-factor auth for the password reset.
 */
package app.login.password

import android.view.View
import app.image.ToastHelper
import com.torlanix.module.login.password.LoginPasswordFragment

class LoginButtonClickListener(private val fragment: LoginPasswordFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        ToastHelper.hideKeyboard(
            fragment.requireActivity(),
            fragment.passwordInputLayout
        )

        fragment.mLoginPasswordPresenter.checkResetPasswordMultiFactorAuth()
    }
}

/*
 * Reacts to a reset result: on true, it sends the phone number to showToast and the country code
 * to showErrorMessage on the flag service, then finishes the login flow; null or false does
 * nothing.
 */
package app.login4

import app.manager.FlagManager
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

class ResetSuccessHandler(private val fragment: ForceResetPasswordFragment) :
        Function1<Boolean?, Unit> {
    override fun invoke(success: Boolean?) {
        success?.let {
            if (it) {
                FlagManager.getInstance().service?.showToast(fragment.forceResetPasswordPresenter.cellPhone)
                FlagManager.getInstance().service?.showErrorMessage(fragment.forceResetPasswordPresenter.countryCode)
                fragment.loginViewModel.finish()
            }
        }
    }
}

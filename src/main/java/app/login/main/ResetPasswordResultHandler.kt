/*
 * Maps a reset-password response code to a view action. It either reopens the form in the
 * ResetPassword stage with the captured credentials or shows the server's message. Unlisted codes
 * do nothing.
 */
package app.login.main

import app.account.AccountStage
import com.torlanix.data.model.login.LoginReturnCode

class ResetPasswordResultHandler(
    private val presenter: LoginMainPresenter,
    private val account: String,
    private val password: String,
    private val regionCode: Int,
    private val verificationCode: String
) : Function1<LoginReturnCode, Unit> {

    override fun invoke(ret: LoginReturnCode) {
        // Codes are compared against constants on LoginReturnCode itself, unlike the register
        // handler, which uses LoginRegisterOperation.
        when (ret.ReturnCode) {
            // Recognised, but needs no action here
            LoginReturnCode.API3152 -> Unit
            // API3154 and API3001 differ only in the seventh argument, true here and false below.
            LoginReturnCode.API3154 -> {
                presenter.view.showRegistrationForm(
                    account,
                    password,
                    regionCode,
                    verificationCode,
                    AccountStage.ResetPassword,
                    true,
                    true,
                    true
                )
            }
            LoginReturnCode.API3001 -> {
                presenter.view.showRegistrationForm(
                    account,
                    password,
                    regionCode,
                    verificationCode,
                    AccountStage.ResetPassword,
                    true,
                    false,
                    true
                )
            }
            // API3155 and API3159 are handled the same way, by showing the server's message.
            LoginReturnCode.API3155 -> {
                presenter.view.showError(ret.Message)
            }
            LoginReturnCode.API3159 -> {
                presenter.view.showError(ret.Message)
            }
        }
    }
}

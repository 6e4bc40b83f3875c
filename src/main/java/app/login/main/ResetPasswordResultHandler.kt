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
        // Codes not listed below fall through with no action.
        when (ret.ReturnCode) {
            // Recognised, but needs no action here
            "API3152" -> Unit
            "API3154" -> {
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
            "API3001" -> {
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
            "API3155" -> {
                // API3155 and API3159 both just show the server message; they stay separate
                // branches per code.
                presenter.view.showError(ret.Message)
            }
            "API3159" -> {
                presenter.view.showError(ret.Message)
            }
        }
    }
}

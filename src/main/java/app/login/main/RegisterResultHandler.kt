package app.login.main

import app.account.AccountStage
import com.torlanix.data.model.login.LoginReturnCode

class RegisterResultHandler(
    private val presenter: LoginMainPresenter,
    private val account: String,
    private val password: String,
    private val regionCode: Int,
    private val verificationCode: String
) : Function1<LoginReturnCode, Unit> {

    override fun invoke(ret: LoginReturnCode) {
        // Unlisted codes do nothing; API3032 reports on the phone input, API3033 shows loading
        // with the server message.
        when (ret.ReturnCode) {
            "API3032" -> {
                presenter.phoneNumberInputPresenter.showErrorMessage(ret.Message)
            }
            "API3033" -> {
                presenter.view.showLoading(ret.Message)
            }
            "API3034" -> {
                presenter.view.showRegistrationForm(
                    account,
                    password,
                    regionCode,
                    verificationCode,
                    AccountStage.Register,
                    false,
                    true,
                    false
                )
            }
            "API3031" -> {
                presenter.view.showRegistrationForm(
                    account,
                    password,
                    regionCode,
                    verificationCode,
                    AccountStage.Register,
                    false,
                    false,
                    false
                )
            }
            "API3039" -> {
                presenter.view.showError(ret.Message)
            }
        }
    }
}

/*
 * Maps a registration response code to a view action. When the form is shown again, the captured
 * account, password, region code and verification code are passed back into it. Codes not listed
 * in the when do nothing.
 */
package app.login.main

import app.account.AccountStage
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginRegisterOperation

class RegisterResultHandler(
    private val presenter: LoginMainPresenter,
    private val account: String,
    private val password: String,
    private val regionCode: Int,
    private val verificationCode: String
) : Function1<LoginReturnCode, Unit> {

    override fun invoke(ret: LoginReturnCode) {
        when (ret.ReturnCode) {
            // A phone-format error goes to the phone-number input presenter rather than to the
            // main view.
            LoginRegisterOperation.API3032_PHONE_FORMAT_INCORRECT -> {
                presenter.phoneNumberInputPresenter.showErrorMessage(ret.Message)
            }
            LoginRegisterOperation.API3033_ALREADY_REGISTER -> {
                presenter.view.showLoading(ret.Message)
            }
            // This call differs from the success branch only in its seventh argument, true here
            // instead of false.
            LoginRegisterOperation.API3034_SMS_OUT_OF_LIMIT -> {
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
            LoginRegisterOperation.API3031_SUCCESS -> {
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
            // A system error shows the server's message unchanged.
            LoginRegisterOperation.API3039_SYSTEM_ERROR -> {
                presenter.view.showError(ret.Message)
            }
        }
    }
}

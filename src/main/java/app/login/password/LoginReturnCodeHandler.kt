/*
 * Maps the result of the reset-password request to the next step. API3001 and API3151 start phone
 * verification, and API3154 first marks the flow as multi-factor. API3159 and API3155 close the
 * dialog and show the server message, while API3152 and unlisted codes do nothing.
 */
package app.login.password

import com.torlanix.data.model.login.LoginReturnCode

/**
 * Handles a [LoginReturnCode] result.
 */
class LoginReturnCodeHandler(private val presenter: LoginPasswordPresenterImpl) : (LoginReturnCode) -> Unit {
    override fun invoke(returnCode: LoginReturnCode) {
        when(returnCode.ReturnCode) {
            LoginReturnCode.API3001 -> {
                presenter.verifyResetPasswordPhone()
            }
            LoginReturnCode.API3151 -> {
                presenter.verifyResetPasswordPhone()
            }
            LoginReturnCode.API3152 -> {
            }
            LoginReturnCode.API3154 -> {
                // Set before verifyResetPasswordPhone so the flag is already true while that call
                // runs.
                presenter.isMultiFactorFlow = true
                presenter.verifyResetPasswordPhone()
            }
            LoginReturnCode.API3159 -> {
                presenter.view.run {
                    dismissDialog()
                    showMessage(returnCode.Message)
                }
            }
            LoginReturnCode.API3155 -> {
                presenter.view.run {
                    dismissDialog()
                    showMessage(returnCode.Message)
                }
            }
        }
    }
}

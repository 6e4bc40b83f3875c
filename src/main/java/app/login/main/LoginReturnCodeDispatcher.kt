/*
 * Routes a login return code on the Facebook path. It continues into the Facebook login coroutine,
 * opens the cellphone-verify or registration dialog, or shows the message. Codes outside the four
 * listed are ignored.
 */
package app.login.main

import app.account.AccountStage
import app.config2.RefereeStore
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.launch

internal class LoginReturnCodeDispatcher(
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val callback: RefereeStore
) : (LoginReturnCode) -> Unit {
    override fun invoke(p1: LoginReturnCode) {
        when (p1.ReturnCode) {
            "API3101" -> {
                presenter.view.clearInput()
                // Launched in the presenter scope with the same token and callback, so this
                // handler returns without waiting.
                presenter.scope.launch {
                    presenter.facebookLoginCoroutine(true, token, callback)
                }
            }
            // 還沒驗證手機
            "API3102" -> {
                presenter.view.showDialog(AccountStage.CellPhoneVerify)
            }
            // 還沒成為會員
            "API3103" -> {
                presenter.view.showDialog(AccountStage.Register)
            }
            // 發生錯誤
            "API3109" -> {
                presenter.view.showError(p1.Message)
            }
        }
    }


}

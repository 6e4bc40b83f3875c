package app.login.main

import app.config2.RefereeStore
import app.rx.ErrorHandler
import auth.flow.LoginFlowType
import kotlinx.coroutines.CancellationException

class ThirdPartyLoginCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginMainPresenter,
    private val token: String,
    private val loginInfo: RefereeStore
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun execute() {
        // Every Throwable but cancellation is caught, so a failed call never propagates to the
        // coroutine's caller.
        try {
            val ret = presenter.loginRepo.doThirdPartyLogin(
                token = token,
                refereeInfo = loginInfo
            )
            // A null result, or any code other than API3251 or API3259, ends with no view change
            // and progress left showing.
            if (ret != null) {
                when (ret.ReturnCode) {
                    "API3251" -> {
                        presenter.afterLoginHelper.handleLoginSuccess(
                            loginInfo = loginInfo,
                            loginFlowType = LoginFlowType.ThirdPartyLogin,
                            defaultCountryCode = presenter.defaultCountryCode
                        )
                    }
                    "API3259" -> {
                        presenter.view.hideProgress()
                        presenter.view.showError(ret.Message)
                    }
                }
            }
        } catch (ex: Throwable) {
            // Cancellation (the fragment's onDestroy cancels the scope) shows nothing on the gone
            // screen.
            if (ex is CancellationException) throw ex
            // With logErrors false, failures are not logged.
            if (logErrors) {
                ErrorHandler.handleError(ex)
            }
            presenter.view.hideProgress()
            presenter.view.showError("")
        }
    }
}

/*
 * Runs a two-step third-party login in viewModelScope: first a register-status check with the auth
 * token, then a member login with the token that check returns. Results go out only through the
 * four observable fields, and unexpected failures go to the caller's callback.
 */
package app.login.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.RefereeStore
import app.livedata2.ObservableValue
import app.login6.AfterLoginInfo
import app.login6.IndependentThirdPartyLoginRepo
import app.manager.FlagManager
import app.rx.CompositeDisposableHelper
import auth.flow.LoginFlowType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

class ThirdPartyLoginFlowViewModel(
    private val repo: IndependentThirdPartyLoginRepo,
    private val compositeDisposableHelper: CompositeDisposableHelper
) : ViewModel() {

    val errorMessage = ObservableValue<String>()
    val showRegisterNotice = ObservableValue<Boolean>()
    val loginResult = ObservableValue<AfterLoginInfo>()
    val isNewRegistered = ObservableValue<Boolean>()

    fun doThirdPartyLogin(
        authToken: String,
        refereeStore: RefereeStore?,
        systemErrorCallback: () -> Unit
    ) {
        // The token is stored on the shared FlagManager before any network call, so it is set even
        // if the login later fails.
        FlagManager.getInstance().label = authToken
        // Both lambdas capture this: the status step writes it and the collector reads it, so it
        // can only be true after an API3241 status.
        var newRegistered = false

        this.viewModelScope.launch {
            try {
                // The status step runs first, and the login step runs only after API3241. An
                // exception from either step reruns both once through retry(1), and a second
                // failure reaches the catch.
                flow {
                    emit(repo.getThirdPartyMemberRegisterStatusWithTokenKt(authToken))
                }.flatMapConcat { loginThirdPartyReturnCode ->
                    if (loginThirdPartyReturnCode?.returnCode == "API3241") {
                        newRegistered = loginThirdPartyReturnCode?.data?.isThirdPartyNewRegistered ?: false
                        isNewRegistered.value = newRegistered
                        if (newRegistered) {
                            showRegisterNotice.value = true
                        }
                        flow {
                            emit(repo.loginThirdPartyMemberKt(loginThirdPartyReturnCode?.data?.token ?: "", refereeStore))
                        }
                    } else {
                        errorMessage.value = loginThirdPartyReturnCode?.message ?: ""
                        emptyFlow()
                    }
                }.retry(retries = 1).collect { loginReturnCode ->
                    if (loginReturnCode?.ReturnCode == "API3251") {
                        // For example, if the status data flagged a new registration, the result
                        // reports ThirdPartyRegister; otherwise it reports ThirdPartyLogin.
                        val loginFlowType = if (newRegistered) LoginFlowType.ThirdPartyRegister else LoginFlowType.ThirdPartyLogin
                        loginResult.value = AfterLoginInfo(loginFlowType, refereeStore)
                    } else {
                        errorMessage.value = loginReturnCode?.Message ?: ""
                    }
                }
            } catch (throwable: Throwable) {
                // Cancellation, for example when the scope is cancelled as the view model is
                // cleared, must propagate and must not be reported as a system error.
                if (throwable is CancellationException) throw throwable
                systemErrorCallback()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This releases the helper's Rx disposables; the viewModelScope coroutines are cancelled
        // separately by the framework.
        compositeDisposableHelper.disposables.dispose()
    }

}

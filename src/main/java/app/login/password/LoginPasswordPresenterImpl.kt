/*
 * Drives the login password screen: each method calls the repo and reports the outcome to the
 * LoginView as a dialog, progress, account choices, messages, errors or navigation. Coroutine
 * calls run in scope on the given dispatcher, Main by default, and are tied to job. The one RxJava
 * call is added to the composite disposable helper. Both coroutine methods show the dialog first
 * and pass launchEx callbacks that report errors with an empty message and dismiss the dialog.
 */
package app.login.password

import androidx.annotation.VisibleForTesting
import app.startup3.AppPreferences
import app.coroutines.launchEx
import app.config2.RefereeStore
import app.login5.AfterLoginHelper
import app.manager.FlagManager
import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthReturnCode
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthReturnCode
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LoginPasswordPresenterImpl(
    private val mAfterLoginHelper: AfterLoginHelper,
    private val mLoginPasswordDelegate: LoginView,
    val repo: LoginPasswordRepo,
    private val mCompositeDisposableHelper: CompositeDisposableHelper,
    val loginManager: FlagManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    val view: LoginView get() = mLoginPasswordDelegate
    val afterLoginHelper: AfterLoginHelper get() = mAfterLoginHelper
    val compositeDisposableHelper: CompositeDisposableHelper get() = mCompositeDisposableHelper

    /**
     * This class only reads these flags and passes them to navigateTo, so callers must set them
     * before verifyResetPasswordPhone.
     */
    var isResetPasswordFlow = false
    var isMultiFactorFlow = false

    /**
     * Cancelling job cancels every coroutine launched in scope.
     */
    val job: CompletableJob = Job()
    val scope = CoroutineScope(dispatcher + job)
    /** The app guid stored at start, passed to the after-login helper as the login main page does. */
    val sessionKey: String = AppPreferences().provideValue()

    /**
     * Logs in with the typed password (and the stored referee, if any); the return code is routed
     * to the view by [loginCodeHandlerCoroutine], and a failed request is reported.
     */
    suspend fun verifyPasswordOrInviteCodeReentrant(password: String, refererInfo: RefereeStore?) {
        loginCodeHandlerCoroutine(true, this, password, refererInfo)
    }

    /**
     * Asks for the phone verification status of the ResetPassword flow. API3041 and API3042 both
     * navigate with the returned data, API3049 shows the server message, and any other code only
     * dismisses the dialog.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun verifyResetPasswordPhone() {
        mCompositeDisposableHelper.add(repo.getPhoneDialVerifyStatus("ResetPassword")
            .subscribeWith(SubscriberFactory.createActionSubscriber { code: LoginReturnCode ->
                mLoginPasswordDelegate.dismissDialog()
                // The literal comes first, so a null ReturnCode compares false instead of
                // throwing.
                if ("API3041" == code.ReturnCode) {
                    mLoginPasswordDelegate.navigateTo(code.Data, isResetPasswordFlow, isMultiFactorFlow)
                } else if ("API3042" == code.ReturnCode) {
                    mLoginPasswordDelegate.navigateTo(code.Data, isResetPasswordFlow, isMultiFactorFlow)
                } else if ("API3049" == code.ReturnCode) {
                    mLoginPasswordDelegate.showMessage(code.Message)
                }
            }))
    }

    fun checkResetPasswordMultiFactorAuth() {
        scope.launchEx(
            false,
            onError = { mLoginPasswordDelegate.showError("") },
            onFinally = { mLoginPasswordDelegate.dismissDialog() }
        ) {
            mLoginPasswordDelegate.showDialog()
            val data = repo.checkResetPasswordMultiFactorAuth()
            // A null response gives a null returnCode and falls into else, which shows progress.
            when (data?.returnCode) {
                CheckResetPasswordMultiFactorAuthReturnCode.API3182 -> {
                    // If API3182 comes with no field list, the dialog is dismissed and nothing
                    // else is shown.
                    data?.data?.multiFactorAuthFields?.let { fields ->
                        // Fields of an unknown type are dropped; the rest are offered only if any is in use
                        val authFields = fields
                            .map { MultiAuthFieldWrapper(it.fieldName ?: AuthFieldType.Unknown, it.isUsing ?: false) }
                            .filter { it.fieldName != AuthFieldType.Unknown }
                        // Example: take one field with a null name and isUsing true, and one named
                        // field with isUsing false. The first becomes Unknown and is dropped, the
                        // second is not in use, so showProgress runs.
                        if (authFields.any { it.isUsing }) {
                            mLoginPasswordDelegate.showAccounts(ArrayList(authFields))
                        } else {
                            mLoginPasswordDelegate.showProgress()
                        }
                    }
                }
                // API3181 and any unlisted code both show progress.
                CheckResetPasswordMultiFactorAuthReturnCode.API3181 -> mLoginPasswordDelegate.showProgress()
                else -> mLoginPasswordDelegate.showProgress()
            }
        }
    }

    /**
     * Sends the given fields to the repo. API3191 shows progress; API3192 and any other code show
     * the server message, or an empty string if it has none.
     */
    fun confirmResetPasswordMultiFactorAuth(authFieldData: List<MultiFactorAuthField>) {
        scope.launchEx(
            false,
            onError = { mLoginPasswordDelegate.showError("") },
            onFinally = { mLoginPasswordDelegate.dismissDialog() }
        ) {
            mLoginPasswordDelegate.showDialog()
            val data = repo.confirmResetPasswordMultiFactorAuth(authFieldData)
            when (data?.returnCode) {
                ConfirmResetPasswordMultiFactorAuthReturnCode.API3191 -> mLoginPasswordDelegate.showProgress()
                ConfirmResetPasswordMultiFactorAuthReturnCode.API3192 -> mLoginPasswordDelegate.showError(data?.message ?: "")
                else -> mLoginPasswordDelegate.showError(data?.message ?: "")
            }
        }
    }
}

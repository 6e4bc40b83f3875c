/*
 * Drives the forced password reset for a ForceResetPasswordFragment: it checks the entered
 * password, then launches a ResetPasswordCoroutine on the main dispatcher that calls the
 * repository and reacts on the view. The phone number and country code are copied from the
 * repository for other handlers to read. When callback is set, it receives the post-login step on
 * success.
 */
package app.login4

import android.content.Context
import app.rx.CompositeDisposableHelper
import app.ui.PasswordValidator
import com.torlanix.data.model.login.RegexNumbers
import kotlinx.coroutines.launch
import app.login5.AfterLoginHelper
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ForceResetPasswordPresenter(
    val view: ForceResetPasswordFragment,
    val repo: ForceResetPasswordRepository,
) {

    var callback: AfterLoginHelper? = null
    val requestTracker = CompositeDisposableHelper()
    val cellPhone = repo.cellPhone
    val countryCode = repo.countryCode
    /**
     * This is the parent job of scope, so cancelling it cancels any reset request still running.
     */
    internal val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Sends the new password when its length keeps to the shop's rule; otherwise the password box
     * shows its error style and nothing is sent.
     */
    fun startToResetPassword(password: String?, context: Context, regexNumbers: RegexNumbers) {
        // A null password is checked as an empty string.
        val input = password ?: ""
        if (PasswordValidator.isPasswordValid(input, regexNumbers)) {
            scope.launch {
                ResetPasswordCoroutine(true, context, this@ForceResetPasswordPresenter, input).execute()
            }
        } else {
            view.passwordInputBox.applyErrorStyle()
        }
    }
}

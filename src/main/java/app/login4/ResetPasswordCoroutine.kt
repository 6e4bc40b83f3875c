/*
 * Runs one reset-password request for the presenter and turns the returned code into UI reactions.
 * It reads referee info from a RefereeStore, passes it to the repository, and dispatches on the
 * response's ReturnCode. Success hands off to the presenter's callback, while the other handled
 * codes shake the password box or show a confirmation dialog with the server message.
 */
package app.login4

import android.content.Context
import app.config2.RefereeStore
import app.manager.TrackerManager
import app.rx.ErrorHandler
import app.ui.DialogUtils
import auth.flow.LoginFlowType

class ResetPasswordCoroutine(
    private val showErrors: Boolean,
    private val context: Context,
    private val presenter: ForceResetPasswordPresenter,
    private val message: String,
) {

    suspend fun execute() {
        try {
            val apiClient = RefereeStore(context).ifHasInfo
            presenter.repo.resetPassword(message, apiClient)?.run {
                // Codes other than these four, and a null response, do nothing beyond the final
                // flush.
                when (this.ReturnCode) {
                    "API3161" -> {
                        presenter.callback?.handleAfterLogin(apiClient, LoginFlowType.TorlaNixReset, "")
                    }
                    "API3162" -> {
                        TrackerManager.getInstance().flushTracker()
                        // The message dialog opens only after the shake animation ends.
                        presenter.view.passwordInputBox.shakeAnimation(
                            ResetMessageAnimatorListener(
                                presenter.view,
                                this.Message
                            )
                        )
                    }
                    "API3163" -> {
                        DialogUtils.showLoginConfirm(
                            presenter.view.context, "", this.Message,
                            DialogClickListener(
                                presenter.view,
                                0
                            ), null
                        )
                    }
                    "API3169" -> {
                        DialogUtils.showLoginConfirm(
                            presenter.view.context, "", this.Message,
                            ForceResetDialogClickListener(0), null
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Errors are dropped unless showErrors is set; the presenter passes true.
            if (showErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Flushes the tracker whatever the outcome, including after an error.
            TrackerManager.getInstance().flushTracker()
        }
    }
}

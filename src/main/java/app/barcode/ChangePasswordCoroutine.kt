/*
 * Asks the repository to change the password and passes the returned code to the view model, which
 * posts the outcome; exceptions reach ErrorHandler only when withUserError is set.
 */
package app.barcode

import app.rx.ErrorHandler

suspend fun changePasswordCoroutine(
    withUserError: Boolean,
    viewModel: ChangePasswordViewModel,
    oldPasswd: String,
    newPasswd: String,
    regexSettingId: Int
) {

    try {
        val loginResult =
                viewModel.repo.changeMemberPassword(oldPasswd, newPasswd, regexSettingId)
        viewModel.handleChangeResult(loginResult)
    } catch (e: Throwable) {
        // Failures are only reported when requested by the caller
        if (withUserError) {
            ErrorHandler.handleError(e)
        }
    } finally {
        // Clears loading even when the call throws or returns null.
        viewModel.hideLoading()
    }
}

/*
 * Checks the phone number with the repository using the profile's alias code in upper case and a
 * reCAPTCHA token, then shows the outcome on the view. Progress is hidden in finally, so it
 * disappears after every result and after failures.
 */
package app.login.main

import app.rx.ErrorHandler
import com.torlanix.data.model.login.CountryProfile

internal class PhoneNumberFormatCheckCoroutine(
    private val mainErrorHandler: Boolean,
    private val presenter: LoginMainPresenter,
    private val profile: CountryProfile,
    private val token: String,
    private val success: (() -> Unit)?,
    private val defaultSubTitle: String?
) {
    suspend fun execute() {
        try {
            val response = presenter.loginRepo.checkPhoneNumber(
                phoneNumberWithAreaCode = profile.aliasCode.uppercase(),
                recaptchaToken = token
            )

            when (response.returnCode) {
                "API3701" -> {
                    // The success callback returns Unit when present, so the hint shows only when
                    // success is null. The hint falls back to an empty string if defaultSubTitle
                    // is null.
                    success?.invoke() ?: presenter.view.showHint(defaultSubTitle ?: "")
                }
                "API3702" -> {
                    // A null message on API3702 or on other codes shows nothing.
                    response.message?.let { message ->
                        presenter.view.showSubtitle(message)
                    }
                }
                else -> {
                    response.message?.let { message ->
                        presenter.view.showError(message)
                    }
                }
            }
        } catch (ex: Throwable) {
            // Exceptions are swallowed unless mainErrorHandler is true.
            if (mainErrorHandler) {
                ErrorHandler.handleError(ex)
            }
        } finally {
            presenter.view.hideProgress()
        }
    }
}

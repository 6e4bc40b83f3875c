/*
 * Reacts to the return code of a country-based login. LoginReturnCode.API3001 starts a password
 * reset, and the API302x codes either show the result or submit the cellphone. API3029 and
 * LoginReturnCode.API3155 show the server message. For the reset, the reCAPTCHA token flow is
 * flatMapped into the reset request, progress handling runs in doFinally,
 * ResetPasswordResultHandler receives the outcome, and the subscription is registered with the
 * presenter.
 */
package app.login.main

import androidx.core.content.edit
import app.rx.SubscriberFactory
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode

internal class CountryLoginResultHandler(
    private val presenter: LoginMainPresenter,
    private val profile: CountryProfile,
    private val token: String
) : (LoginReturnCode) -> Unit {

    /**
     * Codes not matched by any branch fall through the when and do nothing.
     */
    override fun invoke(code: LoginReturnCode) {
        when (code.ReturnCode) {
            // 忘記密碼, 開始重設
            LoginReturnCode.API3001 -> {
                // The input values are captured before the view input is cleared, so the reset
                // request and its result handler keep what the user entered.
                val input = presenter.phoneNumberInputPresenter
                val countryCode = input.getCountryCode()
                val countryId = input.getSelectedCountryId()
                val countryName = input.getCountryAliasCode()
                val phoneNumberNumber = input.getPhoneNumber()
                presenter.view.clearInput()
                presenter
                    .loginRepo.recaptchaClient.tokenFlow()
                    .flatMap(
                        MemberResetPasswordRequestFunction(
                            countryCode,
                            countryId,
                            phoneNumberNumber,
                            presenter.loginRepo
                        )::invoke
                    )
                    .doFinally(
                        HideProgressOnErrorAction(presenter)
                    )
                    .subscribeWith(
                        SubscriberFactory.createActionSubscriber(
                            ResetPasswordResultHandler(
                                presenter,
                                countryCode,
                                countryName,
                                countryId,
                                phoneNumberNumber
                            )
                        )
                    ).let {
                        // The presenter takes the disposable, so this chain is disposed along with
                        // the presenter's other work.
                        presenter.addDisposable(it)
                    }
            }

            "API3021" -> {
                // API3021 uses the profile and token given at construction, not the current input
                // fields.
                presenter.view.showResult(
                    profile.id,
                    profile.countryCode,
                    profile.aliasCode,
                    token
                )
            }

            "API3022" -> {
                presenter.submitCellPhone(profile, token, code.Message)
            }

            "API3023" -> {
                presenter.submitCellPhone(profile, token, code.Message)
            }

            "API3025" -> {
                // API3025 writes false under the member-present check key before submitting.
                // API3022 and API3023 submit the same way without touching preferences.
                val sp = presenter.loginRepo.memberHelper.preferences
                sp.edit { putBoolean("com.login.member.should.check.member.present.after.login", false) }

                presenter.submitCellPhone(profile, token, code.Message)
            }

            "API3029" -> {
                presenter.view.showError(code.Message)
            }

            LoginReturnCode.API3155 -> {
                presenter.view.showError(code.Message)
            }
        }
    }
}

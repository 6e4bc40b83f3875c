package app.login.main

import app.config2.RefereeStore
import app.login5.AfterLoginHelper
import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import common.applyDefaultTransformer
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dismiss.CountryPhonePresenterImpl

/**
 * Presenter of the login main page. The result handlers and login coroutines of this package work
 * on it: they read the repository and the phone input, call back into the view, and hand a
 * successful login to afterLoginHelper. Subscriptions are kept in disposables, coroutines in scope.
 *
 * defaultCountryCode is the value the page was built with (the third-party auth deep-link prefix,
 * empty when third-party auth is off); it is passed on with every login to the after-login helper.
 */
class LoginMainPresenter(
    private val disposables: CompositeDisposableHelper,
    val loginRepo: LoginMainRepository,
    val phoneNumberInputPresenter: CountryPhonePresenterImpl,
    val view: RegistrationView,
    val afterLoginHelper: AfterLoginHelper,
    val defaultCountryCode: String,
) {
    /**
     * Main-thread scope; cancelling its job stops every login coroutine of this presenter.
     */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Third-party auth URL of the shop, set by ThirdPartyAuthInfoHandler.
     */
    var pendingAccessToken: String? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * With third-party auth on, asks for the shop's third-party auth info so the view can offer it.
     */
    fun start() {
        if (defaultCountryCode.isNotEmpty()) {
            val disposable = TorlaNixApiClient.getLoginApiService()
                .getShopThirdpartyAuthInfo(ConfigManager.getShopId(), "Android", defaultCountryCode)
                .applyDefaultTransformer()
                .subscribeWith(SubscriberFactory.createActionSubscriber(ThirdPartyAuthInfoHandler(this)))
            addDisposable(disposable)
        }
    }

    /**
     * Logs in with a token from a social or third-party sign-in; userInfo is the stored referee
     * snapshot sent along with the login (a fresh, empty one when none is stored).
     */
    fun loginWithThirdParty(loginType: LoginType, token: String, userInfo: RefereeStore?) {
        val referee = userInfo ?: RefereeStore(afterLoginHelper.context)
        view.setProgressVisible(true)
        scope.launch {
            when (loginType) {
                LoginType.Line -> LineLoginRegisterStatusCoroutine(true, this@LoginMainPresenter, loginType, token, referee).execute()
                LoginType.Facebook -> facebookSocialLoginCoroutine(true, token, referee)
                else -> ThirdPartyLoginCoroutine(true, this@LoginMainPresenter, token, referee).execute()
            }
        }
    }

    /**
     * Checks the number format with the phone's country profile; when it passes, the server's
     * message is shown as the hint.
     */
    fun submitCellPhone(profile: CountryProfile, token: String, message: String?) {
        scope.launch {
            PhoneNumberFormatCheckCoroutine(
                true, this@LoginMainPresenter, profile, token, { register() }, message
            ).execute()
        }
    }

    /**
     * A number that is not a member yet: with a fresh recaptcha token, asks the shop to start its
     * registration; the result handler opens the registration form (API3031/API3034).
     */
    private fun register() {
        val countryCode = phoneNumberInputPresenter.getCountryCode()
        val countryId = phoneNumberInputPresenter.getSelectedCountryId()
        val countryName = phoneNumberInputPresenter.getCountryAliasCode()
        val phoneNumber = phoneNumberInputPresenter.getPhoneNumber()
        loginRepo.recaptchaClient.tokenFlow()
            .flatMap(MemberRegisterRequestFunction(countryCode, countryId, phoneNumber, loginRepo)::invoke)
            .doFinally(HideProgressOnErrorAction(this))
            .subscribeWith(
                SubscriberFactory.createActionSubscriber(
                    RegisterResultHandler(this, countryCode, countryName, countryId, phoneNumber)
                )
            ).let { addDisposable(it) }
    }
}

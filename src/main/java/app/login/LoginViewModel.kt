/*
 * Holds login screen state that outlives configuration changes. Loading and finish signals are
 * exposed as LiveData, and the social sign-in result decides which token the screen may use.
 * socialToken releases the stored token only when the repository reports that provider's login as
 * enabled.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.barcode.PasswordSettingRepository
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.RegexNumbers
import repository.MainRepository

class LoginViewModel(
    val repo: MainRepository,
    val passwordSettingRepo: PasswordSettingRepository
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Boolean>()
    var isPhoneVerified = false
    var shouldVerify = false
    var socialSignIn = SocialSignIn()
    var isSocialLogin = false
    /** Set by the login page when a member card is to be added once the login is done. */
    var needInsertCardAfterLogin = false

    data class SocialSignIn(
        val loginType: LoginType = LoginType.None,
        val token: String = ""
    )

    val socialTokens = MutableLiveData<List<String>>()
    val regexNumbers = MutableLiveData<RegexNumbers>()
    val isSocialLoginEnabled = MutableLiveData<Boolean>()

    /**
     * Example: SocialSignIn(Facebook, "abc") gives "abc" when Facebook login is enabled and an
     * empty string when it is not; LoginType.None and any other type always give an empty string.
     */
    val socialToken: String
        get() = when (socialSignIn.loginType) {
            LoginType.Facebook -> if (repo.isFacebookLoginEnabled()) {
                socialSignIn.token
            } else {
                ""
            }

            LoginType.Line -> if (repo.isLineLoginEnabled()) {
                socialSignIn.token
            } else {
                ""
            }
            else -> ""
        }

    /**
     * Uses setValue, so it must be called on the main thread; observers see true once.
     */
    fun finish() {
        finishEvent.value = true
    }

    fun saveLoginType(type: LoginType) {
        repo.saveLoginType(type)
    }
}

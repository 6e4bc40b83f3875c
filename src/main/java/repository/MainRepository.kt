package repository

import app.login.store.LoginPreferences
import com.torlanix.base.config.LoginType

/**
 * The login type the member last chose, kept in the login preferences; the login view model reads
 * it to tell which social sign-in (Facebook or LINE) its token belongs to.
 */
class MainRepository(val loginPreferences: LoginPreferences) {

    fun saveLoginType(type: LoginType) {
        loginPreferences.prefs.edit()
            .putInt("com.torlanix.login.loginType", type.value)
            .apply()
    }

    /** True while the chosen login is the Facebook one. */
    fun isFacebookLoginEnabled(): Boolean = loginPreferences.loginType == LoginType.Facebook

    /** True while the chosen login is the LINE one. */
    fun isLineLoginEnabled(): Boolean = loginPreferences.loginType == LoginType.Line
}

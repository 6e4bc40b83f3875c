package coupon3

import android.content.Context

/**
 * Login state of the member as seen by the other modules: whether a member is logged in, how,
 * and the hooks run around login and logout.
 */
interface CouponSettings {

    /**
     * True while a member is logged in.
     */
    fun isLoggedIn(): Boolean

    /**
     * Called after a member has logged in.
     */
    fun onUserLoggedIn()

    /**
     * Called when the login session is reset.
     */
    fun onSessionReset()

    /**
     * Stores the app version that the member last logged in with.
     */
    fun saveLastLoginVersion()

    /**
     * Removes every stored member and login datum (logout).
     */
    fun clearLoginData()

    /**
     * Opens the main screen, with login on top where the app requires it.
     */
    fun navigateToMain(context: Context)

    /**
     * True when the member logged in through a third party.
     */
    val isThirdPartyLogin: Boolean

    /**
     * The app version of the last login, "0" when none is stored.
     */
    fun getLastLoginVersion(): String
}

/*
 * Builds the two authentication cookies, AUTH and uAUTH, for the app's current domain from the
 * CookieStore, and returns an empty list when no app context is available.
 */
package app.actions

import talvirel.CookieStore
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.model.cookie.DCCookie

class AuthCookiesProvider(private val app: QuasaTraApp) : () -> List<DCCookie> {
    override fun invoke(): List<DCCookie> {
        val cookieStore = AppContextHolder.getAppContext()?.let { CookieStore.getInstance(it) }
        return if (cookieStore != null) {
            // orEmpty turns a missing stored value into an empty cookie value, so both cookies are
            // always present whenever the store exists.
            listOf(
                DCCookie(
                    name = "AUTH",
                    value = cookieStore.getAuthCookie().orEmpty(),
                    domain = app.appGlobal.getCurrentDomain()
                ),
                DCCookie(
                    name = "uAUTH",
                    value = cookieStore.getUauthCookie().orEmpty(),
                    domain = app.appGlobal.getCurrentDomain()
                )
            )
        } else {
            emptyList()
        }
    }
}

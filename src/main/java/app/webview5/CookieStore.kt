/*
 * Writes the app's auth and display cookies into the web cookie store for each configured server
 * domain. applyCookies reads the saved uAUTH and AUTH values from the shared auth store and skips
 * each one that is null. It then always sets appVer and isDisplayHeader. Every cookie goes through
 * setCookie, which writes it once per entry in cookieDomains.
 */
package app.webview5

import talvirel.CookieStore as AuthCookieStore
import android.content.Context
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.CookieUtils

class CookieStore(context: Context) {
    private val config = ConfigManager
    private val prefs: AuthCookieStore = AuthCookieStore.getInstance(context)

    /**
     * Built on first use, so the four config values read at that moment stay fixed for this
     * instance.
     */
    private val cookieDomains by lazy {
        listOf(
            config.getAppServer2(),
            config.getWebServer2(),
            config.api2ServerHostName,
            config.getCustomDomain()
        )
    }

    companion object {
        @JvmStatic
        fun setCookie(store: CookieStore, key: String, value: String) {
            val sameSite = CookieUtils.SameSiteMode.Empty
            for (domain in store.cookieDomains) {
                CookieUtils.setCookieToDomain(domain, key, value, domain, sameSite)
            }
        }
    }

    /** Removes every cookie of the app's web views. */
    fun clear() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
    }

    fun applyCookies() {
        prefs.getUauthCookie()?.let { setCookie(this, "uAUTH", it) }
        prefs.getAuthCookie()?.let { setCookie(this, "AUTH", it) }
        setCookie(this, "appVer", config.appVersion)
        setCookie(this, "isDisplayHeader", "false")
    }
}

/*
 * Reports whether the WebView cookies for a URL include an auth cookie equal to the stored token.
 * Keys and values are compared ignoring case and spaces.
 */
package app.web.cookie

import android.webkit.CookieManager

class CookieAuthChecker {
    private val cookieManager: CookieManager? = CookieManager.getInstance()
    var authToken: String? = null

    fun hasAuthCookie(url: String): Boolean {
        // With no token set, no cookie can match.
        if (authToken == null) {
            return false
        }
        return cookieManager?.getCookie(url)?.split(";")?.firstOrNull {
            // matches needs the whole piece, so key stops at the first = and value takes the rest:
            // " auth=a=b" gives auth and a=b.
            val pairResult = Regex("(?<key>.*?)=(?<value>.*?)").toPattern().matcher(it)
            if (!pairResult.matches()) {
                return@firstOrNull false
            }

            val cookieKey = pairResult.group("key")?.replace(" ", "")
            val cookieValue = pairResult.group("value")?.replace(" ", "")
            cookieKey.equals("auth", ignoreCase = true) && cookieValue.equals(authToken, ignoreCase = true)
        } != null
    }
}

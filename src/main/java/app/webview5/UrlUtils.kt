/*
 * Stateless URL helpers that check links against the app server, web server and official shop
 * addresses from ConfigManager, and that append query parameters. Each check reads ConfigManager
 * at call time, so a configuration change applies from the next call onward.
 */
package app.webview5

import android.net.Uri
import androidx.core.net.toUri
import app.work.ConfigFlags
import com.torlanix.base.config.ConfigManager
import java.net.URL

object UrlUtils {
    // Adds the parameter to the part after the "?404;" marker when that part is present
    @JvmStatic
    fun withQueryParam(url: String, key: String, value: String): String {
        // For "a?404;b" the parameter is added to "b"; an empty or missing tail makes the whole
        // URL the target instead.
        val parts = url.split("?404;")
        return if (parts.size > 1 && parts[parts.lastIndex].isNotEmpty()) {
            parts[0] + "?404;" + appendQueryParamIfAbsent(parts[parts.lastIndex], key, value)
        } else {
            appendQueryParamIfAbsent(url, key, value)
        }
    }

    /**
     * An existing value for the key, even an empty one, leaves the URL unchanged; otherwise
     * Uri.Builder appends an encoded key=value.
     */
    private fun appendQueryParamIfAbsent(url: String, key: String, value: String): String {
        val uri = url.toUri()
        for (param in uri.queryParameterNames) {
            if (param == key) {
                return url
            }
        }
        return uri.buildUpon().appendQueryParameter(key, value).build().toString()
    }

    @JvmStatic
    fun isHttpsUrl(url: String): Boolean {
        // A URL with no scheme gives false, because the null scheme never equals "https".
        return Uri.parse(url).scheme.equals("https", ignoreCase = true)
    }

    @JvmStatic
    fun isInternalHost(url: String): Boolean {
        val lowerBase = url.lowercase()
        val appServer = ConfigManager.getAppServer2().lowercase()
        val officialUrl = ConfigManager.officialShopUrl.lowercase()
        val host = Uri.parse(lowerBase).host.orEmpty()
        return hostMatches(host, appServer) || hostMatches(host, officialUrl)
    }

    /**
     * Matches the domain itself or any subdomain of it; an empty host or domain never matches.
     */
    private fun hostMatches(host: String, domain: String): Boolean {
        if (host.isEmpty() || domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true)
    }

    @JvmStatic
    fun isLoginPage(urlString: String): Boolean {
        // Always false while the flag is off. The pattern finds login/index anywhere in the URL,
        // in any case, and a malformed URL makes URL() throw, which yields false.
        if (!ConfigFlags.isEnabled()) return false
        return try {
            val url = URL(urlString)
            ".*(?i)login/index.*".toRegex().matches(urlString) &&
                (hostMatches(url.host.orEmpty(), ConfigManager.getAppServer2()) ||
                    hostMatches(url.host.orEmpty(), ConfigManager.officialShopUrl))
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun shouldAttachAuth(url: String): Boolean {
        // Unlike isInternalHost, the host must equal a configured value exactly. With no parsable
        // host the URL's prefix is compared instead, and once past this first check a scheme-less
        // URL always qualifies.
        if (!ConfigManager.getEnvironment().isEnabled() || isHttpsUrl(url)) return false

        val host = url.toUri().host
        val isAllowedHost = if (host == null) {
            url.startsWith(ConfigManager.officialShopUrl, ignoreCase = true) ||
                url.startsWith(ConfigManager.getAppServer2(), ignoreCase = true) ||
                url.startsWith(ConfigManager.getWebServer2(), ignoreCase = true)
        } else {
            ConfigManager.officialShopUrl.equals(host, ignoreCase = true) ||
                ConfigManager.getAppServer2().equals(host, ignoreCase = true) ||
                ConfigManager.getWebServer2().equals(host, ignoreCase = true)
        }

        return isAllowedHost || url.toUri().scheme == null
    }
}

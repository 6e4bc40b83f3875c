/*
 * Decides whether a URL belongs to the configured shop servers or to particular payment and
 * partner services, and puts URL paths into one canonical form. isTrustedUrl and isAppsPath rely
 * on hostMatches, which accepts a configured domain or any of its subdomains, with any port
 * dropped; isTrustedUrl tries four such checks on a decoded, lowercased URL. Most partner checks
 * parse with Uri and return false on any exception.
 */
package app.image

import android.net.Uri
import androidx.annotation.VisibleForTesting
import app.config2.ThirdPartyApp
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * URL / URI string predicates.
 */
internal object UrlMatchers {

    @JvmStatic
    fun equalsIgnoreCaseSafe(left: String?, right: String?): Boolean {
        return if (left != null && right != null) left.contains(right, ignoreCase = true) else false
    }

    @JvmStatic
    fun isAllowedDomain(url: String): Boolean {
        val pattern = "^(http://|https://)(${ConfigManager.getAppServer2()}|${ConfigManager.getWebServer2()})/.*"
        return pattern.toRegex().matches(url)
    }

    /**
     * Needs the official shop domain or a subdomain and a path starting with /apps/; null, blank
     * or unparsable input gives false.
     */
    @JvmStatic
    fun isAppsPath(url: String?): Boolean {
        if (url == null || url.isBlank()) return false
        return try {
            val parsed = URL(url)
            val configured = isConfiguredHost(parsed)
            configured && parsed.path?.matches("\\/apps(\\/.*|\\$)".toRegex()) == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The host and path tests ignore case; a missing host or path becomes empty and fails.
     */
    fun isApaylaterEntry(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host ?: ""
            val path = Uri.parse(url).path ?: ""
            host.contains("apaylater", true) && path.startsWith("/entry", true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Searches the whole string, not just the host, for three fixed host names in any case.
     */
    fun isKnownTestHost(url: String): Boolean {
        return url.contains("shawn-dev.wallyt.net", true) ||
            url.contains("mbaapp.ftcwifi.com", true) ||
            url.contains("ewa.bochk.com", true)
    }

    /**
     * The host test is case-sensitive; a URI with no host gives false.
     */
    fun isEasycardLink(url: String): Boolean {
        return try {
            Uri.parse(url).host?.contains("easycard.page.link", false) == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The host is compared case-sensitively and the path in any case; both must match.
     */
    fun isEftpayWxH5(url: String): Boolean {
        return try {
            val hasEftpayHost = Uri.parse(url).host?.contains("eftpay", false) == true
            val isWxH5 = Uri.parse(url).path?.contains("wxh5process", true) == true
            hasEftpayHost && isWxH5
        } catch (e: Exception) {
            false
        }
    }

    /**
     * False when no app info is configured; otherwise its URL scheme may appear anywhere in the
     * string, in any case.
     */
    fun isJkoPayUrl(url: String): Boolean {
        val config = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.JKOPay)
        return config?.let { url.contains(it.urlScheme, true) } ?: false
    }

    /**
     * An empty api2 host name rejects every URL.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun hasConfiguredHost(url: URL): Boolean {
        return url.host != null && ConfigManager.api2ServerHostName.isNotEmpty() &&
            hostMatches(url.host, ConfigManager.api2ServerHostName.toLowerCaseLocale())
    }

    fun isConfiguredHost(url: URL): Boolean {
        return url.host != null &&
            hostMatches(url.host, ConfigManager.getOfficialShopUrl().toLowerCaseLocale())
    }

    /**
     * Matches the domain itself or any subdomain, e.g. "m.shop.com" for "shop.com", but not
     * "evilshop.com". A configured server may carry a port ("host:8089"), which a URL's host never
     * does: it is left out of the comparison.
     */
    private fun hostMatches(host: String?, configured: String): Boolean {
        // Example: "api.shop.com:8089" gives "api.shop.com"; a value without a colon stays whole.
        val domain = configured.substringBefore(':')
        if (host == null || domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) ||
            host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Decoding first means "https%3A%2F%2Fm.shop.com%2F" is judged by its decoded host; the four
     * host checks run in order and stop at the first match.
     */
    @JvmStatic
    fun isTrustedUrl(rawUrlString: String): Boolean {
        return try {
            val urlString =
                URLDecoder
                    .decode(rawUrlString, StandardCharsets.UTF_8.name())
                    .toLowerCaseLocale()
            val url = URL(urlString)
            (url.path != null && url.host != null && hostMatches(url.host, ConfigManager.getWebServer2())) ||
                isConfiguredHost(url) ||
                (url.host != null && hostMatches(url.host, ConfigManager.getAppServer2())) ||
                hasConfiguredHost(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            // Only malformed URLs, malformed percent escapes and encoding failures are caught;
            // other exceptions propagate to the caller.
            false
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The trust check sees the decoded, lowercased form, but the regex runs on the raw string.
     */
    @JvmStatic
    fun matchesTrustedUrlRegex(rawUrlString: String, regex: Regex): Boolean {
        return isTrustedUrl(rawUrlString) && regex.matches(rawUrlString)
    }

    /**
     * Both are case-sensitive substring tests: the scheme must contain the application id, and the
     * host the fixed return marker.
     */
    fun isPayChannelReturn(url: String): Boolean {
        return try {
            val scheme = Uri.parse(url).scheme
            scheme?.contains(AppConfig.applicationId, false) == true &&
                Uri.parse(url).host?.contains("PayChannelReturn", false) == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The whole host must match, with or without -uat after payment.
     */
    fun isPluspayHost(url: String): Boolean {
        return try {
            val regex = "payment(-uat|).pluspay.com.tw".toRegex()
            Uri.parse(url).host?.let(regex::matches) ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isWeChatPayHost(url: String): Boolean {
        return try {
            Uri.parse(url).host?.contains("wx.tenpay.com", false) ?: false
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * A URL path with empty and "." segments dropped and ".." segments resolved, so that path checks
 * see one canonical form, e.g. "/V2//x/../ShoppingCart/./Index" -> "/V2/ShoppingCart/Index".
 * A leading slash is kept; ".." above the root is dropped.
 */
fun String.normalizePath(): String {
    // A stack of kept segments; ".." pops the last one and does nothing when the stack is empty,
    // e.g. "a/../../b" -> "b".
    val segments = ArrayDeque<String>()
    for (segment in split('/')) {
        when (segment) {
            "", "." -> Unit
            ".." -> segments.removeLastOrNull()
            else -> segments.addLast(segment)
        }
    }
    // Only a leading slash comes back: "/x/" -> "/x", and "/" stays "/".
    val prefix = if (startsWith("/")) "/" else ""
    return prefix + segments.joinToString("/")
}

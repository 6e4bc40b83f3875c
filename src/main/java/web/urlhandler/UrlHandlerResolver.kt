/*
 * Picks a WebViewHandler for a URL by testing it against an ordered chain of rules and returning
 * the first match. First, a URL on the dynamic-link domain starts a Firebase Dynamic Links lookup,
 * and a URL with UTM parameters is tracked; neither changes the result. The mutable properties are
 * read on every call, so set them before resolving.
 */
package web.urlhandler

import android.net.Uri
import analytics.AnalyticsTracker
import app.image.StringUtils
import app.image.UrlMatchers
import app.location.AccountGate
import app.modules.ModuleHolder
import app.utm.UtmParser
import app.webview5.UrlUtils
import app.webview5.WebViewHandler
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.NotifyMessageParser
import com.torlanix.web.WebViewWithControlsFragment
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

class UrlHandlerResolver {
    /**
     * When its isForgetPwdShown is true, shop URLs resolve to OpenShopHomeAltHandler.
     */
    var controlsConfig: WebViewWithControlsFragment.ForgetPwdState? = null

    /**
     * A URL containing this non-blank text resolves to ExternalPageHandler when there is no login
     * session.
     */
    var allowedPrefix: String? = null
    var externalLinksEnabled = false

    /**
     * When its isShareEnabled is true, every URL that reaches that rule resolves to
     * LineShareHandler carrying this value.
     */
    var sdkConfig: WebViewWithControlsFragment.LineShareData? = null

    @Suppress("LongMethod")
    fun resolveUrlHandler(url: String): WebViewHandler? {
        val deepLinkRouter = ModuleHolder.registry
        val safeUri = Uri.parse(url)

        val dynamicLinkDomain = ConfigManager.getDynamicLinkUrl()
        if (url.contains(dynamicLinkDomain.value)) {
            // The lookup is fire-and-forget: results go to the listeners and failures are ignored,
            // while resolution carries on synchronously.
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(safeUri)
                .addOnSuccessListener(DynamicLinkSuccessListener())
                .addOnFailureListener(IgnoreFailureListener())
        }
        else if (UtmParser.hasUtmParam(safeUri)) {
            AnalyticsTracker.getInstance().trackDeepLink(safeUri)
        }

        // isHierarchical guards queryParameterNames, which throws UnsupportedOperationException on
        // opaque URIs such as "mailto:a@b".
        if (safeUri.isHierarchical && safeUri.queryParameterNames.contains("nativeControl")) {
            return NativeControlFinishHandler()
        }
        if ("analytics" == safeUri.scheme) {
            return NoOpHandler()
        }
        if ("intent" == safeUri.scheme && url.contains("package=jp.naver.line.android")) {
            val addFriendHandler = LineAddFriendHandler()
            addFriendHandler.uri = safeUri
            return addFriendHandler
        }
        val query = safeUri.query ?: ""
        val isAllowedDomain = UrlMatchers.isAllowedDomain(url)

        if (isAllowedDomain && query.indexOf("errMsg=") >= 0) {
            return ErrorMessageHandler()
        }

        if (url.contains("action=com.google.firebase.dynamiclinks.VIEW_DYNAMIC_LINK")) {
            // An intent URI that carries the dynamic-link action but is not on the configured
            // dynamic-link host is launched as a plain intent.
            if (!Uri.parse(dynamicLinkDomain.value).authority.equals(Uri.parse(url).authority)) {
                return IntentUriHandler()
            }

            // Collects the key=value parts of the intent URI.
            val s = url.split(";").dropLastWhile { it.isEmpty() }
            val data = HashMap<String, String>()
            // Each part is split at "=" and only the first two pieces are kept. "scheme=https"
            // maps scheme to https, "end" is skipped, and "a=b=c" maps a to b.
            for (x in s) {
                val s1 = x.split("=").dropLastWhile { it.isEmpty() }
                if (s1.size > 1) {
                    data[s1[0]] = s1[1]
                }
            }
            if (data["S.browser_fallback_url"] != null) {
                var fallbackUrl = data["S.browser_fallback_url"] as String
                var decodedUrl = ""
                var redirectTo: String? = null
                try {
                    // An unsupported charset or a malformed escape leaves the raw value in place.
                    decodedUrl = URLDecoder.decode(fallbackUrl, "UTF-8")
                    val rt = Uri.parse(decodedUrl)
                    redirectTo = rt.getQueryParameter("url")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                if (redirectTo != null || !decodedUrl.isEmpty()) {
                    if (redirectTo != null) {
                        fallbackUrl = redirectTo
                    } else {
                        fallbackUrl = decodedUrl
                    }
                }

                // If the module registry resolves the fallback, it is relayed as a custom link;
                // otherwise it is loaded as a URL.
                return if (deepLinkRouter?.resolveUrlRoute(fallbackUrl) != null) {
                    val relayHandler = CustomLinkRelayHandler()
                    relayHandler.fallbackUrl = fallbackUrl
                    relayHandler
                } else {
                    val loadUrlHandler = LoadUrlHandler()
                    loadUrlHandler.url = fallbackUrl
                    loadUrlHandler
                }
            }
        }
        if (url.startsWith("tel:")) {
            return OpenCustomTabHandler()
        }
        if (Regex("^(http|https)://line.naver.jp/ti/p/").containsMatchIn(url)) {
            return LineInstallHandler()
        }
        if (url.startsWith("mailto:")) {
            return SendToHandler()
        }
        if (url.matches(Regex("\\S+play.google.com\\S+|market://\\S+"))) {
            return ViewUrlHandler()
        }
        if (!StringUtils.isNullOrBlank(allowedPrefix) && url.contains(allowedPrefix!!) && !AccountGate.hasLoginSession()) {
            return ExternalPageHandler()
        }
        // A URL the registry resolves is relayed with an empty fallbackUrl. An unresolved one that
        // NotifyMessageParser.isRefUrl accepts gets OpenLinkHandler, and the rest fall through.
        if (externalLinksEnabled) {
            val routeAction = deepLinkRouter?.resolveUrlRoute(url)

            if (routeAction != null) {
                val relayHandler = CustomLinkRelayHandler()
                relayHandler.fallbackUrl = ""
                return relayHandler
            }
            if (routeAction == null && NotifyMessageParser.isRefUrl(url)) {
                return OpenLinkHandler()
            }
        }
        // This is a substring test, so the shop host may appear anywhere in the URL, including the
        // query.
        if (controlsConfig?.isForgetPwdShown == true &&
            url.indexOf("http://shop.example/") >= 0
        ) {
            return OpenShopHomeAltHandler()
        }
        if (sdkConfig?.isShareEnabled == true) {
            return LineShareHandler().apply { controlsArgs = sdkConfig!! }
        }
        val shopHomePattern = ("(http|https)://("
                + ConfigManager.getAppServer2()
                + "|"
                + ConfigManager.getWebServer2()
                + ")/")
        val router = Regex(shopHomePattern)
        if (router.containsMatchIn(url)) {
            return OpenShopHomeHandler()
        }
        if (url.startsWith("fb://")) {
            return FacebookAppInstallHandler()
        }
        // Only URLs that URLUtil.isNetworkUrl rejects reach OpenBrowserIfMultiTaskHandler, and
        // only when the feature flag is on.
        if (!android.webkit.URLUtil.isNetworkUrl(url)) {
            val isMultiTask = ConfigManager.featureFlags.isEnabled()
            if (isMultiTask) {
                return OpenBrowserIfMultiTaskHandler()
            }
        }
        // No rule matched, so what happens to the URL is left to the caller.
        return null
    }
}

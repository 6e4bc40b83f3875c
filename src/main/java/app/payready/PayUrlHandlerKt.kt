/*
 * Picks a WebViewHandler for a URL that a web view is about to open. URLs on allowed domains are
 * checked for error query parameters, which choose a handler by the err value and then by path, or
 * for a ref=home marker. Other URLs are matched against configured third-party payment app schemes
 * and known payment hosts. If nothing matches, the optional fallback supplier is asked.
 */
package app.payready

import talvirel.CartPreviewPrefs
import android.net.Uri
import app.callback.LoginViewCallback
import app.config2.ThirdPartyApp
import app.image.StringUtils
import app.image.UrlMatchers
import app.startup3.AppContextHolder
import app.url.UrlDispatcher
import app.pelmeto.MolpayErrorHandler as OrderFailureUrlHandler
import app.pelmeto.MyTradesOrderUrlHandler
import app.webview5.WebViewHandler
import com.torlanix.base.config.ConfigManager
import web.urlhandler.*

fun resolveUrlHandler(
    vm: LoginViewCallback?,
    url: String,
    getFallbackHandler: (() -> WebViewHandler?)?
): WebViewHandler? {
    // All matching below runs on this lowercased copy, including the startsWith and equality
    // checks.
    val normalizedUrl = StringUtils.toLowerCaseLocale(url)

    val handler: WebViewHandler? = if (UrlMatchers.isAllowedDomain(normalizedUrl)) {
        val uri = Uri.parse(normalizedUrl)
        val queryParam = uri.query.orEmpty()
        val errParam = uri.getQueryParameter("err")

        // The ignoreCase flag lets "errMsg" match the lowercased query.
        if (queryParam.contains("err=") || queryParam.contains("errMsg", true)) {

            // The err value is checked first; only NoSpace and LinePaymentConfirmFailure bypass
            // the path checks.
            val errHandler: WebViewHandler? = if (errParam != null && errParam.contains("NoSpace", true)) {
                CartNoSpaceHandler().also { it.callback = vm }
            } else if (errParam != null && errParam.contains("LinePaymentConfirmFailure", true)) {
                LinePayConfirmFailureHandler()
            } else {
                null
            }

            // With a null path the result is null, and control goes to the fallback. With any
            // path, a handler is always returned, ending with ShowErrorDialogHandler.
            errHandler ?: uri.path?.let { path ->
                val pathHandler: WebViewHandler? = if (path.contains("ShoppingCart/Index", true)) {
                    // The preview handler needs both the saved preview setting and a CartPreview
                    // marker in the query.
                    if (CartPreviewPrefs.getInstance(AppContextHolder.appContext).isPreviewPageEnable && queryParam.contains("CartPreview", true)) {
                        CartPreviewReopenHandler().also { it.callback = vm }
                    } else {
                        CartReopenHandler().also { it.callback = vm }
                    }
                } else if (path.contains("TradesOrder/TradesOrderList", true)) {
                    if (errParam != null && errParam.contains("OrderFailure", true)) {
                        OrderFailureUrlHandler()
                    } else if (errParam != null && errParam.contains("PaymentWaitingToPay", true) ||
                            errParam != null && errParam.contains("DuplicateRequest", true) ||
                            errParam != null && errParam.contains("OrderProcessing", true)
                    ) {
                        MyTradesOrderUrlHandler()
                    } else {
                        null
                    }
                } else {
                    null
                }

                pathHandler ?: ShowErrorDialogHandler()
            }
        } else if (normalizedUrl.contains("ref=home", true)) {
            OpenMainHandler()
        } else {
            null
        }
    } else {
        // Each lookup is null when that app is not configured, which disables its case below.
        val linePayment = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.Line)

        val eICash = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.ICashPay)

        val poyaPayment = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.PoyaPay)

        val payMe = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.PayMe)

        val wexin_Payment = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.WeChatPayHK)

        val pxPayPlus = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.PXPayPlus)


        // Cases are tried in order and the first match wins. For example, a URL holding both the
        // Line scheme and a PayMe scheme gets LineInstallHandler.
        when {
            // Line is matched by prefix, while the other app schemes match anywhere in the URL.
            linePayment != null && normalizedUrl.startsWith(
                linePayment.urlScheme,
                true
            ) -> LineInstallHandler()

            UrlMatchers.isJkoPayUrl(normalizedUrl) -> TradesOrderViewHandler()

            eICash != null && normalizedUrl.contains(
                eICash.urlScheme,
                true
            ) -> MyTradesOrderBrowserHandler()

            poyaPayment != null && normalizedUrl.contains(
                poyaPayment.urlScheme,
                true
            ) -> PaymentBrowserHandler()

            UrlMatchers.isApaylaterEntry(normalizedUrl) -> SdkActionUrlHandler { UrlDispatcher.dispatch(it) }

            UrlMatchers.equalsIgnoreCaseSafe(normalizedUrl, "https://access.line.me/") -> WebViewLoadNullSafeHandler()

            payMe != null && normalizedUrl.contains(
                payMe.urlScheme,
                true
            ) -> ViewIntentHandler()

            wexin_Payment != null && normalizedUrl.contains(
                wexin_Payment.urlScheme,
                true
            ) -> OpenBrowserHandler()

            UrlMatchers.isKnownTestHost(normalizedUrl) -> ViewIntentUrlHandler()

            // A parse failure counts as no match instead of an error.
            runCatching {
                Uri.parse(normalizedUrl).scheme.equals(
                    "upwrp",
                    true
                )
            }.getOrDefault(false) -> ViewIntentSafeHandler()

            pxPayPlus != null && normalizedUrl.contains(pxPayPlus.urlScheme, true) -> TradesOrderOpenBrowserFallbackHandler()

            UrlMatchers.isPluspayHost(normalizedUrl) -> TradesOrderOpenBrowserHandler()

            else -> null
        }
    }

    // The fallback supplier runs only when no handler was chosen, and it may return null itself.
    return handler ?: getFallbackHandler?.invoke()
}

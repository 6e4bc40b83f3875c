/*
 * Applies shared settings to a WebView before use. These are remote debugging in debug mode or
 * when a debug flag is on, DOM storage, removal of three JavaScript interface names, no password
 * saving, and auth cookies whose SameSite mode the caller chooses. A null WebView is ignored.
 */
package app.startup3;

import android.webkit.WebView;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.utils.CookieUtils;

import v4.DebugFlags;

public final class WebViewConfigurer {

    public static final void configureWebView(WebView webView) {
        // Passes false, so these WebViews get cookies with the Empty SameSite mode.
        configureWebViewWithMode(webView, (Boolean) false);
    }

    /**
     * noneMode must not be null, because unboxing it in the if throws NullPointerException.
     */
    public static void configureWebViewWithMode(WebView webView, Boolean noneMode) {
        if (webView == null) {
            return;
        }

        boolean isNotProduction = ConfigManager.isDebugMode() || DebugFlags.isEnabled();

        if (isNotProduction) {
            // This switch is static and covers every WebView in the process; nothing here turns it
            // back off.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setDomStorageEnabled(true);
        // removeJavascriptInterface does nothing when the name isn't present, so these calls need
        // no check first.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);

        if (noneMode) {
            CookieUtils.setAuthCookies(webView.getContext(), CookieUtils.SameSiteMode.None);
        } else {
            CookieUtils.setAuthCookies(webView.getContext(), CookieUtils.SameSiteMode.Empty);
        }
    }

}

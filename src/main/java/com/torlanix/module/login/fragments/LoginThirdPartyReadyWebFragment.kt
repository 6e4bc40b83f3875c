/*
 * Shows a third-party login page in a web view and watches its redirects for an OAuth success URL
 * that carries an access token. onCreate takes the page URL from the route arguments and sets the
 * custom-tab fields. OAuthRedirectClient checks each navigation against the success path and
 * against the host of that same argument URL. When it finds a token, it stores it in FlagManager,
 * finishes the activity and posts a ThirdPartyLoginEvent. If launchedCustomTab is set when the
 * page resumes, the activity is finished instead.
 */
package com.torlanix.module.login.fragments

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyReadyWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import de.greenrobot.event.EventBus
import app.manager.FlagManager
import app.startup3.BottomNavigationHelper
import app.routeargs.RouteArgsLazy
import app.webview5.BackClickListener as WebViewBackNavigation

class LoginThirdPartyReadyWebFragment : WebViewWithControlsFragment() {

    private val args by RouteArgsLazy(LoginThirdPartyReadyWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun isAvailable(): Boolean {
        val webView = getWebView()
        // While the page is on the OAuth success path it counts as available, whatever the parent
        // class decides.
        if (webView != null && webView.url != null && webView.url!!.contains("/v2/Login/ThirdpartyOAuthSuccess")) {
            return true
        }
        return super.isAvailable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hides the bottom navigation while this page is shown.
        BottomNavigationHelper.updateBottomNavigationVisibility(activity, false)
        // Only a WebViewContentActivity gets the back navigation handler; other host activities
        // keep their own.
        if (activity is WebViewContentActivity) {
            val activity = activity as WebViewContentActivity
            activity.setBackNavigation(WebViewBackNavigation(activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = args.url
        this.url = url
        // Custom tabs are only possible with a non-blank URL, and whether they are used comes from
        // FlagManager's ready flag.
        customTabsAvailable = url != null && !url.isBlank()
        useCustomTabs = FlagManager.getInstance().ready
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before finishing, so coming back from a launched custom tab closes
        // this page only once.
        if (launchedCustomTab) {
            launchedCustomTab = false
            activity?.finish()
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return OAuthRedirectClient()
    }

    private fun isLoginHost(url: String): Boolean {
        val expectedHost = args.url?.let { Uri.parse(it).host } ?: return false
        val host = Uri.parse(url).host ?: return false
        return host.equals(expectedHost, ignoreCase = true)
    }

    inner class OAuthRedirectClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess") && isLoginHost(url)) {
                if (url.contains("access_token")) {
                    getAccessToken(url)
                }
            }
            // The parent client still decides whether loading is overridden, even after a token
            // was taken.
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun getAccessToken(url: String) {
            // Takes the value of the first "access_token=..." query part, or "" if it is malformed
            val accessToken = url.split("&")
                .firstOrNull { it.contains("access_token") }
                ?.split("=")
                ?.let { if (it.size == 2) it[1] else "" }
                ?: ""
            // For example, .../ThirdpartyOAuthSuccess?access_token=abc&x=1 gives abc. A part such
            // as access_token=a=b splits into three pieces, gives "" and changes nothing.
            if (accessToken.isNotEmpty()) {
                // The token is stored before the activity finishes and the event is posted;
                // LoginMainFragment handles that event while it is registered.
                FlagManager.getInstance().label = accessToken
                activity!!.finish()
                EventBus.getDefault().post(ThirdPartyLoginEvent())
            }
        }
    }
}

/*
 * Shows the DCWebViewContent Compose screen and connects its callbacks to this activity.
 * Navigation sets up the web view through WebViewSetup, using the WebViewModel, the CookieStore
 * and the url from the route arguments. The primary action logs a sidebar click, the secondary
 * action routes onward with start-with-main applied, and the top bar action finishes the activity.
 */
package com.torlanix.web.nywebview.quasatra

import android.os.Bundle
import analytics.AnalyticsTracker
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.LegacyDcWebArgs
import quasatra.DCWebViewContent
import quasatra.WebViewSetup
import router.applyStartWithMain
import resource.R
import app.routeargs.routeArgs
import app.routing.RouteMetaFactory
import app.theme.setNyThemeContent
import app.wallet.ActivityHelperObserver
import app.webview5.CookieStore
import webviewmodel.WebViewModel

class LegacyDcWebView : NyBaseActionBarActivity() {
    private val controller by lazy { CookieStore(this) }
    /**
     * This is lazy because activityHelperObserver is declared below it. An eager initializer would
     * run before that property is set.
     */
    private val content by lazy { activityHelperObserver.walletNavigator }
    private val composeState = WebViewModel()

    val activityHelperObserver = ActivityHelperObserver(this)

    // Read from the intent extras; throws if the intent or its extras are missing
    private val argsProvider by routeArgs<LegacyDcWebArgs>()

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        setNyThemeContent {
            // A null isEmbedded becomes false for showWallet.
            DCWebViewContent(
                controller = composeState,
                showWallet = argsProvider.isEmbedded ?: false,
                walletLauncher = content,
                onNavigate = {
                    WebViewSetup.setupController(this, composeState, controller, argsProvider.url)
                },
                onPrimaryAction = {
                    trackSideBarHamburgerOpen()
                },
                onSecondaryAction = {
                    val routeMeta = RouteMetaFactory.create()
                    routeMeta.applyStartWithMain()
                    routeMeta.navigate(this, null)
                },
                onTopBarAction = {
                    finish()
                },
            )
        }
    }

    private fun trackSideBarHamburgerOpen() {
        // Only the content type and sidebar label are passed; the other four arguments are null.
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            this.getString(R.string.fa_hamburger_content_type),
            null,
            null,
            getString(R.string.fa_sidebar),
            null,
            null
        )
    }
}

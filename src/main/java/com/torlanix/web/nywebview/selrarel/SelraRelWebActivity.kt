/*
 * Hosts a Compose screen whose top bar and web view are both driven by one WebViewModel, which
 * also supplies the bar's title. Back presses go first to the handler added once the web view
 * attaches, then to the activity's own callback, which asks the controller to go back before
 * falling through to the default behaviour. When the web view attaches, cookies are applied and
 * receivers and URL overriders are registered, and only then is a page loaded. The page is the
 * route's url or, when that is empty, a ProductToCart address built from the route's other fields.
 */
package com.torlanix.web.nywebview.selrarel

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.compose.common.TopAppBarComposables
import app.routeargs.RouteArgsLazy
import app.settings.LanguageSettings
import app.webview.event.CloseWebViewEvent
import app.webview.triggerapp.AddToBasketEventReceiver
import app.webview.triggerapp.RedirectReceiver
import app.webview.triggerapp.AppShowPopupReceiver
import app.webview.triggerapp.ShowToastReceiver
import app.webview2.NyComposeWebView
import app.webview5.CookieStore
import app.webview.receiver.GoBackFunctionAdapter
import backpress.BackPressHandler
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import v4.DebugFlags
import headerback.HeaderBackActionEvent
import headerback.HeaderBackIcon
import api2.GsonHolder
import pageevent.PageEventListener
import tracking2.PageViewTrackingReceiver
import tracking2.PurchaseTrackingReceiver
import useragent.UserAgentConfig
import webinit.DownloadInit
import webinit.PermissionInit
import webstate.WebViewFlags
import webviewmodel.WebViewModel

class SelraRelWebActivity : NyBaseActionBarActivity() {

    /**
     * Single controller shared by the top bar title, both back callbacks and the composed web
     * view.
     */
    private val webViewController = WebViewModel()
    /**
     * Icon shown in the top bar's navigation slot; while it is Nothing, tapping that slot does
     * nothing.
     */
    internal val loadingState = mutableStateOf(HeaderBackIcon.Nothing)

    /**
     * Built at construction with the controller and the dispatcher, but only added to the
     * dispatcher in onAttached, where its delegate is also set.
     */
    internal val backPressHandler: BackPressHandler = BackPressHandler(
        webViewController,
        onBackPressedDispatcher,
    )

    /**
     * Args come from the intent extras; the supplier lambda throws IllegalStateException if the
     * intent or its extras are null.
     */
    private val argsProvider by RouteArgsLazy(SelraRelWebArgs::class) {
        intent?.let { it.extras ?: error("Activity $this has null extras") }
            ?: error("Activity $this has null intent")
    }

    /**
     * Created lazily, so the activity is passed in on first use, which is the applyCookies call in
     * onAttached.
     */
    private val viewModel: CookieStore by lazy {
        CookieStore(this)
    }

    /**
     * Enabled from the start, so it handles back presses until a later-added callback takes
     * precedence.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When the controller cannot go back, this callback disables itself so the
            // re-dispatched press reaches the next callback or the default handling instead of
            // looping back here. It is re-enabled afterwards for the next press.
            if (!webViewController.goBack()) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WebViewFlags.webViewCreated = true

        // Keeps the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Added before backPressHandler, so the handler added later in onAttached is asked first,
        // since the dispatcher tries the most recently added enabled callback first.
        onBackPressedDispatcher.addCallback(backCallback)

        setContent {
            Scaffold(
                topBar = {
                    val title by webViewController.title.observeAsState()

                    TopAppBarComposables.styleTopAppBar(
                        title = title ?: "",
                        navigationIcon = loadingState.value,
                        onNavigationClick = {
                            if (loadingState.value != HeaderBackIcon.Nothing) {
                                // Routes the tap through the dispatcher so it follows the same
                                // callback chain as a system back press.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        onCloseClick = {
                            finish()
                        },
                    )
                },
            ) { padding ->
                val modifier = Modifier
                    .padding(padding)
                // Everything in onAttached runs before the loadUrl call at its end, so cookies,
                // receivers and overriders are registered before the first page request.
                NyComposeWebView(
                    controller = webViewController,
                    modifier = modifier,
                    onAttached = {
                        viewModel.applyCookies()

                        // 註冊 back 事件
                        onBackPressedDispatcher.addCallback(backPressHandler)
                        backPressHandler.setDelegate(GoBackFunctionAdapter(webViewController))

                        // user agent
                        webViewController.registerReceiver(UserAgentConfig(webViewController.getWebView()?.webView?.settings?.userAgentString))

                        webViewController.registerReceivers(
                            listOf(
                                PurchaseTrackingReceiver(this),
                                PageViewTrackingReceiver(),
                                ShowToastReceiver(this),
                                AppShowPopupReceiver(this),
                                RedirectReceiver(this),
                                AddToBasketEventReceiver(this),
                            ),
                        )
                        // register plugins
                        webViewController.registerReceiver(
                            PermissionInit(
                                action = CloseWebViewEvent::class.annotations
                                    .filterIsInstance<JsiEvent>()
                                    .firstOrNull(),
                                activity = this,
                            ),
                        )

                        webViewController.registerReceiver(
                            DownloadInit(
                                action = HeaderBackActionEvent::class.annotations
                                    .filterIsInstance<JsiEvent>()
                                    .firstOrNull(),
                                activity = this,
                            ),
                        )

                        val isDebug = ConfigManager.isDebugMode() || DebugFlags.isEnabled()

                        if (webViewController.getWebView() != null) {
                            // This is a process-wide setting. It is enabled when either the config
                            // debug mode or DebugFlags is on, and it is only touched when a
                            // WebView exists.
                            WebView.setWebContentsDebuggingEnabled(isDebug)
                        }

                        webViewController.addUrlOverrider(PageEventListener(this))

                        val url = argsProvider.url.ifEmpty {
                            // Reached only when the route's url is empty.
                            val action = argsProvider.action
                            val salePageId = argsProvider.salePageId
                            val salePageCode = argsProvider.salePageCode
                            val lang = LanguageSettings(this).switchLanguage2
                            val from = argsProvider.from

                            buildString {
                                append("https://")
                                append("${GsonHolder.config.getLabel()}/V2/ProductToCart")
                                append("?shopId=${GsonHolder.config.getHint()}")
                                append("&salePageId=$salePageId")
                                append("&salePageCode=$salePageCode")
                                append("&action=$action")
                                append("&lang=$lang")
                                from?.let { append("&from=$it") }
                            }
                        }
                        webViewController.loadUrl(url)
                    },
                )
            }
        }
    }
}
